/*
 * Supplies list rows for ArticleBean items, each with a title, a formatted update time and an
 * image. The items field holds whatever list setItems was given; the activity passes its own list,
 * so its edits show after notifyDataSetChanged. getView inflates a row only when none is recycled
 * and keeps the row's ViewHolder in the view tag.
 */
package common.app.article.acticlelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core2.R;
import app.core2.R2;
import app.common.util.ImageLoader;
import app.common.util.WindowUtils;

import common.app.base.view.RoundImageView;
import common.app.pojo.ArticleBean;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter extends BaseAdapter {
    /**
     * Starts as an empty list so that getCount returns 0 before setItems is called.
     */
    public List<ArticleBean> items = new ArrayList<>();
    public Context context;

    public ArticleListAdapter(Context context) {
        this.context = context;
    }
    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setItems(List<ArticleBean> items) {
        this.items = items;
    }
    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever items are reordered or removed.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and bound; a recycled row gets its ViewHolder back from the
        // tag, so the view lookups run once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_artical, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ArticleBean bean = items.get(position);
        holder.articleTitle.setText(bean.getTitle());
        holder.creatTime.setText(WindowUtils.formatTime(bean.getU_time()));
        ImageLoader.load(context,bean.getImage(),holder.logo);
        return convertView;
    }
    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields from the row view.
     */
    public class ViewHolder {
        @BindView(R2.id.article_title)
        public TextView articleTitle;
        @BindView(R2.id.logo)
        public RoundImageView logo;
        @BindView(R2.id.creat_time)
        public TextView creatTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
