/*
 * Feeds a list of group articles to an AdapterView, picking one of three item layouts per article
 * from how many images it has. Every row is a BaseNewsView that receives the group, the article,
 * its position and the shared click listener on each bind; the adapter itself only chooses and
 * recycles views.
 */
package app.im.group.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import common.app.im.model.entity.ImGroup;

import java.util.List;

import messager.app.im.pojo.GroupArticleBean;
import messager.app.im.ui.fragment.group.circle.adapter.item.BaseNewsView;
import messager.app.im.ui.fragment.group.circle.adapter.item.NewMore;
import messager.app.im.ui.fragment.group.circle.adapter.item.NewTops;
import messager.app.im.ui.fragment.group.circle.adapter.item.NewsOne;

public class ArticleAdapter extends BaseAdapter {

    public Context context;
    public List<GroupArticleBean> articles;
    public ImGroup group;

    public ArticleAdapter(Context context, List<GroupArticleBean> data, ImGroup group) {
        this.context = context;
        LayoutInflater.from(context);
        this.articles = data;
        this.group = group;
    }

    public OnArticleClickListener listener;

    public void setListener(OnArticleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null article list counts as empty, so the framework asks for no items from it.
        return articles == null ? 0 : articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GroupArticleBean article = (GroupArticleBean) getItem(position);
        // A new row view is built only when there is nothing to recycle; a recycled view is reused
        // as-is, which works because the framework only hands back views of the same item type.
        if (convertView == null) {
            int type = getItemViewType(position);
            convertView = createItemView(type);
        }
        BaseNewsView itemView = (BaseNewsView) convertView;
        itemView.setData(group, article, position, listener);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter reports one type by default, so this gives 3, matching types 0, 1 and 2 from
        // getItemViewType.
        return super.getViewTypeCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        final GroupArticleBean article = (GroupArticleBean) getItem(position);
        // Example: a null or empty image list gives 0, exactly one image stays 1, two or more
        // gives 2; a null article also stays 1.
        int type = 1;
        if (article != null) {
            if (article.getImgs() == null || article.getImgs().size() == 0) {
                type = 0;
            } else if (article.getImgs().size() > 1) {
                type = 2;
            }
        }
        return type;
    }

    public final BaseNewsView createItemView(int type) {
        BaseNewsView newsView;
        switch (type) {
            case 0:
                newsView = new NewTops(context);
                break;
            case 2:
                newsView = new NewMore(context);
                break;
            case 1:
                newsView = new NewsOne(context);
                break;
            // Any other number falls back to the single-image view; getItemViewType only yields 0
            // to 2.
            default:
                newsView = new NewsOne(context);
                break;
        }
        return newsView;
    }

    /**
     * The adapter only stores this listener and passes it, possibly null, to each item view when
     * binding.
     */
    public interface OnArticleClickListener {
        void onItemClick(View view, int position);
    }

}
