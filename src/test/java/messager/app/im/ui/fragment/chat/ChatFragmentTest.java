/*
 * Drives the chat tab's conversation list through the ChatScreenTest setup. Each test starts the
 * app logged in on the chat tab and has the second client send one chat message. It then waits
 * with settle until the list's adapter count is what it expects. The first test checks one row's
 * shown texts, the second deletes the row through its long-press dialog, and the third reads the
 * conversation and clears chat records in the chat settings, expecting the list to empty.
 */
package messager.app.im.ui.fragment.chat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import common.app.ActivityRouter;
import im.client.core.AppInstance;
import messager.app.im.ui.fragment.setting.item.chat.ImSettingChatFragment;

/** The chat tab's conversation list. */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest extends ChatScreenTest {

    @Test
    public void aFriendsMessageShowsInTheListWithItsUnreadCount() throws Exception {
        startOnChatTab();
        peerSays("你好");
        ListView list = main.findViewById(R.id.chat_list);
        // The message comes in on another thread, so the row is only in the adapter after the
        // looper has run the update; without waiting, getChildAt(0) could be null.
        settle(() -> list.getAdapter().getCount() > 0);
        View row = list.getChildAt(0);
        // The "1" is the unread badge: one message from the friend, not yet opened.
        assertTrue(withText(row, other.username) != null && withText(row, "你好") != null && withText(row, "1") != null);
    }

    @Test
    public void aChatDeletedFromItsLongPressMenuLeavesTheList() throws Exception {
        startOnChatTab();
        peerSays("你好");
        ListView list = main.findViewById(R.id.chat_list);
        settle(() -> list.getAdapter().getCount() > 0);
        // The list's long-press listener is called directly with the first row and position 0.
        // Idling the looper lets the dialog show before ShadowDialog is asked for the latest one.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        shadowOf(getMainLooper()).idle();
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_chat);
        // Tapping item 0 of the dialog's own list is what deletes the chat, so the adapter count
        // then falls to 0.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        settle(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void chatRecordsClearedInTheSettingsLeaveTheListEmpty() throws Exception {
        startOnChatTab();
        openChatWithPeer("你好");
        // Waiting for the opened chat to bring the unread count to zero keeps that update from
        // running after the clear and racing it.
        settle(() -> AppInstance.getInstance().getChatManager().getConversation(other.innerAccount).getUnreadCount() == 0);
        click(open(ActivityRouter.getContentIntent(app, ImSettingChatFragment.class.getName())), R.id.im_setting_chat_clear_msg);
        ListView list = main.findViewById(R.id.chat_list);
        settle(() -> list.getAdapter().getCount() == 0);
    }
}
