package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Articles area of the backend stand-in. Published articles by category (basic/article/Lists: the
 * me tab's 备课 1, 课程 2 and VI 3, a few from the start), newest first; a user's own articles
 * (user/article/Add, Edit, Info) and articles in a group circle (user/grouparticle/Add, Edit,
 * Info, ListsMy = the caller's articles in that group). Only the author reads back, edits or lists
 * an own article; a cover must be an upload kept by Uploads; title, cover and content are needed.
 */
public class Articles {

    public static class Article {
        public String id;
        public String author;
        public String groupId = "";
        public String category = "";
        public String title;
        public String cover;
        public String content;
        public long time;
    }

    public final Map<String, Article> articles = new LinkedHashMap<>();
    private final Backend backend;

    Articles(Backend backend) {
        this.backend = backend;
        publish("1", "语文第一单元备课要点");
        publish("1", "数学公开课教案");
        publish("2", "新学期课程安排");
        publish("3", "品牌标识使用规范");
        backend.route("basic/article/Lists", call -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Article article : articles.values()) {
                if (article.category.equals(call.get("category_id"))) {
                    rows.add(0, Map.of("article_id", article.id, "title", article.title, "image", article.cover,
                            "u_time", String.valueOf(article.time)));
                }
            }
            return Mall.page(backend.gson.toJsonTree(rows).getAsJsonArray(), Mall.number(call.get("page"), 1), 10);
        });
        backend.route("user/article/Add", call -> save(call, new Article(), ""));
        backend.route("user/article/Edit", call -> save(call, own(call, ""), ""));
        backend.route("user/article/Info", call -> info(own(call, "")));
        backend.route("user/grouparticle/Add", call -> save(call, new Article(), call.need("group_id", "缺少圈子")));
        backend.route("user/grouparticle/Edit", call -> save(call, own(call, call.need("group_id", "缺少圈子")), call.get("group_id")));
        backend.route("user/grouparticle/Info", call -> info(own(call, call.need("group_id", "缺少圈子"))));
        backend.route("user/grouparticle/ListsMy", call -> {
            String username = call.user().username;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Article article : articles.values()) {
                if (article.author.equals(username) && article.groupId.equals(call.get("group_id"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("article_id", article.id);
                    row.put("title", article.title);
                    row.put("author", backend.accounts.users.get(username).nickname);
                    row.put("imgs", List.of(article.cover));
                    row.put("look_num", 0);
                    row.put("is_top", 0);
                    row.put("user_id", username);
                    row.put("u_time", article.time);
                    row.put("w_time", article.time);
                    rows.add(0, row);
                }
            }
            return Mall.page(backend.gson.toJsonTree(rows).getAsJsonArray(), Mall.number(call.get("page"), 1), 10);
        });
    }

    private void publish(String category, String title) {
        Article article = new Article();
        article.id = String.valueOf(articles.size() + 1);
        article.author = "";
        article.category = category;
        article.title = title;
        article.cover = "";
        article.content = "<p>" + title + "</p>";
        article.time = 1700000000L + articles.size() * 86400L;
        articles.put(article.id, article);
    }

    /** The caller's own article "id" in group groupId ("" = not in a group). */
    private Article own(Backend.Call call, String groupId) {
        String username = call.user().username;
        Article article = articles.get(call.get("id"));
        if (article == null || !article.groupId.equals(groupId)) throw new Backend.Fail("文章不存在");
        if (!article.author.equals(username)) throw new Backend.Fail("只能修改自己的文章");
        return article;
    }

    private Object save(Backend.Call call, Article article, String groupId) {
        String username = call.user().username;
        String cover = call.need("cover", "请添加封面");
        if (!cover.equals(article.cover) && !backend.uploads.kept(cover)) throw new Backend.Fail("封面图片未上传");
        article.title = call.need("title", "请输入标题");
        article.content = call.need("content", "请输入文章正文");
        article.cover = cover;
        article.time = System.currentTimeMillis() / 1000;
        if (article.id == null) {
            article.id = String.valueOf(articles.size() + 1);
            article.author = username;
            article.groupId = groupId;
            articles.put(article.id, article);
        }
        return true;
    }

    private static Map<String, String> info(Article article) {
        return Map.of("title", article.title, "cover", article.cover, "content", article.content);
    }
}
