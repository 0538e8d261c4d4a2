package messager.app.im.ui.fragment.conversion;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import im.client.core.AppInstance;
import messager.app.im.ui.fragment.chat.ChatScreenTest;

/** The chat thread opened from the chat tab, its input panel and its message menu. */
@RunWith(RobolectricTestRunner.class)
public class ConversionFragmentTest extends ChatScreenTest {

    private int messages() {
        return AppInstance.getInstance().getChatManager().getConversation(other.innerAccount).getAllMessages().size();
    }

    @Test
    public void aTypedTextReachesTheFriendAndShowsInTheThread() throws Exception {
        startOnChatTab();
        Activity chat = openChatWithPeer("你好");
        ((TextView) chat.findViewById(R.id.et_cons_content)).setText("在吗");
        chat.findViewById(R.id.iv_more_send).performClick();
        settle(() -> peerGot.size() == 1 && withText(chat.getWindow().getDecorView(), "在吗") != null);
        assertEquals("在吗", peerGot.get(0).getBody());
    }

    @Test
    public void anEmptyTextIsNotSent() throws Exception {
        startOnChatTab();
        Activity chat = openChatWithPeer("你好");
        TextView input = chat.findViewById(R.id.et_cons_content);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(getMainLooper()).idle();
        Thread.sleep(500);
        assertEquals(1, messages());
        assertTrue(peerGot.isEmpty());
    }
}
