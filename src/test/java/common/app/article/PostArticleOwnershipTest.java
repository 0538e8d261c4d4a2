package common.app.article;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.app.lg4e.model.LoginDataRepository;
import com.shop.app.merchants.merchants.MeTabScreenTest;
import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import common.app.article.postarticle.PostArticleActivity;
import io.reactivex.observers.TestObserver;

/** Another member's group article opens for editing without its content: only the author may. */
@RunWith(RobolectricTestRunner.class)
public class PostArticleOwnershipTest extends MeTabScreenTest {

    @Test
    public void onlyTheAuthorGetsTheArticleToEdit() {
        backend.accounts.addUser("lisi", "13900000009", Backend.md5("654321"));
        LoginDataRepository.getInstance().login("lisi", "654321", "", "", "", new TestObserver<>());
        backend.uploads.files.put("upload/article/1.jpg", new byte[]{1});
        backend.articles.articles.clear();
        Activity post = Robolectric.buildActivity(PostArticleActivity.class,
                new Intent(app, PostArticleActivity.class).putExtra("groupId", "g1")).setup().get();
        ((PostArticleActivity) post).coverUrl = backend.url() + "upload/article/1.jpg";
        ((PostArticleActivity) post).contentHtml = "<p>正文</p>";
        type(post, R.id.article_title, "李四的文章");
        click(post, R.id.tv_action);

        meTab();
        Activity edit = Robolectric.buildActivity(PostArticleActivity.class, new Intent(app, PostArticleActivity.class)
                .putExtra("id", "1").putExtra("groupId", "g1")).setup().get();
        assertEquals("只能修改自己的文章", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) edit.findViewById(R.id.article_title)).getText().toString());
    }
}
