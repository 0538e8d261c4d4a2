/*
 * Covers two article flows once the me tab is up. The first taps 备课 and expects a list of two rows
 * that includes a known title. The second starts the post screen directly with group id g1, fills
 * in logo, title and body, and posts. It then opens the group's own-article list, edits that
 * post's title and body, and checks the list and the body stored in the fake backend. The body is
 * written in a separate rich editor screen, and its result goes back to the screen that opened it.
 */
package common.app.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.shop.app.merchants.merchants.MeTabScreenTest;
import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import common.app.article.postarticle.PostArticleActivity;
import common.app.article.postarticle.PostArticleListActivity;

/** The me tab's article lists, and posting then editing an article in a group circle. */
@RunWith(RobolectricTestRunner.class)
public class ArticleScreensTest extends MeTabScreenTest {

    @Test
    public void theMeTabOpensTheArticlesOfItsCategory() {
        Activity articles = tap(meTab(), "备课");
        ListView list = articles.findViewById(R.id.listview);
        shadowOf(list).populateItems();
        assertEquals(2, list.getAdapter().getCount());
        assertNotNull(find(list, "数学公开课教案"));
    }

    @Test
    public void anArticlePostedInAGroupIsInMyArticlesAndCanBeEdited() throws Exception {
        // meTab() runs first only for its side effects; the screens below are built directly, not
        // reached through the tab.
        meTab();
        // as the group circle's "发表文章" opens it
        Activity post = Robolectric.buildActivity(PostArticleActivity.class,
                new Intent(app, PostArticleActivity.class).putExtra("groupId", "g1")).setup().get();
        pickPicture(post, R.id.article_logo);
        crop(post);
        type(post, R.id.article_title, "周末读书会");
        write(post, R.id.article_content, "本周六下午三点，图书馆二楼。");
        click(post, R.id.tv_action);
        assertTrue(post.isFinishing());

        // as the circle's "我的文章" opens it
        Activity mine = Robolectric.buildActivity(PostArticleListActivity.class,
                new Intent(app, PostArticleListActivity.class).putExtra("groupId", "g1")).setup().get();
        ListView list = mine.findViewById(R.id.list_view);
        // The list's articles load asynchronously, so the wait holds until at least one has
        // arrived before the rows are laid out.
        waitFor(() -> ((PostArticleListActivity) mine).articles.size() > 0);
        shadowOf(list).populateItems();
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        Activity edit = next(mine);
        assertEquals("周末读书会", ((android.widget.TextView) edit.findViewById(R.id.article_title)).getText().toString());
        type(edit, R.id.article_title, "周末读书会（改期）");
        // The edit screen opens the body editor from content_view, while a new post uses
        // article_content.
        write(edit, R.id.content_view, "改到周日下午三点。");
        click(edit, R.id.tv_action);
        // The edit screen's result goes back to the list, and the wait holds until the reloaded
        // first article has the new title.
        answer(mine, edit);
        waitFor(() -> ((PostArticleListActivity) mine).articles.get(0).getTitle().endsWith("（改期）"));
        shadowOf(list).populateItems();
        assertNotNull(find(list, "周末读书会（改期）"));
        // The backend stores the body wrapped in a paragraph tag. The article is found by the demo
        // author, not by id.
        assertEquals("<p>改到周日下午三点。</p>", backend.articles.articles.values().stream().filter(a -> a.author.equals("demo")).findFirst().get().content);
    }

    /** Opens the body editor from viewId, writes text there and comes back. */
    private void write(Activity post, int viewId, String text) {
        // The click must start the editor before next can return it. answer then hands the
        // editor's result to the calling screen.
        click(post, viewId);
        Activity editor = next(post);
        type(editor, R.id.rich_editor_text, text);
        click(editor, R.id.rich_editor_done);
        answer(post, editor);
    }
}
