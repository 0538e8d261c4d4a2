package messager.app.im.ui.fragment.chat;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The chat tab's conversation list. */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest extends ChatScreenTest {

    @Test
    public void aFriendsMessageShowsInTheListWithItsUnreadCount() throws Exception {
        startOnChatTab();
        peerSays("你好");
        ListView list = main.findViewById(R.id.chat_list);
        settle(() -> list.getAdapter().getCount() > 0);
        List<String> row = texts(list.getChildAt(0));
        assertTrue(row.toString(), row.contains(other.username) && row.contains("你好") && row.contains("1"));
    }
}
