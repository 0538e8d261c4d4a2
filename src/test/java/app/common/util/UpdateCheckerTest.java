/*
 * Exercises two routes into the update check against the backend of the base test class. The first
 * is the automatic check MainActivity makes when a network becomes available. The second is the
 * manual check behind the settings screen's version row. The backend's version entries decide the
 * outcome, and the dialog or toast text is asserted.
 */
package app.common.util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.app.base.activity.MainActivity;
import com.app.lg4e.model.LoginDataRepository;
import com.app.lg4e.ui.StandInScreenTest;
import com.app.my.personal_info.PersonalSettingActivity;
import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.observers.TestObserver;

/** The update check against the stand-in's newest version: offered when newer, "latest" when not. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest extends StandInScreenTest {

    @Test
    public void aNewerVersionIsOfferedWhenTheNetworkComesBack() {
        // Version code 2 with name 1.1 is expected to count as newer than the installed build,
        // which the manual test shows as 1.0.
        backend.areas.version.put("version_code", 2);
        backend.areas.version.put("version_name", "1.1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting up the activity registers a network callback. Firing the first registered one
        // with onAvailable starts the check, and idle runs what the check posts to the main
        // thread.
        shadowOf(connectivity).getNetworkCallbacks().iterator().next().onAvailable(null);
        shadowOf(getMainLooper()).idle();

        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("发现新版本（1.1）", ((TextView) offer.findViewById(R.id.info_title)).getText().toString());
        // Confirming the offer is expected to open the package with a VIEW intent built from the
        // backend's base URL.
        offer.findViewById(R.id.info_ok).performClick();
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(backend.url() + "download/youlaishop.apk", download.getDataString());
    }

    @Test
    public void theManualCheckSaysTheInstalledVersionIsTheNewest() {
        // The settings screen is opened as a logged-in user; the TestObserver only subscribes to
        // the login result.
        LoginDataRepository.getInstance().login("demo", "123456", "", "", "", new TestObserver<>());
        PersonalSettingActivity settings = Robolectric.buildActivity(PersonalSettingActivity.class).setup().get();
        click(settings, R.id.ll_check_ver);
        // With the backend's version left unchanged, nothing newer is found and a toast names the
        // current version.
        assertEquals("已是最新版本（1.0）", ShadowToast.getTextOfLatestToast());
    }
}
