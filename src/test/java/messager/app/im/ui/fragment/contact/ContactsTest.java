/*
 * Exercises contacts, friend requests, follow and fan pages, searches, the phone-book import, a
 * group's member picker and two entry menus. Each test adds users on the backend, starts the app
 * online as one of them and drives its real screens through Robolectric. The helpers build on one
 * another: chatTab starts MainActivity and selects tab 3, contacts taps the contacts entry and
 * turns the pager to a page, and next opens whatever screen the last tap started. Assertions read
 * screens through texts and withText, which see shown views only, and check the backend's relation
 * and fans records.
 */
package messager.app.im.ui.fragment.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.base.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.youlaishop.app.R;

import org.jivesoftware.smack.roster.Roster;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Accounts;
import backend.Im;
import common.app.base.activity.ContentActivity;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import messager.app.im.ImStandInTest;
import messager.app.im.model.ImDataRepository;
import messager.app.im.model.local.im_addfriends.ImAddNewFriendsImpl;
import messager.app.im.model.local.im_friends.ImFriendsImpl;
import messager.app.im.model.local.im_group_member.ImGroupMembermpl;
import messager.app.im.ui.fragment.conversion.ConversionFragment;
import messager.app.im.ui.fragment.new_chat.MyGroupChat;
import messager.app.im.ui.fragment.new_chat.NewChatFragment;

