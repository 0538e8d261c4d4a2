package messager.app.im.redpacket;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chat.message.util.MessageHelper;
import app.chat.util.MessageUtils;
import app.common.mvp.base.BaseFragment;
import backend.Accounts;
import backend.Im;
import chat.base.IdRes;
import im.client.core.AppInstance;
import io.reactivex.android.plugins.RxAndroidPlugins;
import messager.app.im.ImStandInTest;
import messager.app.im.ui.fragment.conversion.ConversionFragment;
import messager.app.im.ui.fragment.transfer.TransferSnedFragment;
import org.tigase.messenger.chat.XsyImConversation;
import org.tigase.messenger.chat.XsyMessage;

/**
 * Red packets and transfers from a conversation's input panel, paid through the payment page with
 * the pay password; their chat messages go out over the chat server, and the receiver, logged in
 * next, taps the message's row in the conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest extends ImStandInTest {

    /** The screen this one opens once the request before it is answered (the payment page, a detail). */
    private Activity opened(Activity from) {
        // The wait uses peek so the started screen stays queued for next() to take; the screen
        // starts only after the backend request is answered.
        waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** A payer with 100.00 in money and the pay password set through the setting screen. */
    private Accounts.User payer() {
        Accounts.User payer = addUser("payer");
        payer.wallets.put("money", "100.00");
        // The login password 123456 is the one addUser sets; 135790 becomes the pay password the
        // tests type on the payment page.
        setPayPassword(me(payer.username, "123456"), "135790");
        return payer;
    }

    /** The chat server's account of a receiver who is not online yet, so that its messages wait for it. */
    private Accounts.User receiver(String name) throws Exception {
        Accounts.User user = addUser(name);
        // Logging in once registers the account on the chat server (client() creates it after a
        // refused login); disconnecting leaves it offline so messages are stored for it.
        client(user, "test").disconnect();
        return user;
    }

    /**
     * The app goes offline and comes online as this user (the main screen's permission request put
     * aside); from here answers reach the screens on the main looper, as on a device.
     */
    private void online(Accounts.User user) {
        // Drops the previous user's session first so the singleton cannot keep it through the new
        // login.
        AppInstance.getInstance().disconnect();
        startOnline(user);
        // The identity handler leaves RxAndroid's main-thread scheduler as given, so main-thread
        // work runs when the test idles the looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> scheduler);
        // isLoggedIn alone may not show the switch has finished; this wait also requires the
        // current account to be this user.
        waitFor("the chat login", () -> user.innerAccount.equals(AppInstance.getInstance().getCurrentAccount()));
        // Clears the main screen's permission request so next() later returns the screen the
        // test's tap opened.
        shadowOf(app).clearNextStartedActivities();
    }

    /** The row of the delivered message showing this text, tapped once it has arrived. */
    private void tapRow(Activity chat, String text) {
        waitFor("the delivered message's row", () -> findInList(chat, R.id.lv_con_list, text) != null);
        tap(findInList(chat, R.id.lv_con_list, text), text);
    }

    /** The conversation opened and its red packet row tapped. */
    private Activity tapRedPacket(Intent conversationIntent) {
        Activity chat = open(conversationIntent);
        // The red packet row is found by the string resource the app shows as its red packet
        // label.
        tapRow(chat, chat.getString(R.string.read_packet_tips));
        return chat;
    }

    /** The draw dialog of the tapped red packet row, opened. */
    private void draw(Activity chat) {
        // The draw dialog is shown in the conversation fragment's child fragment manager, so the
        // activity's own manager would not find it.
        ConversionFragment conversation = (ConversionFragment) ((AppCompatActivity) chat).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConversionFragment).findFirst().get();
        waitFor("the draw dialog", () -> conversation.getChildFragmentManager().findFragmentByTag("DrawRedPacketDialog") != null);
        // The click's work is queued on the main looper, hence the idle right after it.
        conversation.getChildFragmentManager().findFragmentByTag("DrawRedPacketDialog").getView().findViewById(R.id.iv_avatar).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void singlePacketPaidWithThePayPasswordIsDrawnByTheReceiver() throws Exception {
        Accounts.User bob = receiver("bob");
        Accounts.User payer = payer();
        online(payer);

        Activity payerChat = open(ConversionFragment.getSingleChatIntent(app, bob.innerAccount, bob.username));
        click(payerChat, R.id.iv_more_send);
        waitFor("the input panel", () -> find(payerChat.getWindow().getDecorView(), "红包") != null);
        tap(payerChat, "红包");
        Activity send = next(payerChat);
        type(send, R.id.single_read_envelop_et_money_amount, "8.8");
        click(send, R.id.single_btn_group_put_money);
        Activity pay = opened(send);
        Intent payIntent = pay.getIntent();
        tap(pay, "余额");
        click(pay, R.id.pay);
        // A wrong pay password shows the wrong-password toast and keeps the page open, so pay is
        // pressed again with the right one.
        answerDialog("000000", "确定");
        assertEquals("支付密码错误", toast());
        click(pay, R.id.pay);
        answerDialog("135790", "确定");
        // 100.00 less 8.8 leaves 91.20.
        assertEquals("91.20", payer.wallets.get("money"));
        // Robolectric does not return the payment page's result by itself; the test delivers
        // RESULT_OK with that page's intent so the sending screen sends the message.
        shadowOf(send).receiveResult(payIntent, Activity.RESULT_OK, null);
        waitFor("the red packet sent", () -> sent(MessageUtils.withAccountDomain(bob.innerAccount), "READ_PACKET_ACTION", pay));

        online(bob);
        Activity bobChat = tapRedPacket(ConversionFragment.getSingleChatIntent(app, payer.innerAccount, payer.username));
        draw(bobChat);
        waitFor("the drawn amount", () -> "8.80".equals(bob.wallets.get("money")));
        waitFor("the receipt sent to the payer", () -> sent(MessageUtils.withAccountDomain(payer.innerAccount), "READ_PACKET_BACK", pay));
        Activity detail = opened(bobChat);
        ListView draws = detail.findViewById(chat.app.IdRes.red_packet_info_list);
        // One draw plus 2, since the adapter counts two more entries beyond the draws (518 expects
        // 3 + 2 the same way).
        waitFor("the detail listing the draw", () -> draws.getAdapter().getCount() == 1 + 2);
        // The typed 8.8 is shown as 8.80 in the summary.
        assertEquals("红包1个，共8.80元", ((TextView) detail.findViewById(chat.app.IdRes.red_packet_info_balance)).getText().toString());
    }

    /** The conversation's last message is of this kind, for this packet or transfer (paid on this page), and has gone out. */
    private static boolean sent(String chatId, String kind, Activity pay) {
        XsyImConversation conversation = AppInstance.getInstance().getChatManager().getConversation(chatId);
        // The conversation may not exist yet and may have no last message; both make the check
        // false rather than throw.
        XsyMessage last = conversation == null ? null : conversation.getLastMessage();
        // The message must be of the kind, marked SUCCESS, and carry the payment page's id in
        // CUSTOM_MSG_ID, so an earlier message of the same kind does not count; a missing extra
        // reads as "" and fails the match.
        return last != null && MessageHelper.hasMsgType(last, kind) && last.getStatus() == XsyMessage.Status.SUCCESS
                && pay.getIntent().getStringExtra("id").equals(last.getExtra("CUSTOM_MSG_ID", ""));
    }

    @Test
    public void aRandomGroupPacketOfThreeSharesDrawnByThreeMembersSumsToTheTotal() throws Exception {
        Accounts.User[] members = {receiver("bob"), receiver("carol"), receiver("dave")};
        Accounts.User payer = payer();
        Im.Group group = backend.im.createGroup(payer.innerAccount, "家人", List.of(members[0].innerAccount, members[1].innerAccount, members[2].innerAccount));
        online(payer);
        // The packet is a group message, so the app must be in the room before it is sent.
        waitForAppInRoom(group.id);

        Intent groupChat = ConversionFragment.getGroupChatIntent(app, group.id, group.name);
        Activity conversation = open(groupChat);
        click(conversation, R.id.iv_more_send);
        waitFor("the input panel", () -> find(conversation.getWindow().getDecorView(), "红包") != null);
        tap(conversation, "红包");
        Activity send = next(conversation);
        type(send, im.kit.IdRes.read_envelop_et_money_amount, "1.00");
        type(send, im.kit.IdRes.et_money_count, "5");
        click(send, im.kit.IdRes.btn_group_put_money);
        // Five shares are refused with the group-count error and the page stays open, so the count
        // is retyped as 3, one per member.
        assertEquals(send.getString(R.string.red_packet_group_count_err), toast());
        type(send, im.kit.IdRes.et_money_count, "3");
        click(send, im.kit.IdRes.btn_group_put_money);
        Activity pay = opened(send);
        tap(pay, "余额");
        click(pay, R.id.pay);
        answerDialog("135790", "确定");
        // Only the 1.00 total leaves the payer: 100.00 to 99.00.
        assertEquals("99.00", payer.wallets.get("money"));
        shadowOf(send).receiveResult(pay.getIntent(), Activity.RESULT_OK, null);
        waitFor("the red packet sent", () -> sent(MessageUtils.withServerDomain(group.id), "READ_PACKET_ACTION", pay));

        BigDecimal sum = BigDecimal.ZERO;
        Activity memberChat = null;
        for (Accounts.User member : members) {
            online(member);
            memberChat = tapRedPacket(groupChat);
            draw(memberChat);
            // Each member's wallet starts empty (read as 0), so a positive balance is exactly that
            // member's share.
            waitFor("the share drawn", () -> new BigDecimal(member.wallets.getOrDefault("money", "0")).signum() > 0);
            sum = sum.add(new BigDecimal(member.wallets.get("money")));
        }
        // BigDecimal.equals also compares scale, so the sum must come out as 1.00 with two
        // decimals, not just equal in value.
        assertEquals(new BigDecimal("1.00"), sum);

        // The detail the last member's conversation opens after the draw lists the three draws and
        // that member's own share; its yearly records count it.
        Activity detail = opened(memberChat);
        // The last member's wallet holds only that member's share.
        String share = members[2].wallets.get("money");
        ListView draws = detail.findViewById(chat.app.IdRes.red_packet_info_list);
        waitFor("the detail listing the draws", () -> draws.getAdapter().getCount() == 3 + 2);
        assertEquals(share + "元", ((TextView) detail.findViewById(chat.app.IdRes.red_packet_info_amount)).getText().toString());
        click(detail, chat.app.IdRes.red_packet_info_year);
        Activity records = next(detail);
        TextView received = records.findViewById(R.id.rp_received_money_amount);
        waitFor("the yearly records", () -> received.getText().length() > 0);
        // compareTo ignores scale, so 0.45 and 0.450 match, while equals would not.
        assertEquals(0, new BigDecimal(share).compareTo(new BigDecimal(received.getText().toString())));
        View row = (View) findInList(records, R.id.red_packet_year_list, payer.nickname).getParent();
        String date = ((TextView) row.findViewById(R.id.year_receive_itme_time)).getText().toString();
        // The date is passed as the failure message, so a mismatch shows the actual text; the
        // pattern is a year-month-day hours:minutes shape.
        assertTrue(date, date.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    /** The panel's function list (EmojiRegistry) has no transfer entry: the screen opens with the intent EmojiFragment.openTransfer builds. */
    private Activity transferScreen(Accounts.User to, String amount) {
        // The intent carries the receiver's chat account and names the transfer fragment class to
        // host.
        Activity send = open(BaseFragment.getParIntent(app, to.innerAccount, TransferSnedFragment.class.getName()));
        TextView friend = send.findViewById(IdRes.transfer_sned_name);
        // Waits for the friend's name to load so the screen's lookup has answered before the
        // amount is typed.
        waitFor("the friend", () -> friend.length() > 0);
        type(send, IdRes.transfer_sned_balance, amount);
        click(send, IdRes.transfer_sned_bt);
        return send;
    }

    /** A transfer paid with the pay password; its chat message goes out. */
    private void transfer(Accounts.User to, String amount) {
        Activity send = transferScreen(to, amount);
        Activity pay = opened(send);
        tap(pay, "余额");
        click(pay, R.id.pay);
        answerDialog("135790", "确定");
        shadowOf(send).receiveResult(pay.getIntent(), Activity.RESULT_OK, null);
        waitFor("the transfer sent", () -> sent(MessageUtils.withAccountDomain(to.innerAccount), "TRANSFER_BANLANCE", pay));
    }

    @Test
    public void aTransferReceivedAndAnotherReturned() throws Exception {
        Accounts.User bob = receiver("bob");
        Accounts.User payer = payer();
        backend.im.befriend(payer.innerAccount, bob.innerAccount);
        online(payer);

        // This first transfer is abandoned on the payment page: back, confirm with no input, and
        // the page finishes with RESULT_CANCELED, so no money moves.
        Activity abandoned = opened(transferScreen(bob, "20"));
        abandoned.onBackPressed();
        answerDialog(null, "确定");
        assertTrue(abandoned.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(abandoned).getResultCode());

        transfer(bob, "20");
        transfer(bob, "30");
        // Only the two paid transfers are taken: 100.00 - 20 - 30 = 50.00.
        assertEquals("50.00", payer.wallets.get("money"));

        online(bob);
        Activity bobChat = open(ConversionFragment.getSingleChatIntent(app, payer.innerAccount, payer.username));
        // Rows are found by their amount text shown with two decimals.
        tapRow(bobChat, "20.00");
        Activity received = opened(bobChat);
        waitFor("the receive button", () -> received.findViewById(R.id.transfer_receive).isShown());
        click(received, R.id.transfer_receive);
        waitFor("the transfer received", () -> "20.00".equals(bob.wallets.get("money")));

        tapRow(bobChat, "30.00");
        TextView reject = opened(bobChat).findViewById(R.id.transfer_detial_tips);
        // The tip text becomes Spanned only once its return link is attached, so the wait precedes
        // reading and clicking the span.
        waitFor("the reject link", () -> reject.getText() instanceof Spanned);
        assertEquals("1天内未确认，将退还给对方。退还", reject.getText().toString());
        ((Spanned) reject.getText()).getSpans(0, reject.length(), ClickableSpan.class)[0].onClick(reject);
        // The 30.00 goes back to the payer (50.00 + 30.00 = 80.00), and bob keeps only the
        // accepted 20.00.
        waitFor("the money returned", () -> "80.00".equals(payer.wallets.get("money")));
        assertEquals("20.00", bob.wallets.get("money"));
    }

    @Test
    public void aTransferOfMillionsKeepsItsCents() throws Exception {
        Accounts.User bob = receiver("bob");
        Accounts.User payer = payer();
        // The balance is raised above the amount so the payment covers a sum in the millions.
        payer.wallets.put("money", "2000000.00");
        backend.im.befriend(payer.innerAccount, bob.innerAccount);
        online(payer);

        transfer(bob, "1234567.89");
        // 2000000.00 - 1234567.89 = 765432.11; any rounding of the amount along the way would
        // change the cents.
        assertEquals("765432.11", payer.wallets.get("money"));
    }
}
