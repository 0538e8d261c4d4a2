package messager.app.im.ui.fragment.chat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.base.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.youlaishop.app.R;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jxmpp.jid.impl.JidCreate;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.common.util.ApiConfig;
import io.reactivex.android.plugins.RxAndroidPlugins;
import backend.Accounts;
import im.client.core.AppInstance;
import messager.app.im.ImStandInTest;

/**
 * The chat tab: a user logged in, MainActivity on its chat tab and online in prosody, and a second
 * client (a plain XMPP connection of another backend user) that talks with the user.
 */
public abstract class ChatScreenTest extends ImStandInTest {
    protected MainActivity main;
    private ActivityController<MainActivity> started;
    protected Accounts.User me;
    protected Accounts.User other;
    protected XMPPTCPConnection peer;
    protected final List<Message> peerGot = new CopyOnWriteArrayList<>();

    protected void startOnChatTab() throws Exception {
        ApiConfig.setImOss(backend.url() + "assist/up/fileUpload");
        pointAtChatServer();
        me = addUser("me");
        other = addUser("other");
        backend.im.befriend(me.innerAccount, other.innerAccount);
        login(me);
        // from here answers reach the screens on the main looper, as on a device (chat callbacks come from other threads)
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> scheduler);
        started = Robolectric.buildActivity(MainActivity.class).setup();
        main = started.get();
        shadowOf(getMainLooper()).idle();
        runStartedServices();
        waitFor("online", () -> AppInstance.getInstance().isLoggedIn());
        peer = client(other, "test");
        peer.addAsyncStanzaListener(stanza -> peerGot.add((Message) stanza), stanza -> stanza instanceof Message);
        ((TabLayout) main.findViewById(R.id.tl_main)).getTabAt(3).select();
        shadowOf(getMainLooper()).idle();
    }

    /** MainActivity's destroy stops its chat-status timer, which would otherwise run into the next test. */
    @After
    public void destroyMain() {
        if (started != null) started.pause().stop().destroy();
    }

    /** The friend's message shows in the list; tapping its row opens the chat. */
    protected Activity openChatWithPeer(String text) throws Exception {
        peerSays(text);
        ListView list = main.findViewById(R.id.chat_list);
        settle(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        return next(main);
    }

    /** Runs the main looper, its clock included, until the condition holds (60 s at most, for a loaded machine). */
    protected static void settle(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 240 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(250);
        }
        shadowOf(getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    protected static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected void peerSays(String text) throws Exception {
        peer.sendStanza(peer.getStanzaFactory().buildMessageStanza().to(JidCreate.from(me.innerAccount + "@" + XMPP_DOMAIN))
                .ofType(Message.Type.chat).setBody(text).build());
    }
}
