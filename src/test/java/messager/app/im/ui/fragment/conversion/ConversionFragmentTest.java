/*
 * Tests the chat thread opened from the chat tab: sending text and not sending empty text; the
 * long-press menu's revoke, delete, collect and forward; the function grid's collected message,
 * location, video call, camera and video entries; and opening received files and pictures. A
 * screen started for a result is built by hand from the intent the chat started and driven. Its
 * result is then handed back with receiveResult, since Robolectric does not pass results between
 * activities on its own. What was sent is checked in peerGot, the second client's inbox, and what
 * is stored is checked through AppInstance's chat manager or the repository.
 */
package messager.app.im.ui.fragment.conversion;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.youlaishop.app.R;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.junit.Test;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.core.content.FileProvider;

import app.im.chat.ui.fragment.emoji.adapter.EmojiFunctionAdapter;
import app.im.conversation.adapter.ConversationAdapter;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.core.Places;
import common.app.base.activity.ContentActivity;
import common.app.base.view.TopBackBar;
import common.app.my.Photo;
import common.app.qq_file.bean.FileDao;
import common.app.qq_file.bean.FileInfo;
import common.app.im.model.entity.ImCollectList;
import common.app.mall.MapActivity;
import im.client.core.AppInstance;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import messager.app.im.model.ImDataRepository;
import messager.app.im.ui.dialog.conmenu.ContextMenu;
import messager.app.im.ui.fragment.chat.ChatScreenTest;
import messager.app.im.ui.trtcvideo.TRTCMainActivity;

/** The chat thread opened from the chat tab, its input panel and its message menu. */
@RunWith(RobolectricTestRunner.class)
public class ConversionFragmentTest extends ChatScreenTest {

    private int messages() {
        // Counts every message stored in the conversation with the friend, received and sent
        // alike.
        return AppInstance.getInstance().getChatManager().getConversation(other.innerAccount).getAllMessages().size();
    }

    /** Types the text and taps send; the friend gets it and the thread shows it. */
    private void send(Activity chat, String text) throws Exception {
        ((TextView) chat.findViewById(R.id.et_cons_content)).setText(text);
        // With text in the input, iv_more_send sends it; tapFunction uses the same view on an
        // empty input to open the function panel.
        chat.findViewById(R.id.iv_more_send).performClick();
        // peerGot.size() == 1 holds only when nothing else was sent to the friend earlier in the
        // test.
        settle(() -> peerGot.size() == 1 && withText(chat.getWindow().getDecorView(), text) != null);
    }

    @Test
    public void aTypedTextReachesTheFriendAndShowsInTheThread() throws Exception {
        startOnChatTab();
        Activity chat = openChatWithPeer("你好");
        send(chat, "在吗");
        assertEquals("在吗", peerGot.get(0).getBody());
    }

    @Test
    public void anEmptyTextIsNotSent() throws Exception {
        startOnChatTab();
        Activity chat = openChatWithPeer("你好");
        TextView input = chat.findViewById(R.id.et_cons_content);
        // Presses Enter on the still-empty input.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(getMainLooper()).idle();
        // The sleep gives a send time to reach the second client, so an empty inbox is evidence
        // that nothing went out.
        Thread.sleep(500);
        // Only the friend's greeting is stored.
        assertEquals(1, messages());
        assertTrue(peerGot.isEmpty());
    }

    private java.util.List<ImCollectList> collects() {
        // blockingFirst reads the store's first answer for the user's collects on this thread.
        return ImDataRepository.getInstance().mIMyCollectList.getMyCollects(me.innerAccount).blockingFirst();
    }

