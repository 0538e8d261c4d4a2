/*
 * Drives the app's group and single-chat detail screens under Robolectric and checks that each
 * action reaches the backend objects and, where a room was joined, other members' chat clients.
 * Each test opens screens by intent or by clicking, and follows the next started activity with
 * next. Results arrive on other threads, so the tests poll with waitFor, and the helpers idle the
 * main looper after clicks so that posted work runs. The fields me, bob and toBob are filled by
 * myGroupWithBob, and localFriends by countLocalFriends. JUnit gives each test a fresh instance,
 * so none of this state carries over between tests.
 */
package messager.app.im.ui.fragment.detial.group;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.youlaishop.app.R;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.ConcurrentHashMap;

import app.common.mvp.base.BaseFragment;
import backend.Accounts;
import backend.Articles;
import backend.Im;
import common.app.ActivityRouter;
import common.app.article.postarticle.PostArticleActivity;
import common.app.base.activity.ContentActivity;
import common.app.base.view.SlideSwitchButton;
import common.app.base.view.TopBackBar;
import common.app.im.model.entity.Friends;
import common.app.im.model.entity.GroupMember;
import common.app.im.ui.fragment.qrcode.QRCodeFragment;
import im.client.core.AppInstance;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import messager.app.im.model.ImDataRepository;
import messager.app.im.ImStandInTest;
import messager.app.im.ui.fragment.conversion.ConversionFragment;
import messager.app.im.ui.fragment.group.circle.GroupCircleFragment;
import messager.app.im.ui.fragment.group.circle.browse.GroupBrowserFragment;
import messager.app.im.ui.fragment.group.select_meb.CreateGroupFragment;

