/*
 * Supplies article rows to an AdapterView such as a ListView and opens an article page in the
 * in-app Web screen on tap. getView reuses convertView through the ViewHolder kept in its tag. It
 * then fills the picture, publish time, read count and title from the article at that position. A
 * fresh click listener is set on every call, so the listener always refers to the current article.
 * On a click, the detail URL is built from BASE_SITE, the article id and a device value: the
 * account's access token when one exists, "app" otherwise.
 */
package com.shop.app.base.fragment.mall.adapter.article;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.base.fragment.mall.adapter.bean.FdArticleBean;

import common.app.base.model.http.config.HttpMethods;
import common.app.base.view.RoundImageView;
import common.app.lg4e.entity.Account;
import common.app.my.Web;

import app.resource.AppLayoutIds;
import app.resource.AppResource;
import app.resource.AppViewIds;

import app.core2.AppManager;
import app.common.util.DateUtils2;
import app.common.util.ImageLoader;

import java.util.List;

public class ArticleListAdapter extends BaseAdapter {
    public Context context;
    public List<FdArticleBean.ArticleBean> articles;
    /**
     * Each click overwrites this field before the URL is built, so the initial "app" matters only
     * until the first click.
     */
    public String device = "app";
    public ArticleListAdapter(Context context, List<FdArticleBean.ArticleBean> articles) {
        this.context = context;
        this.articles = articles;
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and change when the list is
        // edited.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no row to recycle, a row is inflated and its holder is stored in the tag, so later
        // calls reuse it and skip the ButterKnife lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(AppLayoutIds.article_item,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FdArticleBean.ArticleBean bean = articles.get(position);
        // A null image becomes "", so ImageLoader always receives a non-null string.
        String url = bean.getImage() == null ? "" : bean.getImage();
        final ViewHolder holder2 = holder;
        if(bean != null){
            if(url != null) {
                ImageLoader.loadImage(context, url, holder2.mImage);
            }
            // getU_time is scaled by 1000 before formatting, so a value of 60 reaches formatDate
            // as 60000.
            holder2.mPublishTime.setText(DateUtils2.formatDate(bean.getU_time() * 1000));
            holder2.mReadCount.setText(bean.getLook_num() + context.getString(AppResource.shop_string_0));
            holder2.mTitle.setText(bean.getTitle());
        }

        // The listener is replaced on every getView call because a recycled row may now show a
        // different position. It uses the final bean captured for this position.
        holder2.rtlayout_article.setOnClickListener(v -> {
            Account account = AppManager.getInstance().getAccount();
            if(account!=null&& !TextUtils.isEmpty(account.getAccessToken())){
                device = account.getAccessToken();
            } else {
                device = "app";
            }
            Intent intent = new Intent(context, Web.class);
            // FLAG_ACTIVITY_NEW_TASK allows startActivity to work when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("title",context.getString(AppResource.shop_string_1));
            // For example, article id 42 with no token gives BASE_SITE +
            // "/wap/#/crowdfund/article/detail/42?device=app".
            intent.putExtra("url", HttpMethods.BASE_SITE+"/wap/#/crowdfund/article/detail/"+bean.getArticle_id()+"?device="+device);
            context.startActivity(intent);

        });

        return convertView;
    }

    public static class ViewHolder {
        @BindView(AppViewIds.image)
        public RoundImageView mImage;
        @BindView(AppViewIds.title)
        public TextView mTitle;
        @BindView(AppViewIds.publish_time)
        public TextView mPublishTime;
        @BindView(AppViewIds.read_count)
        public TextView mReadCount;
        @BindView(AppViewIds.rtlayout_article)
        public RelativeLayout rtlayout_article;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
