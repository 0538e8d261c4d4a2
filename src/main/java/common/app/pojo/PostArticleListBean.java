/*
 * A read-only holder of three response strings; the content is kept as raw HTML text and is not
 * parsed here.
 */
package common.app.pojo;

/**
 * 一篇自己发表的文章（编辑时读取）：标题 title、封面 cover、正文 content（HTML）。
 */
public class PostArticleListBean {
    public String title;
    public String cover;
    public String content;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getContent() {
        return content;
    }
}