/**
 * Group jobs from a group conversation's details, against prosody and the backend stand-in. All
 * tests draw with native graphics (the group QR code is read from its pixels): one sandbox, so
 * one crash handler chain for the whole class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupDetailsTest extends ImStandInTest {

    /**
     * Answers the repository gets on its computation threads reach the screens on the main looper,
     * as on a device; the repository is made anew over this test's database.
     */
    @Before
    public void answersOnTheMainLooper() {
        // Clearing the static instance makes the next ImDataRepository.getInstance call build a
        // new repository, so no repository from an earlier test's database is reused.
        ImDataRepository.mDataRepository = null;
        // the native graphics look up their Java buffer classes on this thread first: from a background thread they find none
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        // Every AndroidSchedulers.mainThread() request now gets a scheduler on Robolectric's main
        // looper, so observeOn main-thread work is queued there and runs when a test idles the
        // looper or waits.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
    }

    /** A member's chat client in the group's room (after the app), with the room's messages to it in the queue. */
    private MultiUserChat inRoom(Accounts.User member, Im.Group group, BlockingQueue<Message> messages) throws Exception {
        // The member's client joins only after the app, as the helper name says, so the room
        // already holds the app when listeners are attached.
        MultiUserChat room = roomWithTheApp(member, group.id);
        // The listener runs on the client's network thread, which is why a thread-safe blocking
        // queue collects the messages.
        room.addMessageListener(message -> {
            // Messages without a body are dropped, so the queue holds only text notices and poll
            // returns the first readable one.
            if (message.getBody() != null) messages.add(message);
        });
        return room;
    }

    /**
     * Set by myGroupWithBob; tests that build their own users shadow this field with a local of
     * the same name.
     */
    private Accounts.User me;
    private Accounts.User bob;
    /**
     * Filled only when myGroupWithBob is asked to put bob in the room; tests poll it with a
     * 60-second timeout, and poll returns null when nothing arrives in time.
     */
    private final BlockingQueue<Message> toBob = new LinkedBlockingQueue<>();

    /** Amy's group with bob, amy's app online; bob's client in the group's room if asked. */
    private Im.Group myGroupWithBob(String name, boolean bobInRoom) throws Exception {
        // Amy is the group's owner, since createGroup is given her account first and bob only as a
        // member.
        me = addUser("amy");
        bob = addUser("bob");
        Im.Group group = backend.im.createGroup(me.innerAccount, name, List.of(bob.innerAccount));
        // The app goes online only after the group exists, so it can find the group at login.
        startOnline(me);
        if (bobInRoom) inRoom(bob, group, toBob);
        return group;
    }

    /** The screen this one started last, opened. */
    protected Activity next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // screen started, or null once none is left.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("a screen was started", intent != null);
        return open(intent);
    }

    /** The group's conversation, as the chat list opens it, then its details (the top bar's right icon). */
    private Activity details(Im.Group group) {
        // The intent is the one the chat list builds, so the conversation gets the group id and
        // name the way it does in the app.
        Activity conversation = open(ConversionFragment.getGroupChatIntent(app, group.id, group.name));
        ((TopBackBar) conversation.findViewById(R.id.conversion_topbar)).getRighter().performClick();
        // The right icon of the top bar starts the details screen as a new activity, which next
        // picks up.
        Activity details = next(conversation);
        // The name row is filled asynchronously; matching group.name shows the details have
        // loaded.
        waitFor("the group's details", () -> text(details, R.id.gdetial_name_tips).equals(group.name));
        return details;
    }

    /** Types into the open edit dialog and confirms it. */
    private static void answer(String text) {
        // Only the most recent dialog is used, so the click that opens the edit dialog must come
        // directly before this call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_edit_content)).setText(text);
        dialog.findViewById(R.id.dialog_edit_ok).performClick();
        // Idling runs the work the OK click posted on the main looper, such as the dialog's
        // dismissal and any local validation toast.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Clicks the view with the given id inside the row at position; the list is laid out first
     * because an unmeasured RecyclerView has no view holders.
     */
    private static void clickRow(RecyclerView list, int position, int id) {
        // A fixed 1080 by 1920 exact size gives the list room for its rows;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
        // click would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        // The row click's effects, such as a selection count or a started screen, are posted and
        // take effect once the looper is idled.
        shadowOf(getMainLooper()).idle();
    }

    /** Friends the app keeps locally, as last counted. */
    private volatile int localFriends = -1;

    /**
     * Used as a waitFor condition: it asks the repository for the friends and compares the count
     * stored by an earlier answer, so a later poll sees the answer that arrives after this one
     * returns.
     */
    private boolean countLocalFriends(int expected) {
        ImDataRepository.getInstance().getChatFriends(new DisposableObserver<List<Friends>>() {
            @Override
            public void onNext(List<Friends> friends) {
                // Runs on whatever thread the repository answers on; the field is volatile so the
                // polling thread sees the new size.
                localFriends = friends.size();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
        // The value -1 means no answer has come yet, so this is false until the repository has
        // replied at least once.
        return localFriends == expected;
    }

    /** Waits for this toast (answers come back on the network thread). */
    private void toast(String text) {
        // The latest toast is re-read on each poll, so an older toast with different text does not
        // stop the wait early.
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aGroupCreatedWithTwoFriendsReachesBoth() throws Exception {
        Accounts.User bob = addUser("bob");
        Accounts.User cat = addUser("cat");
        // The listeners below add to this set on their clients' threads, so a concurrent key set
        // is used.
        Set<String> invited = ConcurrentHashMap.newKeySet();
        for (Accounts.User friend : List.of(bob, cat)) {
            // Listeners are attached before the app creates the group, so the invitations that
            // creation sends are not missed.
            MultiUserChatManager.getInstanceFor(client(friend, "test")).addInvitationListener(
                    (conn, room, inviter, reason, password, message, invitation) -> invited.add(friend.innerAccount + ":" + room.getRoom().getLocalpartOrNull()));
        }
        Accounts.User me = addUser("amy");
        backend.im.befriend(me.innerAccount, bob.innerAccount);
        backend.im.befriend(me.innerAccount, cat.innerAccount);
        login(me);
        startMain();
        waitFor("the chat login", () -> AppInstance.getInstance().isLoggedIn());

        // The picker lists friends from the local store, so it is opened only after both friends
        // are stored locally.
        waitFor("the friends synced", () -> countLocalFriends(2));
        // the contacts' "create group" opens the friend picker with this intent
        Activity picker = open(BaseFragment.getParIntent(app, new CreateGroupFragment.GroupType("GROUP_CREATE", ""), CreateGroupFragment.class.getName()));
        RecyclerView friends = picker.findViewById(R.id.recyclerView);
        waitFor("the friends", () -> friends.getAdapter().getItemCount() == 3);
        // Rows 0 and 1 are picked; with two friends synced, these are the rows the test expects to
        // select.
        clickRow(friends, 0, R.id.create_group_parent);
        clickRow(friends, 1, R.id.create_group_parent);
        // The count button confirms the selection and opens the screen for naming the group.
        click(picker, R.id.recyclerView_ico_count);
        Activity naming = next(picker);
        type(naming, R.id.group_name_ed_name, "周末爬山");
        click(naming, R.id.group_name_bt_create);

        // The backend's group map starts empty in this test, so the first group found is the one
        // just created.
        waitFor("the group created", () -> !backend.im.groups.isEmpty());
        Im.Group group = backend.im.groups.values().iterator().next();
        assertEquals("周末爬山", group.name);
        // Comparing sets ignores member order; the creator is counted as a member along with both
        // picked friends.
        assertEquals(Set.of(me.innerAccount, bob.innerAccount, cat.innerAccount), Set.copyOf(group.members));
        // Keys are account plus room local part, so each friend must be invited into exactly this
        // group's room.
        waitFor("both invited into the room", () -> invited.containsAll(Set.of(bob.innerAccount + ":" + group.id, cat.innerAccount + ":" + group.id)));
    }

    @Test
    public void theOwnerRenamesTheGroupButNotToAnEmptyName() throws Exception {
        // Bob is in the room so the rename notice can be read from toBob.
        Im.Group group = myGroupWithBob("周末爬山", true);
        Activity details = details(group);

        click(details, R.id.ll_group_name);
        // A name of only spaces must be rejected with the empty-name toast and must leave
        // group.name unchanged.
        answer("  ");
        toast("群名称不能为空");
        click(details, R.id.ll_group_name);
        // The second attempt reopens the dialog, because answer always uses the latest dialog.
        answer("周日徒步");

        toast("修改成功");
        assertEquals("周日徒步", group.name);
        assertEquals("周日徒步", text(details, R.id.gdetial_name_tips));
        Message notice = toBob.poll(60, TimeUnit.SECONDS);
        // Only the end of the body is checked; the text before the new-name notice is not
        // asserted.
        assertTrue(notice.getBody(), notice.getBody().endsWith("修改群名为周日徒步"));
    }

    @Test
    public void theOwnerAddsAFriendAndRemovesAMember() throws Exception {
        Accounts.User me = addUser("amy");
        Accounts.User bob = addUser("bob");
        Accounts.User cat = addUser("cat");
        // Only cat is a friend, so the add picker offers cat and no one else already in the group.
        backend.im.befriend(me.innerAccount, cat.innerAccount);
        Im.Group group = backend.im.createGroup(me.innerAccount, "读书会", List.of(bob.innerAccount));
        // Cat's listener records only the room's local part, which is compared with group.id
        // below.
        Set<String> invited = ConcurrentHashMap.newKeySet();
        MultiUserChatManager.getInstanceFor(client(cat, "test")).addInvitationListener(
                (conn, room, inviter, reason, password, message, invitation) -> invited.add(room.getRoom().getLocalpartOrNull().toString()));
        startOnline(me);
        // The add picker lists local friends, so it must wait for cat to be synced.
        waitFor("the friend synced", () -> countLocalFriends(1));
        MultiUserChat bobInRoom = inRoom(bob, group, new LinkedBlockingQueue<>());

        Activity details = details(group);
        GridView grid = details.findViewById(R.id.group_person);
        // With two members the grid holds four tiles: amy, bob, then the add tile at position 2
        // and the remove tile at position 3.
        waitFor("the members and the add and remove tiles", () -> grid.getAdapter().getCount() == 4);
        // A null view is enough because the grid's item listener is driven by position.
        grid.performItemClick(null, 2, 0);
        Activity picker = next(details);
        RecyclerView friends = picker.findViewById(R.id.recyclerView);
        waitFor("the friends", () -> friends.getAdapter().getItemCount() == 2);
        clickRow(friends, 0, R.id.create_group_parent);
        click(picker, R.id.recyclerView_ico_count);
        // Waits on the backend member list, so the confirm click's network call must have
        // completed.
        waitFor("cat in the group", () -> group.members.contains(cat.innerAccount));
        waitFor("cat invited into the room", () -> invited.contains(group.id));

        // The details are reopened so the grid loads the new member list instead of the one shown
        // before cat joined.
        details = details(group);
        GridView members = details.findViewById(R.id.group_person);
        // Three members plus the two tiles make five, so the remove tile is now at position 4.
        waitFor("three members", () -> members.getAdapter().getCount() == 5);
        members.performItemClick(null, 4, 0);
        Activity removal = next(details);
        ListView rows = removal.findViewById(R.id.gdetial_del_list);
        waitFor("the members to remove", () -> rows.getAdapter().getCount() == 3);
        // Row order among the three members is not assumed; bob's row is found by account.
        for (int i = 0; i < 3; i++) {
            if (((GroupMember) rows.getAdapter().getItem(i)).account.equals(bob.innerAccount)) {
                // getView inflates a fresh row and clicking its parent view marks that member for
                // removal through the adapter's listener.
                rows.getAdapter().getView(i, null, rows).findViewById(R.id.group_del_parent).performClick();
            }
        }
        click(removal, R.id.del_tv);
        waitFor("bob out of the group", () -> !group.members.contains(bob.innerAccount));
        // The remaining order is the owner first, then cat, as the backend keeps members in the
        // order they joined.
        assertEquals(List.of(me.innerAccount, cat.innerAccount), group.members);
        // Removal also takes bob's client out of the room, which is checked through isJoined.
        waitFor("bob out of the room", () -> !bobInRoom.isJoined());
        // The removal screen closes itself after a successful removal.
        assertTrue(removal.isFinishing());
    }

    /** The group management screen of the owner, from the group's details. */
    private Activity management(Im.Group group) {
        Activity details = details(group);
        click(details, R.id.gdetial_qunguanli);
        return next(details);
    }

    @Test
    public void theOwnerHandsTheGroupOnToAMember() throws Exception {
        Im.Group group = myGroupWithBob("读书会", true);

        Activity management = management(group);
        click(management, R.id.qzzr);
        Activity members = next(management);
        ListView rows = members.findViewById(R.id.gdetial_del_list);
        waitFor("the members", () -> rows.getAdapter().getCount() == 2);
        // Only two rows exist, amy and bob, so bob's row is 1 whenever row 0 is not his.
        int bobRow = ((GroupMember) rows.getAdapter().getItem(0)).account.equals(bob.innerAccount) ? 0 : 1;
        rows.getAdapter().getView(bobRow, null, rows).findViewById(R.id.group_del_parent).performClick();
        // The row click posts the confirmation dialog, which exists only after the looper is
        // idled.
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.group_owner_dialog_ok).performClick();

        toast("群主转让成功");
        assertEquals(bob.innerAccount, group.owner);
        // The notice body is checked in full: bob's username followed by the new-owner text.
        assertEquals(bob.username + "成为新的群主", toBob.poll(60, TimeUnit.SECONDS).getBody());
    }

    @Test
    public void theOwnerSetsAManager() throws Exception {
        // No room client is needed because this test checks only the backend's manager list.
        Im.Group group = myGroupWithBob("读书会", false);

        Activity management = management(group);
        click(management, R.id.qgliyuan);
        Activity managers = next(management);
        RecyclerView tiles = managers.findViewById(R.id.select_member_manager);
        // With no managers yet, the screen holds only the add tile.
        waitFor("the add tile", () -> tiles.getAdapter().getItemCount() == 1);
        clickRow(tiles, 0, R.id.select_member_ico_item);
        Activity picker = next(managers);
        RecyclerView candidates = picker.findViewById(R.id.recyclerView_a);
        waitFor("the members who may manage", () -> candidates.getAdapter().getItemCount() == 2);
        // The first candidate row is picked; the assertion below expects it to be bob.
        clickRow(candidates, 0, R.id.create_group_parent);
        ((TopBackBar) picker.findViewById(R.id.group_slecttopbar)).getRighter().performClick();

        toast("已设置管理员");
        // Managers are a list in the backend, so the exact single entry bob is checked.
        assertEquals(List.of(bob.innerAccount), group.managers);
        assertTrue(picker.isFinishing());
    }

    /** Confirms the open confirm dialog (its "确定" button). */
    private static void confirm() {
        // findViewsWithText matches views whose text contains the word, ignoring case, so each
        // match is compared in full before clicking.
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals("确定")) view.performClick();
        }
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theOwnerMutesAMemberForATimeThenAllMembers() throws Exception {
        Im.Group group = myGroupWithBob("读书会", true);

        Activity details = details(group);
        GridView grid = details.findViewById(R.id.group_person);
        waitFor("the members", () -> grid.getAdapter().getCount() == 4);
        // The first two grid items are the members; the loop clicks bob's tile whichever position
        // he has.
        for (int i = 0; i < 2; i++) {
            if (((GroupMember) grid.getAdapter().getItem(i)).account.equals(bob.innerAccount)) grid.performItemClick(null, i, 0);
        }
        Activity member = next(details);
        waitFor("the mute row", () -> member.findViewById(R.id.jinyan_layout).getVisibility() == View.VISIBLE);
        // the row opens the times once it knows bob is not muted
        waitFor("the mute times", () -> {
            click(member, R.id.jinyan_state_tv);
            return shadowOf(member).peekNextStartedActivity() != null;
        });
        // The next screen lists the mute durations.
        Activity times = next(member);
        ((ListView) times.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        click(times, R.id.add_btn);
        confirm();
        toast("操作成功");
        // The backend stores the mute end per group and account, in seconds since the epoch.
        long until = backend.groups.muted.get(group.id).get(bob.innerAccount);
        // The first duration gives now plus 600 seconds; a 5-second margin absorbs the time
        // between the click and this check.
        assertEquals(System.currentTimeMillis() / 1000 + 600, until, 5);
        // Only the arrival of a notice is checked, not its text.
        assertTrue(toBob.poll(60, TimeUnit.SECONDS) != null);

        ((SlideSwitchButton) details.findViewById(R.id.slbJinYan)).performClick();
        confirm();
        // getOrDefault treats a group with no all-mute entry as not muted.
        waitFor("all muted", () -> backend.groups.allMuted.getOrDefault(group.id, false));
        assertTrue(((SlideSwitchButton) details.findViewById(R.id.slbJinYan)).isChecked());
    }

    @Test
    public void theOwnerPostsAnAnnouncement() throws Exception {
        Im.Group group = myGroupWithBob("读书会", false);

        Activity details = details(group);
        click(details, R.id.gdetial_qungonggao);
        Activity notice = next(details);
        // The spaces around the text check that the announcement is stored trimmed.
        type(notice, R.id.edit_qungonggao, "  周六上午九点集合  ");
        click(notice, R.id.editable);

        toast("群公告已更新");
        assertEquals("周六上午九点集合", group.notice);
    }

    @Test
    public void aNonMemberBrowsesAnOpenGroupAndJoins() throws Exception {
        Accounts.User me = addUser("amy");
        Accounts.User bob = addUser("bob");
        // Bob owns the group and is its only member, and amy is not in it.
        Im.Group group = backend.im.createGroup(bob.innerAccount, "城市夜跑", List.of());
        // The auth value is set on the backend object before the app loads the group.
        group.auth = 2;
        startOnline(me);

        // the group search opens a group I am not in with its id
        Activity browser = open(BaseFragment.getParIntent(app, group.id, GroupBrowserFragment.class.getName()));
        // The join click is repeated until amy is a member, as the browse page may not have loaded
        // the group when first clicked.
        waitFor("joined", () -> {
            click(browser, R.id.join_btn);
            return group.members.contains(me.innerAccount);
        });
        // The joiner is appended after the owner in the member list.
        assertEquals(List.of(bob.innerAccount, me.innerAccount), group.members);
        roomWithTheApp(bob, group.id);
    }

    @Test
    public void theGroupsQrCodeTypedIntoTheScanScreenOpensItsBrowsePageWhereANonMemberJoins() throws Exception {
        Im.Group group = myGroupWithBob("城市夜跑", false);
        group.auth = 2;
        Activity details = details(group);
        // Earlier started screens are cleared so that next picks up the QR screen and not the
        // conversation or details.
        clearStartedScreens();
        click(details, R.id.gdetial_invite_qr);
        Activity qr = next(details);
        ImageView picture = qr.findViewById(R.id.group_qr_content);
        // The code image is generated asynchronously; a BitmapDrawable appearing means it is
        // drawn.
        waitFor("the code", () -> picture.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // getPixels fills the array row by row as packed ARGB ints, the form RGBLuminanceSource
        // reads.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing binarizes the pixels and decodes the QR symbol back into the text the app put into
        // it.
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();

        // someone not in the group, on this phone, types the code into the chat tab's scan screen
        Accounts.User cat = addUser("cat");
        // The app's chat connection is dropped before logging cat in on the same app, so cat's
        // session replaces amy's.
        AppInstance.getInstance().disconnect();
        startOnline(cat);
        FragmentActivity scan = (FragmentActivity) open(ActivityRouter.getContentIntent(app, QRCodeFragment.class.getName()));
        ((QRCodeFragment) scan.getSupportFragmentManager().getFragments().get(0)).input.setText(code);
        // Clearing started screens makes the browse page the first intent seen after the confirm
        // tap.
        clearStartedScreens();
        tap(scan, "确定");
        // peek leaves the intent in place, so next can still take it.
        waitFor("the browse page", () -> shadowOf(scan).peekNextStartedActivity() != null);
        Activity browser = next(scan);
        // The opened screen must host the group browser, which shows that the scanned code led to
        // the group's browse page.
        assertTrue(((FragmentActivity) browser).getSupportFragmentManager().getFragments().get(0) instanceof GroupBrowserFragment);
        waitFor("joined", () -> {
            click(browser, R.id.join_btn);
            return group.members.contains(cat.innerAccount);
        });
    }

    @Test
    public void singleChatDetailsSetARemarkAndShield() throws Exception {
        Accounts.User me = addUser("amy");
        Accounts.User bob = addUser("bob");
        backend.im.befriend(me.innerAccount, bob.innerAccount);
        startOnline(me);
        Activity conversation = open(ConversionFragment.getSingleChatIntent(app, bob.innerAccount, bob.username));
        ((TopBackBar) conversation.findViewById(R.id.conversion_topbar)).getRighter().performClick();
        Activity details = next(conversation);
        // The profile loads asynchronously; bob's username in the id field shows it is ready.
        waitFor("bob's profile", () -> text(details, R.id.detial_id).equals(bob.username));

        ((SlideSwitchButton) details.findViewById(R.id.detial_shield_slide)).performClick();
        // The backend keeps shielded accounts per user; a user with no entry counts as an empty
        // set.
        waitFor("bob shielded", () -> backend.im.shielded.getOrDefault(me.innerAccount, Set.of()).contains(bob.innerAccount));

        ((TopBackBar) details.findViewById(R.id.detial_topbar)).getRighter().performClick();
        Activity more = next(details);
        click(more, R.id.detial_more_premark);
        // An empty remark must be rejected with its toast before any request is sent.
        answer("");
        toast("备注名不能为空");
        click(more, R.id.detial_more_premark);
        answer("夜跑教练");
        // The remark is read from the backend's per-user map, and an empty map is used when amy
        // has no remarks yet.
        waitFor("the remark", () -> "夜跑教练".equals(backend.im.remarks.getOrDefault(me.innerAccount, java.util.Map.of()).get(bob.innerAccount)));
        // The more screen shows the remark once the answer has come back to it.
        waitFor("the remark shown", () -> text(more, R.id.detial_more_remark_name).equals("夜跑教练"));
    }

    @Test
    public void theCirclePublishesInTheGroupAndTheOwnerDeletesAnArticle() throws Exception {
        Im.Group group = myGroupWithBob("读书会", false);
        // an article bob published in the group's circle
        Articles.Article article = new Articles.Article();
        // The article is put straight into the backend under id 77, in the group's circle and
        // authored by bob, before the circle is opened.
        article.id = "77";
        article.author = bob.username;
        article.groupId = group.id;
        article.title = "本周共读书目";
        article.cover = "";
        article.content = "<p>《边城》</p>";
        backend.articles.articles.put(article.id, article);

        Activity conversation = open(ConversionFragment.getGroupChatIntent(app, group.id, group.name));
        // the circle entry works once the conversation has its group
        Intent[] opened = new Intent[1];
        waitFor("the circle", () -> {
            click(conversation, R.id.pengyouquan);
            // Every started intent is drained and only the one whose CLASS extra names the circle
            // fragment is kept, so other screens started on the way are skipped.
            for (Intent intent; (intent = shadowOf(conversation).getNextStartedActivity()) != null; ) {
                if (GroupCircleFragment.class.getName().equals(intent.getStringExtra(ContentActivity.CLASS))) opened[0] = intent;
            }
            return opened[0] != null;
        });
        Activity circle = open(opened[0]);
        ListView list = circle.findViewById(R.id.list_view);
        // Header and footer views count as adapter items, so the article is present once the count
        // exceeds them.
        waitFor("the article", () -> list.getAdapter() != null
                && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());

        ((TopBackBar) circle.findViewById(R.id.title_bar)).getRighter().performClick();
        // The right icon opens a popup on the application, and its publish entry starts the
        // article editor.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.publish_article).performClick();
        Intent publish = shadowOf(circle).getNextStartedActivity();
        assertEquals(PostArticleActivity.class.getName(), publish.getComponent().getClassName());
        // The editor is given the group id, so a post goes into this group's circle.
        assertEquals(group.id, publish.getStringExtra("groupId"));

        // The first data row comes right after the headers, which is where the single article
        // sits.
        int row = list.getHeaderViewsCount();
        // A fresh row view from getView carries the row's own more-operations listener, which
        // opens the popup.
        list.getAdapter().getView(row, null, list).findViewById(R.id.more_operate).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.take_del).performClick();
        confirm();
        // Deleting goes through the confirm dialog and then the backend, which drops article 77.
        waitFor("the article gone", () -> !backend.articles.articles.containsKey("77"));
        // The list is back to only its headers and footers once the deleted row is gone.
        waitFor("the row gone", () -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount());
    }
}
