/*
 * Stores an article by another author in group g1 and opens the post screen with that article's id
 * as the signed-in user. The screen must show a toast saying only one's own articles can be
 * edited, and its title field must stay empty, so none of the other author's content is shown.
 */
package common.app.article;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.shop.app.merchants.merchants.MeTabScreenTest;
import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Articles;
import common.app.article.postarticle.PostArticleActivity;

/** Another member's group article opens for editing without its content: only the author may. */
@RunWith(RobolectricTestRunner.class)
public class PostArticleOwnershipTest extends MeTabScreenTest {

    @Test
    public void onlyTheAuthorGetsTheArticleToEdit() {
        Articles.Article other = new Articles.Article();
        other.id = "9";
        other.author = "lisi";
        other.groupId = "g1";
        other.title = "李四的文章";
        other.content = "<p>正文</p>";
        // The article is keyed by its id, so the "9" extra below refers to it.
        backend.articles.articles.put(other.id, other);
        // meTab() is called only for its setup, before the post screen is built directly.
        meTab();
        Activity edit = Robolectric.buildActivity(PostArticleActivity.class, new Intent(app, PostArticleActivity.class)
                .putExtra("id", "9").putExtra("groupId", "g1")).setup().get();
        assertEquals("只能修改自己的文章", ShadowToast.getTextOfLatestToast());
        // The empty title shows that the other author's content was not put into the form.
        assertEquals("", ((TextView) edit.findViewById(R.id.article_title)).getText().toString());
    }
}
