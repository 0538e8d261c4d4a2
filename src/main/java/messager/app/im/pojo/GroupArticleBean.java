package messager.app.im.pojo;

import java.math.BigDecimal;
import java.util.List;

/**
 * 群圈子里的一篇文章（user/grouparticle/Lists 等的一项）：作者 user_id、标题、图片、浏览数 look_num、
 * 是否置顶 is_top（1 置顶），w_time 发表时间，u_time 更新时间（秒）。
 */
public class GroupArticleBean {
    public String article_id;
    public String title;
    public String author;
    public List<String> imgs;
    public BigDecimal look_num;
    public int is_top;
    public String user_id;
    public long u_time;
    public long w_time;

    public String getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public BigDecimal getLook_num() {
        return look_num;
    }

    /** 浏览数取整，没有时为 0。 */
    public int getIntLook_num() {
        return look_num == null ? 0 : look_num.intValue();
    }

    public void setLook_num(BigDecimal look_num) {
        this.look_num = look_num;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public String getUser_id() {
        return user_id;
    }

    public long getU_time() {
        return u_time;
    }

    public long getW_time() {
        return w_time;
    }
}