    /** Long-presses the message with this text, taps the menu item and hands the menu's result back. */
    private void menu(Activity chat, String text, int item) throws Exception {
        withText(chat.getWindow().getDecorView(), text).performLongClick();
        // The long press starts ContextMenu for a result; the intent is taken from the chat's
        // queue.
        ShadowActivity.IntentForResult forResult = shadowOf(chat).getNextStartedActivityForResult();
        Activity menu = Robolectric.buildActivity(ContextMenu.class, forResult.intent).setup().get();
        menu.findViewById(item).performClick();
        // The menu's result code and intent go back to the chat, which then acts on the chosen
        // item.
        shadowOf(chat).receiveResult(forResult.intent, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aSentTextIsRevokedFromTheMenu() throws Exception {
        startOnChatTab();
        Activity chat = openChatWithPeer("你好");
        send(chat, "发错了");
        menu(chat, "发错了", R.id.menu_revoke);
        // Revoking sends the friend a second stanza, and the thread shows a revoke notice in place
        // of the message.
        settle(() -> peerGot.size() == 2 && withText(chat.getWindow().getDecorView(), "你撤回了一条消息") != null);
        assertEquals(null, withText(chat.getWindow().getDecorView(), "发错了"));
        // The second stanza's XML carries the revoke marker.
        assertTrue(peerGot.get(1).toXML().toString().contains("REVOKE_ACTION"));
    }

    @Test
    public void aMessageIsDeletedFromTheMenu() throws Exception {
        startOnChatTab();
        Activity chat = openChatWithPeer("你好");
        menu(chat, "你好", R.id.menu_delete);
        // The message has to be gone from the store and from the screen.
        settle(() -> messages() == 0 && withText(chat.getWindow().getDecorView(), "你好") == null);
    }

    @Test
    public void aMessageIsCollectedFromTheMenu() throws Exception {
        startOnChatTab();
        Activity chat = openChatWithPeer("你好");
        menu(chat, "你好", R.id.menu_collect);
        // Both the success toast and a stored collect must be there.
        settle(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()) && !collects().isEmpty());
        // msg1Content holds the collected text.
        assertEquals("你好", collects().get(0).msg1Content);
    }

    @Test
    public void aCollectedMessageIsSentFromTheInputPanel() throws Exception {
        startOnChatTab();
        Activity chat = openChatWithPeer("明天九点开会");
        menu(chat, "明天九点开会", R.id.menu_collect);
        settle(() -> !collects().isEmpty());
        // Grid position 7 is the entry that opens the collected messages for a result.
        ShadowActivity.IntentForResult picker = tapFunction(chat, 7);
        Activity collectsScreen = Robolectric.buildActivity(ContentActivity.class, picker.intent).setup().get();
        settle(() -> withText(collectsScreen.getWindow().getDecorView(), "明天九点开会") != null);
        // The list is found two parents up from the message's text view.
        ListView list = (ListView) withText(collectsScreen.getWindow().getDecorView(), "明天九点开会").getParent().getParent();
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The picked collect is handed back to the chat, which sends it to the friend.
        shadowOf(chat).receiveResult(picker.intent, shadowOf(collectsScreen).getResultCode(), shadowOf(collectsScreen).getResultIntent());
        settle(() -> peerGot.size() == 1);
        assertEquals("明天九点开会", peerGot.get(0).getBody());
    }

    /** The confirm button of the forward dialog on screen, or null. */
    private static View forwardOk() {
        // Walks the dialogs Robolectric has seen shown and returns the confirm button of the first
        // one still showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.forward_ok) != null) return dialog.findViewById(R.id.forward_ok);
        }
        return null;
    }

