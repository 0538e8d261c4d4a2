/*
 * Share content with a title, body text and link; only link has a getter.
 */
package common.app.base.share.bean;

/**
 * 分享内容（user/share/GetShareData）：标题、正文与分享链接。
 */
public class ShareData {
    public String title;
    public String content;
    public String link;

    public String getLink() {
        return link;
    }
}
