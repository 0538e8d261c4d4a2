/*
 * Holds a list of articles, each a flat record whose getters return its fields.
 */
package com.shop.app.base.fragment.mall.adapter.bean;

import java.util.List;

/**
 * 众筹文章列表：articles 是文章。
 */
public class FdArticleBean {
    public List<ArticleBean> articles;

    public List<ArticleBean> getArticles() {
        return articles;
    }

    /**
     * 一篇文章：id、标题、封面、阅读数、更新时间（秒）。
     */
    public static class ArticleBean {
        public String article_id;
        public String title;
        public String image;
        public String look_num;
        /**
         * Seconds in a primitive long, so multiply by 1000 for APIs that expect milliseconds; an
         * unset value reads as 0.
         */
        public long u_time;

        public String getArticle_id() {
            return article_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getLook_num() {
            return look_num;
        }

        public long getU_time() {
            return u_time;
        }
    }
}
