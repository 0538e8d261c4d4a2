/*
 * A read-only holder of four response fields kept as strings, including the time, so any parsing
 * or formatting is left to the caller.
 */
package common.app.pojo;

/**
 * 资讯列表的一篇文章：编号 article_id、标题 title、封面 image、更新时间 u_time（秒）。
 */
public class ArticleBean {
    public String article_id;
    public String title;
    public String image;
    public String u_time;

    public String getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getU_time() {
        return u_time;
    }
}
