package messager.app.im.ui.fragment.setting;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.my.setting.MySettingActivity;
import com.youlaishop.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.android.plugins.RxAndroidPlugins;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.chat.ChatSdk;
import app.common.util.ApiConfig;
import app.common.mvp.base.BaseFragment;
import backend.Accounts;
import backend.Im;
import common.app.ActivityRouter;
import common.app.im.event.Chat;
import common.app.im.model.entity.ImSetting;
import messager.app.im.ImStandInTest;
import messager.app.im.model.local.im_setting.ImLSettingImpl;
import messager.app.im.ui.fragment.detial.single.DetailFragment;

/** The IM settings reached from the settings screen, against the backend stand-in and prosody. */
@RunWith(RobolectricTestRunner.class)
public class ImSettingsTest extends ImStandInTest {
    /**
     * Kept so that restoreZone can put back the JVM's zone, since the setup changes the
     * process-wide default.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Accounts.User me;
    private Accounts.User bob;
    private Activity settings;

    @Before
    public void loggedInWithServerSettings() {
        // the phone's clock is China's, as the app counts times of day
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // Cleared so that the wait below passes only once this login's settings have loaded, not
        // on a value left by an earlier test.
        ChatSdk.getInstance().setting = null;
        me = addUser("amy");
        bob = addUser("bob");
        backend.im.befriend(me.innerAccount, bob.innerAccount);
        login(me);
        startMain();
        waitFor("the chat settings", () -> ChatSdk.getInstance().setting != null);
        clearStartedScreens();
        // the repository answers on computation threads: hand the answers to the main looper, as on a phone
        RxAndroidPlugins.setMainThreadSchedulerHandler(mainLooper -> mainLooper);
        settings = Robolectric.buildActivity(MySettingActivity.class, ActivityRouter.getIntent(app, MySettingActivity.class.getName())).setup().get();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** The screen a tap in this one opened. */
    private Activity tap(Activity screen, int id) {
        click(screen, id);
        // getNextStartedActivity removes the oldest queued intent, so a tap that starts nothing
        // hands back an intent an earlier click started, or null.
        return open(shadowOf(app).getNextStartedActivity());
    }