    @Test
    public void aMessageIsForwardedFromTheMenu() throws Exception {
        startOnChatTab();
        Activity chat = openChatWithPeer("你好");
        menu(chat, "你好", R.id.menu_forward);
        Activity forward = next(chat);
        ListView latest = forward.findViewById(R.id.forward_latest_list);
        // a row is taken once it shows the friend's name (a tap before its name look-up answers does nothing)
        settle(() -> latest.getAdapter() != null && latest.getAdapter().getCount() > 0 && withText(latest, other.nickname) != null);
        latest.performItemClick(latest.getChildAt(0), 0, 0);
        // Tapping the row opens a confirm dialog.
        settle(() -> forwardOk() != null);
        forwardOk().performClick();
        // The forward screen finishes once the message has gone.
        settle(() -> peerGot.size() == 1 && forward.isFinishing());
        assertEquals("你好", peerGot.get(0).getBody());
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aForwardRowKeepsTheFriendsNameWhenASearchIsCleared() throws Exception {
        startOnChatTab();
        Activity chat = openChatWithPeer("你好");
        menu(chat, "你好", R.id.menu_forward);
        Activity forward = next(chat);
        ListView latest = forward.findViewById(R.id.forward_latest_list);
        settle(() -> latest.getAdapter() != null && withText(latest, other.nickname) != null);
        // Typing a letter and then clearing the search rebuilds the rows.
        type(forward, R.id.forward_search, "o");
        type(forward, R.id.forward_search, "");
        settle(() -> latest.getChildCount() > 0);
        // The friend's name must still be shown after the rows are rebuilt.
        assertTrue(withText(latest, other.nickname) != null);
    }

    @Test
    public void leavingAChatStopsItsCountdownTick() throws Exception {
        startOnChatTab();
        // The chat is built directly so the test keeps its controller and can destroy it.
        ActivityController<ContentActivity> chat = Robolectric.buildActivity(ContentActivity.class,
                ConversionFragment.getSingleChatIntent(app, other.innerAccount, other.nickname)).setup();
        ConversionFragment screen = (ConversionFragment) chat.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        // handler is a private field of ConversationAdapter, read through reflection.
        Field field = ConversationAdapter.class.getDeclaredField("handler");
        field.setAccessible(true);
        Handler tick = (Handler) field.get(screen.conversationAdapter);
        // Waits until a message with what 3 is queued on that handler; this is the countdown tick.
        settle(() -> tick.hasMessages(3));
        chat.pause().stop().destroy();
        // After destroy, no tick with what 3 is left queued.
        assertFalse(tick.hasMessages(3));
    }

    @Test
    public void aPlacePickedOnTheMapIsSentAsALocation() throws Exception {
        // Location and phone-state permissions are granted so the map can open without asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        // Seeds the prefs file named by LocationClient.PREFS with a position and city before the
        // chat starts.
        app.getSharedPreferences(LocationClient.PREFS, 0).edit().putString("latitude", "30.2741")
                .putString("longitude", "120.1551").putString("city", "杭州市").commit();
        // Seeds the prefs file named by Places.PREFS with one place, the one the test expects in
        // the sent message.
        app.getSharedPreferences(Places.PREFS, 0).edit().putString("places",
                "[{\"name\":\"西湖文化广场\",\"address\":\"中山北路\",\"city\":\"杭州市\",\"latitude\":30.2745,\"longitude\":120.1560}]").commit();
        startOnChatTab();
        Activity chat = openChatWithPeer("你在哪");
        // Grid position 2 opens MapActivity for a result.
        ShadowActivity.IntentForResult forResult = tapFunction(chat, 2);
        Activity map = Robolectric.buildActivity(MapActivity.class, forResult.intent).setup().get();
        ListView places = map.findViewById(R.id.main_pois);
        // Row 1 is tapped, so the list must hold at least two rows.
        settle(() -> places.getAdapter().getCount() > 1);
        places.performItemClick(places.getChildAt(1), 1, 1);
        shadowOf(chat).receiveResult(forResult.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        settle(() -> peerGot.size() == 1);
        String sent = peerGot.get(0).toXML().toString();
        // The sent stanza's XML must name the LOCATION type and the chosen place.
        assertTrue(sent, sent.contains("\"type\":\"LOCATION\"") && sent.contains("西湖文化广场"));
    }

    /** Opens the function panel (the add button of the empty input), taps a function; what it started for a result. */
    private static ShadowActivity.IntentForResult tapFunction(Activity chat, int position) {
        // With the input empty, this view opens the function panel instead of sending.
        chat.findViewById(R.id.iv_more_send).performClick();
        shadowOf(getMainLooper()).idle();
        GridView functions = functionGrid(chat.getWindow().getDecorView());
        // The position is passed as both position and id.
        functions.performItemClick(functions.getChildAt(position), position, position);
        // Returns the intent the tap started for a result, so the caller can build that screen and
        // answer it.
        return shadowOf(chat).getNextStartedActivityForResult();
    }

    private static GridView functionGrid(View view) {
        // The grid is told apart from others by its EmojiFunctionAdapter; the search is depth
        // first.
        if (view instanceof GridView && ((GridView) view).getAdapter() instanceof EmojiFunctionAdapter) return (GridView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = functionGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aVideoCallFromTheChatOpensTheCallScreenInTheChatsRoom() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startOnChatTab();
        Activity chat = openChatWithPeer("视频一下");
        // Screens started earlier are dropped, so next(chat) returns the call screen.
        clearStartedScreens();
        // Grid position 6 starts the video call.
        tapFunction(chat, 6);
        // peekNextStartedActivity looks without removing, so next can still take the intent.
        settle(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Activity call = next(chat);
        assertEquals(TRTCMainActivity.class, call.getClass());
        // the room is "1024" and the chat id, read as a number and cut to an int
        int room = new BigDecimal("1024" + other.innerAccount).intValue();
        // intValue narrows the number the way a long is cast to int, so a long id wraps instead of
        // failing; for an inner account of "7" the room would be 10247.
        assertEquals(room, call.getIntent().getIntExtra("room_id", 0));
        assertEquals(me.innerAccount, call.getIntent().getStringExtra("user_id"));
        // The call screen shows three lines: the call status, the room and the user id.
        assertTrue(withText(call.getWindow().getDecorView(), "视频通话中\n房间 " + room + "\n" + me.innerAccount) != null);
    }

    @Test
    public void aReceivedFileIsDownloadedAndOpensInAViewer() throws Exception {
        startOnChatTab();
        Activity chat = openChatWithPeer("发你一个文件");
        byte[] content = "周六九点出发".getBytes(StandardCharsets.UTF_8);
        // The file's bytes are put under the path the message's remoteUrl points at, so the
        // download gets them.
        backend.uploads.files.put("upload/file/plan.txt", content);
        // A FILE message goes to the user as an extension element carrying the message JSON; its
        // size is the content's length.
        peer.sendStanza(peer.getStanzaFactory().buildMessageStanza().to(JidCreate.from(me.innerAccount + "@" + XMPP_DOMAIN))
                .ofType(Message.Type.chat).addExtension(StandardExtensionElement.builder("xsy", "urn:xsy:message")
                        .setText("{\"msgId\":\"file1\",\"type\":\"FILE\",\"body\":{\"fileName\":\"plan.txt\",\"size\":" + content.length
                                + ",\"filePath\":\"/sdcard/plan.txt\",\"localUrl\":\"/sdcard/plan.txt\",\"remoteUrl\":\"" + backend.url() + "upload/file/plan.txt\"}}").build()).build());
        // The file bubble appears once the message is shown in the thread.
        settle(() -> chat.findViewById(R.id.file_bubble) != null);
        // FileProvider keeps its folders by authority for the whole run, and each test has its own data folder
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Screens started earlier are dropped, so the next started intent is the viewer.
        clearStartedScreens();
        chat.findViewById(R.id.file_bubble).performClick();
        settle(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // The viewer must be allowed to read the file's content URI.
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The content URI is read back through the app's resolver, and its bytes must match what
        // the backend served.
        try (InputStream in = app.getContentResolver().openInputStream(viewer.getData())) {
            assertArrayEquals(content, in.readAllBytes());
        }
    }

    @Test
    public void aSearchInTheConversationFindsTheMessage() throws Exception {
        startOnChatTab();
        Activity chat = openChatWithPeer("周六去爬山吗");
        ((TopBackBar) chat.findViewById(R.id.conversion_topbar)).getRighter().performClick();
        // The top bar's right button opens the chat detail screen.
        Activity detail = next(chat);
        detail.findViewById(R.id.detial_content).performClick();
        Activity search = next(detail);
        ((TextView) search.findViewById(R.id.con_search_txt)).setText("爬山");
        // After the query is typed, the test taps con_search_cancel and then expects the message
        // to be listed.
        search.findViewById(R.id.con_search_cancel).performClick();
        settle(() -> withText(search.getWindow().getDecorView(), "周六去爬山吗") != null);
    }

    @Test
    public void aPictureOfTheChatOpensInThePager() throws Exception {
        startOnChatTab();
        String url = backend.url() + "upload/chat/1.jpg";
        // The first thing the friend sends is the picture, so the chat list's only row is this
        // conversation.
        peer.sendStanza(peer.getStanzaFactory().buildMessageStanza().to(JidCreate.from(me.innerAccount + "@" + XMPP_DOMAIN))
                .ofType(Message.Type.chat).addExtension(StandardExtensionElement.builder("xsy", "urn:xsy:message")
                        .setText("{\"msgId\":\"pic1\",\"type\":\"IMAGE\",\"body\":{\"remoteUrl\":\"" + url + "\"}}").build()).build());
        ListView list = main.findViewById(R.id.chat_list);
        settle(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity chat = next(main);
        settle(() -> chat.findViewById(R.id.img_bubble) != null);
        chat.findViewById(R.id.img_bubble).performClick();
        Activity pager = next(chat);
        // The picture opens in Photo, which stays open with the picture's URL as its only image.
        assertEquals(Photo.class, pager.getClass());
        assertFalse(pager.isFinishing());
        assertEquals(java.util.Collections.singletonList(url), pager.getIntent().getStringArrayListExtra("images"));
    }

    @Test
    public void aPhotoTakenWithTheCameraIsSentAsAnImage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 30 JPEG is written to the cache folder to act as the photo taken.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        startOnChatTab();
        Activity chat = openChatWithPeer("拍张照片看看");
        // Grid position 0 opens the camera for a result.
        ShadowActivity.IntentForResult camera = tapFunction(chat, 0);
        // The camera's answer carries the file path and an "image" media type.
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("path", photo.getAbsolutePath()).putExtra("mimeType", "image"));
        settle(() -> peerGot.size() == 1);
        String sent = peerGot.get(0).toXML().toString();
        // The sent stanza must be an IMAGE whose URL lies under the backend's upload/image/ path.
        assertTrue(sent, sent.contains("\"type\":\"IMAGE\"") && sent.contains(backend.url() + "upload/image/"));
        // Exactly one file was uploaded.
        assertEquals(1, backend.uploads.files.size());
    }

    @Test
    public void aVideoFromTheFilesIsSentWithItsLengthInSeconds() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File video = new File(app.getCacheDir(), "trip.mp4");
        Files.write(video.toPath(), new byte[4096]);
        // The retriever reports 12500 ms for the file, and the message is expected to carry length
        // 12: whole seconds, the half dropped.
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "12500");
        // A frame is registered for the file so the retriever can also return a picture from it.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        startOnChatTab();
        Activity chat = openChatWithPeer("发个视频看看");
        // Grid position 4 opens the file chooser for a result.
        ShadowActivity.IntentForResult chooser = tapFunction(chat, 4);
        FileInfo picked = new FileInfo();
        picked.setFilePath(video.getAbsolutePath());
        picked.setFileSize(video.length());
        // the chooser's picks are kept for the whole run
        FileDao.deleteAll();
        // The pick reaches the chat through FileDao, not through the result intent, which is left
        // empty.
        FileDao.insertFile(picked);
        shadowOf(chat).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent());
        settle(() -> peerGot.size() == 1);
        String sent = peerGot.get(0).toXML().toString();
        assertTrue(sent, sent.contains("\"type\":\"VIDEO\"") && sent.contains("\"length\":12,"));
    }
}
