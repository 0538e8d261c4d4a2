package messager.app.im;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Accounts;
import im.client.core.AppInstance;

/** The IM session from the start: login to the chat server, the sync, logout. */
@RunWith(RobolectricTestRunner.class)
public class ImSessionTest extends ImStandInTest {

    @Test
    public void theAppStartedLoggedInIsOnlineOnTheChatServer() {
        Accounts.User me = addUser("amy");
        login(me);
        startMain();
        waitFor("the chat login", () -> AppInstance.getInstance().isLoggedIn());
        assertEquals(me.innerAccount, AppInstance.getInstance().getCurrentAccount());
    }
}