    private static boolean on(Activity screen, int id) {
        // Throws ClassCastException if the id does not name a CompoundButton.
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void eachSwitchIsSavedAndShownWhenTheScreenOpensAgain() {
        Activity notice = tap(settings, R.id.new_information);
        click(notice, R.id.im_setting_notice_receive_voice_slide);
        click(notice, R.id.im_setting_notice_receive_shake_slide);
        click(notice, R.id.im_setting_notice_receive_silde);
        // Chat settings are two screens deep: the chat row opens a list, and its message row opens
        // the switches.
        Activity chat = tap(tap(settings, R.id.chat_setting), R.id.im_seeting_msg_chat);
        click(chat, R.id.im_setting_chat_voice_slide);
        click(chat, R.id.im_setting_chat_enter_slide);

        Im.ChatSetting saved = backend.im.setting(me.innerAccount);
        waitFor("the switches saved", () -> saved.voiceAvailable == 0 && saved.vibrateAvailable == 0 && saved.rNotice == 0
                && saved.receiver2Voice == 1 && saved.enter4SendMsg == 1);
        // The same flags must also reach the device's own store, read back through a fresh
        // ImLSettingImpl on each poll.
        waitFor("the local copy", () -> new ImLSettingImpl().getImSeeting(me.innerAccount).blockingFirst().enter4SendMsg == 1
                && new ImLSettingImpl().getImSeeting(me.innerAccount).blockingFirst().rNotice == 0);

        notice = tap(settings, R.id.new_information);
        assertFalse(on(notice, R.id.im_setting_notice_receive_silde));
        assertFalse(on(notice, R.id.im_setting_notice_receive_voice_slide));
        assertFalse(on(notice, R.id.im_setting_notice_receive_shake_slide));
        // The row under the receive switch stays hidden once receiving is saved as off.
        assertEquals(View.GONE, notice.findViewById(R.id.common_item_item).getVisibility());
        chat = tap(tap(settings, R.id.chat_setting), R.id.im_seeting_msg_chat);
        assertTrue(on(chat, R.id.im_setting_chat_voice_slide));
        assertTrue(on(chat, R.id.im_setting_chat_enter_slide));
    }

    @Test
    public void aSwitchTheServerDidNotSaveTurnsBack() {
        Activity chat = tap(tap(settings, R.id.chat_setting), R.id.im_seeting_msg_chat);
        // Points the IM API at port 1 on the loopback address, where the save request fails, so
        // the screen must undo the click.
        ApiConfig.setImHost("http://127.0.0.1:1/");
        click(chat, R.id.im_setting_chat_enter_slide);
        waitFor("the switch turned back", () -> !on(chat, R.id.im_setting_chat_enter_slide));
        // Neither the in-memory settings provider nor the server record keeps the flipped value.
        assertFalse(ChatSdk.getInstance().getSettingsProvider().isEnter4SendMsg());
        assertEquals(0, backend.im.setting(me.innerAccount).enter4SendMsg);
    }

    @Test
    public void savesThatOverlapLeaveTheUserOneSettingsRow() throws Exception {
        // the login sync and the switches save from several threads at once; they overlap now and then only
        ExecutorService savers = Executors.newFixedThreadPool(4);
        // There are 25 rounds because overlapping saves happen only now and then; in each round
        // four saves race, with enter4SendMsg values 0, 1, 0, 1.
        for (int round = 0; round < 25; round++) {
            // Each task waits on this latch, so countDown releases all four together.
            CountDownLatch start = new CountDownLatch(1);
            List<Future<Boolean>> saves = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                ImSetting setting = new ImSetting();
                setting.enter4SendMsg = i % 2;
                saves.add(savers.submit(() -> {
                    start.await();
                    return new ImLSettingImpl().updateImSeeting(setting, me.innerAccount).blockingFirst();
                }));
            }
            start.countDown();
            // Future.get rethrows a failed save as ExecutionException, and each save must also
            // report true.
            for (Future<Boolean> save : saves) assertTrue(save.get());
            // After every round, a read for the user must still give a row owned by that account.
            assertEquals(me.innerAccount, new ImLSettingImpl().getImSeeting(me.innerAccount).blockingFirst().owner);
        }
        savers.shutdown();
    }

    private void pick(Activity screen, int row, int hour, int minute) {
        click(screen, row);
        // The row's click shows a TimePickerDialog, and the latest dialog shown is taken as that
        // picker.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing OK runs the picker's listener, and idling lets the posted label and save work
        // run before the caller reads the screen.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void doNotDisturbKeepsARangeThatEndsNextMorning() {
        Activity disturb = tap(settings, R.id.wuraomoshi);
        // The time rows stay hidden until do-not-disturb is switched on.
        assertEquals(View.GONE, disturb.findViewById(R.id.im_setting_time_begin_p).getVisibility());
        click(disturb, R.id.im_setting_disturb_slide);
        Im.ChatSetting saved = backend.im.setting(me.innerAccount);
        // Times are seconds after midnight: switching on saves the default range of 9 * 3600 =
        // 32400 to 21 * 3600 = 75600.
        waitFor("9:00 to 21:00", () -> saved.disturbPattern == 1 && saved.beginTime == 9 * 3600 && saved.endTime == 21 * 3600);

        pick(disturb, R.id.im_setting_time_begin_p, 22, 30);
        // 22:30 gives (22 * 60 + 30) * 60 = 81000, later than the end of 75600, so the range
        // crosses midnight and is kept as picked rather than reordered.
        waitFor("22:30 to 21:00", () -> saved.beginTime == (22 * 60 + 30) * 60 && saved.endTime == 21 * 3600);
        pick(disturb, R.id.im_setting_time_end_p, 7, 0);
        assertEquals("晚上 10:30", text(disturb, R.id.im_setting_disturb_time_begin));
        // 7:00 is 25200, which gives 22:30 to 7:00 the next morning.
        waitFor("22:30 to 7:00", () -> saved.endTime == 7 * 3600);

        // Reopening fills the switch and both labels from the saved setting.
        disturb = tap(settings, R.id.wuraomoshi);
        assertTrue(on(disturb, R.id.im_setting_disturb_slide));
        assertEquals("晚上 22:30", text(disturb, R.id.im_setting_disturb_time_begin));
        assertEquals("上午 07:00", text(disturb, R.id.im_setting_disturb_time_end));
        // a later visit that picks one bound keeps the saved other one
        pick(disturb, R.id.im_setting_time_end_p, 8, 0);
        waitFor("22:30 to 8:00", () -> saved.beginTime == (22 * 60 + 30) * 60 && saved.endTime == 8 * 3600);
        // A new screen picks only the begin time, and the end saved from the earlier screen, 8 *
        // 3600 = 28800, must survive.
        pick(tap(settings, R.id.wuraomoshi), R.id.im_setting_time_begin_p, 23, 0);
        waitFor("23:00 to 8:00", () -> saved.beginTime == 23 * 3600 && saved.endTime == 8 * 3600);

        // Switching off on the earlier screen still saves pattern 0, and a newly opened screen
        // shows the switch off.
        click(disturb, R.id.im_setting_disturb_slide);
        waitFor("do-not-disturb off", () -> saved.disturbPattern == 0);
        assertFalse(on(tap(settings, R.id.wuraomoshi), R.id.im_setting_disturb_slide));
    }

