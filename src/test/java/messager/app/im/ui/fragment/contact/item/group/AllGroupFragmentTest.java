/*
 * Checks paging on the all-groups screen. bob makes 21 groups, the user logs in and AllGroupChat
 * is built directly. The first load is expected to fill 20 rows, with group 1 first. Scrolling to
 * the last row then has to load the next page and bring the count to 21. Robolectric does not
 * raise scroll-changed callbacks by itself, so the test calls ViewTreeObserver's dispatch method
 * through reflection after scrolling.
 */
package messager.app.im.ui.fragment.contact.item.group;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.TextView;

import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import backend.Accounts;
import io.reactivex.android.plugins.RxAndroidPlugins;
import messager.app.im.ImStandInTest;
import messager.app.im.ui.fragment.new_chat.AllGroupChat;

/** All groups, a page at a time, as the group chat tab's "all groups" opens them. */
@RunWith(RobolectricTestRunner.class)
public class AllGroupFragmentTest extends ImStandInTest {

    @Test
    public void allGroupsLoadAPageAndTheNextAtTheBottom() throws Exception {
        Accounts.User me = addUser("amy");
        Accounts.User bob = addUser("bob");
        // 21 groups are one more than the 20-row page the test expects, so the second page holds a
        // single group.
        for (int i = 1; i <= 21; i++) backend.im.createGroup(bob.innerAccount, "群" + i, List.of());
        login(me);
        // Returning the scheduler unchanged runs main-thread Rx work on the looper, which the test
        // drives by idling.
        RxAndroidPlugins.setMainThreadSchedulerHandler(mainLooper -> mainLooper);
        Activity screen = Robolectric.buildActivity(AllGroupChat.class, new Intent(app, AllGroupChat.class)).setup().get();
        ListView list = screen.findViewById(R.id.content_view);
        waitFor("the first page", () -> list.getAdapter().getCount() == 20);
        // Advancing the looper lets the list lay out, so child 0 exists when it is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("群1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_group_list_item_name)).getText().toString());

        // Selecting index 19 brings the last loaded row into view.
        list.setSelection(19);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // the frame after a scroll tells the tree's scroll listeners, as the system does
        Method scrolled = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        // The method is not public, so it is made accessible before it is invoked.
        scrolled.setAccessible(true);
        scrolled.invoke(list.getViewTreeObserver());
        waitFor("the second page", () -> list.getAdapter().getCount() == 21);
    }
}