/** Contacts and friends, from the chat tab, against prosody and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest extends ImStandInTest {
    /** The app's main screen, once started. */
    private MainActivity main;

    /** Results reach the screens through the main looper, as in the app, not at once; the IM store is this test's. */
    @Before
    public void resultsOnTheMainLooper() {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> scheduler);
        ImDataRepository.mDataRepository = null;
    }

    /** The app started logged in as this user, online, on its chat tab. */
    protected MainActivity chatTab(Accounts.User user) {
        // Screens started while the app launches are dropped once it is up, so a later next(main)
        // is handed only what the test's own taps start.
        MainActivity main = startOnline(user);
        clearStartedScreens();
        ((TabLayout) main.findViewById(R.id.tl_main)).getTabAt(3).select();
        // Idling runs the tab switch so the selected page's views exist before callers look them
        // up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /** The screen the last tap opened. */
    protected Activity next(Activity from) {
        // Each call removes the oldest started intent, so repeated calls to next walk through
        // screens in the order they were started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // permission requests aside
        while (intent != null && intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity();
        // Fails with this message when nothing, or only component-less intents, were started,
        // rather than with a null inside open.
        assertTrue("a screen was opened", intent != null);
        return open(intent);
    }

    /** The contacts screen, opened from the chat list's contacts entry, on this page. */
    protected Activity contacts(MainActivity main, int page) {
        // Taps the view R.id.lianxiren on the main screen; the activity this starts is taken as
        // the contacts screen.
        click(main, R.id.lianxiren);
        Activity contacts = next(main);
        ((ViewPager) contacts.findViewById(R.id.conntact_vp)).setCurrentItem(page);
        // Idling lets the pager settle on the chosen page and attach its fragment's views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The result is thrown away; the call is made for its measure and layout pass, which makes
        // rows for data loaded since the last frame before callers read the screen.
        texts(contacts);
        return contacts;
    }

    /** Texts of the shown text views, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown needs the view and every ancestor to be visible and attached, so texts on hidden
        // pager pages or gone rows are left out.
        if (view.isShown() && view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Children are visited depth first in index order, so the list follows the tree: a
            // view's own text comes before its children's.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** What the screen shows, laid out anew. */
    protected static List<String> texts(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // Measuring with the decor view's current size as EXACTLY specs and then laying it out at
        // that size gives list views a pass to build rows for data that arrived since the last
        // layout. Without it, new rows would not be children yet and texts would miss them.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        return texts(root);
    }

    /** The first shown view whose text is this one. */
    protected static View withText(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                // The first match in depth-first order wins, so when the same text shows twice the
                // one earlier in the tree is returned.
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row (the nearest view that takes taps) that shows this text. */
    protected static void tap(View root, String text) {
        // The text has to be shown under root, and walking up its parents has to reach a view with
        // a click listener, or the tap has no target.
        View view = withText(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Idling runs what the click posted, such as starting the next screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** bob asks the user to be friends: he follows them and his client asks for their presence. */
    private void friendRequest(Accounts.User bob, Accounts.User me) throws Exception {
        backend.fans.request(bob.innerAccount, me.innerAccount);
        // Sends a presence subscription from a fresh XMPP client logged in as bob to the user's
        // bare JID on XMPP_DOMAIN.
        Roster.getInstanceFor(client(bob, "test")).sendSubscriptionRequest(JidCreate.bareFrom(me.innerAccount + "@" + XMPP_DOMAIN));
    }

    /** bob's friend request reaches the user, who opens it from the contacts' request row; the screen of requests. */
    private Activity openRequest(Accounts.User me, Accounts.User bob) throws Exception {
        main = chatTab(me);
        friendRequest(bob, me);
        // Waits until the app's local new-friends store for the user holds at least one entry.
        // blockingFirst takes the store's first answer on this thread, and that answer is checked
        // for each wait.
        waitFor("the friend request", () -> !new ImAddNewFriendsImpl().getAllNewFriends(me.innerAccount).blockingFirst().isEmpty());
        Activity contacts = contacts(main, 0);
        // Both the request section's label and bob's nickname have to be shown before the row can
        // be tapped.
        waitFor("the request row", () -> texts(contacts).containsAll(List.of("好友请求", bob.nickname)));
        // The tap is looked up only inside the friends list, so a nickname shown on another page
        // cannot be hit.
        tap(contacts.findViewById(R.id.friends_new_re_list), bob.nickname);
        Activity requests = next(contacts);
        // The request screen is returned only once bob's row and its agree button are drawn.
        waitFor("the request to agree", () -> texts(requests).containsAll(List.of(bob.nickname, "同意")));
        return requests;
    }

    @Test
    public void aFriendRequestAgreedShowsInBothFriendsLists() throws Exception {
        Accounts.User me = addUser("amy");
        Accounts.User bob = addUser("bob");
        Activity requests = openRequest(me, bob);
        // operate_btn is the agree button of bob's row.
        click(requests, R.id.operate_btn);
        // The button's label changes once the agreement has gone through, which marks bob as a
        // friend on screen.
        waitFor("bob a friend", () -> texts(requests).contains("查看"));
        // The backend relation of bob to the user must read 1 after agreeing.
        assertEquals(1, backend.im.relation(bob.innerAccount, me.innerAccount));

        // The contacts screen is opened again from main, so its lists are built anew from the
        // store rather than reused.
        Activity again = contacts(main, 0);
        // The contact count label has to show exactly one contact.
        waitFor("bob in my friends", () -> texts(again).contains("1位联系人"));
        List<String> friends = texts(again.findViewById(R.id.friends_new_re_list));
        // The request section is gone, so the request no longer shows as pending.
        assertFalse(friends.contains("好友请求"));
        assertTrue(friends.contains(bob.nickname));
    }

    @Test
    public void aRejectedFriendRequestIsGoneAndMakesNoFriend() throws Exception {
        Accounts.User me = addUser("amy");
        Accounts.User bob = addUser("bob");
        Activity requests = openRequest(me, bob);
        // Climbs from bob's nickname text until the parent is a ListView; that ancestor is bob's
        // row.
        View row = withText(requests.getWindow().getDecorView(), bob.nickname);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        // The long-press listener is called directly with position 0; this rejects the request.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        waitFor("the request gone", () -> texts(requests).contains("暂无好友请求"));
        // After the rejection, the backend relation of the user to bob must read 3.
        assertEquals(3, backend.im.relation(me.innerAccount, bob.innerAccount));
        Activity again = contacts(main, 0);
        // bob still follows the user on the backend, so he is expected on the fans page while
        // absent from the friends list.
        waitFor("the fans page", () -> texts(again.findViewById(R.id.fans_new_re_list)).contains(bob.nickname));
        List<String> friends = texts(again.findViewById(R.id.friends_new_re_list));
        assertFalse(friends.contains("好友请求"));
        assertFalse(friends.contains(bob.nickname));
    }

    @Test
    public void aRequestWithdrawnBeforeItIsAgreedIsRefused() throws Exception {
        Accounts.User me = addUser("amy");
        Accounts.User bob = addUser("bob");
        Activity requests = openRequest(me, bob);
        // bob unfollows again before the answer
        backend.im.unfollow(bob.innerAccount, me.innerAccount);
        // The pending request is also dropped from the user's backend request list, so the server
        // has nothing to agree to.
        backend.fans.requestsOf(me.innerAccount).remove(bob.innerAccount);

        click(requests, R.id.operate_btn);
        // The toast with this text is the refusal; the wait ends when it is the latest toast.
        waitFor("the refusal", () -> "该请求已处理".equals(ShadowToast.getTextOfLatestToast()));
        // No relation is created: the user's relation to bob stays 0.
        assertEquals(0, backend.im.relation(me.innerAccount, bob.innerAccount));
        // The agree button is still there, since nothing was agreed.
        assertTrue(texts(requests).contains("同意"));
    }

    @Test
    public void theFollowAndFansPagesListWhomIFollowAndWhoFollowsMe() {
        Accounts.User me = addUser("amy");
        Accounts.User carol = addUser("carol");
        Accounts.User dave = addUser("dave");
        // request(a, b) records a following b, so the user follows carol and, on the next line,
        // dave follows the user.
        backend.fans.request(me.innerAccount, carol.innerAccount);
        backend.fans.request(dave.innerAccount, me.innerAccount);
        MainActivity main = chatTab(me);
        // One fan in the local store, dave, shows the app has pulled relations from the backend
        // before the pages are read.
        waitFor("the sync of relations", () -> new ImFriendsImpl().getAllFans(me.innerAccount).blockingFirst().size() == 1);

        // Page 1 of the contacts pager holds both the follow and the fans lists.
        Activity contacts = contacts(main, 1);
        waitFor("both pages", () -> texts(contacts).containsAll(List.of(carol.nickname, dave.nickname)));
        List<String> focus = texts(contacts.findViewById(R.id.focus_new_re_list));
        List<String> fans = texts(contacts.findViewById(R.id.fans_new_re_list));
        assertTrue(focus.contains(carol.nickname));
        assertFalse(focus.contains(dave.nickname));
        // The fans list also shows the fan count label for one fan.
        assertTrue(fans.containsAll(List.of(dave.nickname, "1位粉丝")));
        assertFalse(fans.contains(carol.nickname));
    }

    @Test
    public void searchFindsAFriendAndAGroupAndAnEmptyQueryShowsNothing() {
        Accounts.User me = addUser("amy");
        Accounts.User bob = addUser("bob");
        Accounts.User carol = addUser("carol");
        backend.im.befriend(me.innerAccount, bob.innerAccount);
        backend.im.befriend(me.innerAccount, carol.innerAccount);
        // Both groups belong to carol and have no other members; the user reaches them only
        // through search.
        backend.im.createGroup(carol.innerAccount, "周末羽毛球", List.of());
        backend.im.createGroup(carol.innerAccount, "读书会", List.of());
        MainActivity main = chatTab(me);
        // Two synced friends, bob and carol, mean the friend list is in the store before
        // searching.
        waitFor("the sync of friends", () -> new ImFriendsImpl().getAllFriends(me.innerAccount).blockingFirst().size() == 2);

        Activity contacts = contacts(main, 0);
        // Taps the search entry inside the friends list.
        withText(contacts.findViewById(R.id.friends_new_re_list), "搜索").performClick();
        // idleFor moves the looper clock 300 ms ahead as well, so anything the tap posted with a
        // delay runs before the started screen is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Activity search = next(contacts);
        // Types bob's nickname cut to its first six characters; substring throws if the nickname
        // is shorter than six.
        type(search, R.id.search_content, bob.nickname.substring(0, 6));
        waitFor("bob found", () -> texts(search.findViewById(R.id.search_list)).contains(bob.nickname));
        assertFalse(texts(search.findViewById(R.id.search_list)).contains(carol.nickname));
        // A single space counts as an empty query, and the results must clear.
        type(search, R.id.search_content, " ");
        waitFor("the results cleared", () -> texts(search.findViewById(R.id.search_list)).isEmpty());

        // Drops intents main started earlier, so the next(main) below returns the group search
        // screen.
        shadowOf(main).clearNextStartedActivities();
        ((ViewPager) main.findViewById(R.id.conntact_vp)).setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Taps the group search entry on the main screen's pager.
        withText(main.findViewById(R.id.conntact_vp), "输入名称搜索社群").performClick();
        Activity groups = next(main);
        type(groups, R.id.search_content, "羽毛球");
        // Matching on the joined list string finds the group name even when it is only part of a
        // longer text in one view.
        waitFor("the group found", () -> texts(groups.findViewById(R.id.search_list)).toString().contains("周末羽毛球"));
        assertFalse(texts(groups.findViewById(R.id.search_list)).toString().contains("读书会"));
        // A truly empty query must clear the results too.
        type(groups, R.id.search_content, "");
        waitFor("the results cleared", () -> texts(groups.findViewById(R.id.search_list)).isEmpty());
    }

    @Test
    public void aSearchAnsweredAfterItsScreenClosedIsDropped() {
        Accounts.User me = addUser("amy");
        Accounts.User bob = addUser("bob");
        backend.im.befriend(me.innerAccount, bob.innerAccount);
        MainActivity main = chatTab(me);
        // Waits for bob to be in the local friends store, so the search has something to find.
        waitFor("the sync of friends", () -> new ImFriendsImpl().getAllFriends(me.innerAccount).blockingFirst().size() == 1);
        Activity contacts = contacts(main, 0);
        withText(contacts.findViewById(R.id.friends_new_re_list), "搜索").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // The search screen is built from the started intent with its controller kept, so the test
        // can destroy it itself.
        ActivityController<ContentActivity> search = Robolectric.buildActivity(ContentActivity.class,
                shadowOf(contacts).getNextStartedActivity()).setup();

        List<Throwable> crashes = new ArrayList<>();
        // Errors that reach RxJava's global error handler are collected here instead of being
        // thrown.
        RxJavaPlugins.setErrorHandler(crashes::add);
        TestScheduler store = new TestScheduler();
        // While this handler is set, work scheduled on Schedulers.io lands on the TestScheduler
        // and waits there instead of running.
        RxJavaPlugins.setIoSchedulerHandler(s -> store);
        type(search.get(), R.id.search_content, bob.nickname.substring(0, 6));
        // The handler is reset at once, so only the search typed on the line before is held back.
        RxJavaPlugins.setIoSchedulerHandler(null);
        // The screen is fully destroyed while its search is still queued.
        search.pause().stop().destroy();
        // triggerActions now runs the held search and its answer comes back after the screen has
        // gone.
        store.triggerActions();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // An empty list means the late answer raised no error through RxJava.
        assertEquals(List.of(), crashes);
    }

    /** The phone book of the device: one phone-number row per contact, as Android's contacts provider answers the app's query. */
    public static class PhoneBook extends ContentProvider {
        /**
         * A static list, because Robolectric makes the provider instance itself; the test fills it
         * before the provider is registered.
         */
        static final List<String[]> contacts = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes the caller's projection as its columns, and each row fills them in
            // order: id, name, number, the phone item MIME type and null. MatrixCursor.addRow
            // rejects an array of another length, so the query must ask for exactly five columns.
            // Selection, arguments and sort order are ignored, so rows come back in list order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < contacts.size(); i++) {
                // Ids start at 1: two contacts give rows with ids 1 and 2.
                cursor.addRow(new Object[]{i + 1, contacts.get(i)[0], contacts.get(i)[1], ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, null});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The device's phone book holds these {name, number}; the user opens it from the contacts screen. */
    private Activity phoneBook(Accounts.User me, String[]... contacts) {
        // The list is static and outlives a test, so it is emptied before this test's contacts are
        // added.
        PhoneBook.contacts.clear();
        PhoneBook.contacts.addAll(List.of(contacts));
        // Registering under ContactsContract.AUTHORITY sends the app's queries on contacts URIs to
        // PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        // READ_CONTACTS is granted so the app's permission check passes and it can query the phone
        // book.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity screen = contacts(chatTab(me), 0);
        // The phone-book row sits in the friends list of page 0.
        tap(screen.findViewById(R.id.friends_new_re_list), "手机通讯录");
        return next(screen);
    }

    @Test
    public void thePhoneContactsImportShowsARegisteredContactToAdd() {
        Accounts.User me = addUser("amy");
        Accounts.User carol = addUser("carol");
        // carol's entry uses her registered mobile number; the second number matches no backend
        // user.
        Activity phoneBook = phoneBook(me, new String[]{"卡罗尔", carol.mobile}, new String[]{"王阿姨", "13700001111"});
        // Registered contacts show an add-friend button next to their name.
        waitFor("carol registered", () -> texts(phoneBook).containsAll(List.of("卡罗尔", "加好友")));
        // The unregistered contact is listed as well.
        assertTrue(texts(phoneBook).contains("王阿姨"));

        // Taps the first add-friend button under the decor view, which is carol's, the only
        // registered contact.
        withText(phoneBook.getWindow().getDecorView(), "加好友").performClick();
        waitFor("the request sent", () -> "好友请求已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Sending the request leaves the backend relation of the user to carol at 2.
        assertEquals(2, backend.im.relation(me.innerAccount, carol.innerAccount));
        // The backend also holds the user among carol's pending requests.
        assertTrue(backend.fans.requestsOf(carol.innerAccount).contains(me.innerAccount));
    }

    @Test
    public void tappingAnUnregisteredPhoneContactInvitesThemBySms() {
        Accounts.User me = addUser("amy");
        Activity phoneBook = phoneBook(me, new String[]{"王阿姨", "13700001111"});
        waitFor("the contact", () -> texts(phoneBook).contains("王阿姨"));

        tap(phoneBook.getWindow().getDecorView(), "王阿姨");
        // A one-slot array serves as a holder the lambda can write to, since captured locals must
        // be effectively final. The intent read inside the wait is already removed from the queue,
        // so it is kept here.
        Intent[] started = new Intent[1];
        waitFor("the SMS screen", () -> (started[0] = shadowOf(phoneBook).getNextStartedActivity()) != null);
        Intent sms = started[0];
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS goes to the contact's number, as an smsto: URI.
        assertEquals("smsto:13700001111", sms.getDataString());
        // The message text ends with an invite parameter that carries the user's username.
        assertTrue(sms.getStringExtra("sms_body").endsWith("&invite=" + me.username));
    }

    @Test
    public void anOnlineSearchFindsAStrangerByNumberAndReportsNoMatch() {
        Accounts.User me = addUser("amy");
        Accounts.User dave = addUser("dave");
        MainActivity main = chatTab(me);
        Activity contacts = contacts(main, 0);
        withText(contacts.findViewById(R.id.friends_new_re_list), "搜索").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Activity search = next(contacts);

        // Searching by dave's full mobile number; search_searchText starts the online search.
        type(search, R.id.search_content, dave.mobile);
        click(search, R.id.search_searchText);
        waitFor("dave found", () -> texts(search.findViewById(R.id.search_list)).contains(dave.nickname));
        // A number that matches no user gives the no-match toast.
        type(search, R.id.search_content, "13000000000");
        click(search, R.id.search_searchText);
        waitFor("no match reported", () -> "没有找到该用户".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theAtPickerOfAGroupChatListsItsMembers() {
        Accounts.User me = addUser("amy");
        Accounts.User bob = addUser("bob");
        Accounts.User carol = addUser("carol");
        // bob's group has the user and carol as members, three in all with bob.
        Im.Group group = backend.im.createGroup(bob.innerAccount, "周末羽毛球", List.of(me.innerAccount, carol.innerAccount));
        MainActivity main = chatTab(me);
        // Three members in the local store mean the group has synced before the chat opens.
        waitFor("the group members", () -> new ImGroupMembermpl().getAllGroupMember(group.id, me.innerAccount).blockingFirst().size() == 3);

        Activity chat = open(ConversionFragment.getGroupChatIntent(main, group.id, group.name));
        // Typing "@" in the group chat input opens the member picker.
        type(chat, R.id.et_cons_content, "@");
        Activity picker = next(chat);
        waitFor("the members", () -> texts(picker).containsAll(List.of(bob.nickname, carol.nickname)));
        // Filters the picker by carol's nickname cut to six characters.
        type(picker, R.id.gdetial_search, carol.nickname.substring(0, 6));
        // Waiting for bob to drop out shows the filter has applied.
        waitFor("carol alone", () -> !texts(picker).contains(bob.nickname));
        assertTrue(texts(picker).contains(carol.nickname));
    }

    @Test
    public void mySearchOfMyGroupsFindsAGroupIJoined() {
        Accounts.User me = addUser("amy");
        Accounts.User bob = addUser("bob");
        Im.Group group = backend.im.createGroup(bob.innerAccount, "周末羽毛球", List.of(me.innerAccount));
        backend.im.createGroup(bob.innerAccount, "读书会", List.of(me.innerAccount));
        MainActivity main = chatTab(me);
        // bob and the user make two members, so the group has synced.
        waitFor("the group members", () -> new ImGroupMembermpl().getAllGroupMember(group.id, me.innerAccount).blockingFirst().size() == 2);

        ((ViewPager) main.findViewById(R.id.conntact_vp)).setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        withText(main.findViewById(R.id.conntact_vp), "我的群聊").performClick();
        // The intent main started is built as MyGroupChat and set up directly, giving the test the
        // screen object to click on.
        Activity myGroups = Robolectric.buildActivity(MyGroupChat.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // search is the search entry on the my-groups screen.
        click(myGroups, R.id.search);
        Activity search = next(myGroups);
        type(search, R.id.search_content, "羽毛球");
        waitFor("the group found", () -> texts(search.findViewById(R.id.search_list)).toString().contains("周末羽毛球"));
        // Only the group whose name holds the query is listed.
        assertFalse(texts(search.findViewById(R.id.search_list)).toString().contains("读书会"));
    }

    @Test
    public void theChatTabsAddFriendsMenuOpensTheInvitationScreen() {
        MainActivity main = chatTab(addUser("amy"));
        click(main, R.id.right_btn);
        // The menu is read from the attached NewChatFragment's popupMenu field; get() throws if no
        // such fragment is attached.
        PopupWindow menu = ((NewChatFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof NewChatFragment).findFirst().get()).popupMenu;
        // right_btn on the chat tab shows the menu.
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.tv_add_friends).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Picking an item dismisses the menu.
        assertFalse(menu.isShowing());

        Activity invitation = next(main);
        assertTrue(texts(invitation).contains("添加好友"));
        // The invitation screen's phone-contacts entry opens a screen showing the phone contacts
        // label.
        click(invitation, R.id.new_invitation_contatc);
        assertTrue(texts(next(invitation)).contains("手机联系人"));
    }

    @Test
    public void theAddPagesCreateGroupEntryOpensTheFriendPicker() {
        Accounts.User me = addUser("amy");
        Accounts.User bob = addUser("bob");
        backend.im.befriend(me.innerAccount, bob.innerAccount);
        MainActivity main = chatTab(me);
        // Waits for bob to be synced as a friend, since he is the one to pick.
        waitFor("the sync of friends", () -> new ImFriendsImpl().getAllFriends(me.innerAccount).blockingFirst().size() == 1);

        // Page 3 of the contacts pager holds the create-group entry.
        Activity contacts = contacts(main, 3);
        // add_group_chat opens the friend picker.
        click(contacts, R.id.add_group_chat);
        Activity picker = next(contacts);
        waitFor("bob to pick", () -> texts(picker).contains(bob.nickname));

        // a friend tapped among the search results is picked, and the results empty
        picker.findViewById(R.id.create_group_search).requestFocus();
        ((TextView) picker.findViewById(R.id.create_group_search)).setText(bob.nickname);
        // Search results show in their own list, apart from the friend list.
        ListView found = picker.findViewById(R.id.create_group_search_list);
        // Exactly one match, bob, must be listed before it is tapped.
        waitFor("bob found", () -> found.getAdapter().getCount() == 1);
        // The shadow's performItemClick taps position 0 through the list's item click listener.
        shadowOf(found).performItemClick(0);
        // A layout pass at 480 by 800 rebuilds the rows from the adapter, so the child count shows
        // the results after they were emptied.
        found.layout(0, 0, 480, 800);
        assertEquals(0, found.getChildCount());
        // The confirm button's label carries the number picked in brackets: (1), for bob alone.
        assertEquals("确定(1)", ((TextView) picker.findViewById(R.id.create_group_search_ok)).getText().toString());
    }
}