    @Test
    public void aBlacklistedFriendIsFoundInTheBlacklistSearchAndRemoved() {
        // Opens bob's detail screen directly and shields him there, which adds him to amy's set in
        // the server's shielded map.
        Activity detail = open(BaseFragment.getParIntent(app, new Chat(0, bob.innerAccount, bob.nickname), DetailFragment.class.getName()));
        click(detail, R.id.detial_shield_slide);
        // getOrDefault avoids a null entry before amy has shielded anyone.
        waitFor("bob blacklisted", () -> backend.im.shielded.getOrDefault(me.innerAccount, Set.of()).contains(bob.innerAccount));

        RecyclerView list = tap(settings, R.id.black_tips).findViewById(R.id.im_black_list_list);
        // One shielded friend gives two items: the header row with the search button, taken at
        // position 0 below, and bob at position 1.
        waitFor("the blacklist", () -> list.getAdapter().getItemCount() == 2);
        // Without a layout pass the RecyclerView has created no child views, and getChildAt
        // returns null.
        list.layout(0, 0, 480, 800);
        assertEquals(bob.nickname, ((TextView) list.getChildAt(1).findViewById(R.id.friends_new_list_item_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.search).performClick();
        Activity search = open(shadowOf(app).getNextStartedActivity());
        // Only the first four characters of the nickname are typed, so the search must match a
        // prefix; a nickname shorter than four characters throws here.
        type(search, R.id.black_search_content, bob.nickname.substring(0, 4));
        shadowOf(getMainLooper()).idle();
        ListView found = search.findViewById(R.id.black_search_list);
        waitFor("the blacklist search", () -> found.getAdapter().getCount() == 1);

        // Clicking the single hit opens bob's detail screen again.
        shadowOf(found).performItemClick(0);
        detail = open(shadowOf(app).getNextStartedActivity());
        // A copy that never changes, for the lambda, since detail is assigned twice.
        Activity shown = detail;
        waitFor("the friend shown shielded", () -> on(shown, R.id.detial_shield_slide));
        click(detail, R.id.detial_shield_slide);
        // The map entry exists since the shield above, so get needs no default here.
        waitFor("bob taken off the blacklist", () -> !backend.im.shielded.get(me.innerAccount).contains(bob.innerAccount));
        Activity emptied = tap(settings, R.id.black_tips);
        // Reopening the blacklist must also save the emptied list locally and show the empty view.
        waitFor("the blacklist saved without bob", () -> new ImLSettingImpl().getBlackUser(me.innerAccount).blockingFirst().isEmpty());
        assertEquals(View.VISIBLE, emptied.findViewById(R.id.im_black_list_empty).getVisibility());
    }
}
