package messager.app.im.redpacket;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.math.BigDecimal;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.lg4e.model.LoginDataRepository;
import com.app.my.MeScreenTest;
import com.youlaishop.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.mvp.base.BaseFragment;
import backend.Accounts;
import backend.Backend;
import chat.base.IdRes;
import common.app.im.model.db.DBHelper;
import common.app.im.model.entity.Friends;
import common.app.im.model.entity.ImGroup;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import messager.app.im.model.ImDataRepository;
import messager.app.im.ui.fragment.conversion.ConversionFragment;
import messager.app.im.ui.fragment.red_envelopes.detial.RedEnvelopesDetialFragment;
import messager.app.im.ui.fragment.transfer.TransferSnedFragment;

/**
 * Red packets and transfers from a conversation's input panel, paid through the payment page with
 * the pay password. The IM core can't deliver their chat messages here yet, so the receiver acts
 * through the conversation's presenter (the red packet row's tap) and the app's repository.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest extends MeScreenTest {

    /**
     * The IM data layer's requests run on the computation scheduler: here on the calling thread,
     * like the others; its repository is made again over this test's database.
     */
    @Before
    public void requestsOnTheCallingThread() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        ImDataRepository.mDataRepository = null;
    }

    /** The payment page sets its views after asking for the pay rule, so its answers come on the main looper as over a network. */
    protected Activity pay(Activity from) {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> scheduler);
        Activity pay = next(from);
        return pay;
    }

    /** demo pays (100.00 in money, its pay password set through the setting screen); bob001 is the other party. */
    private Accounts.User payerAndBob() {
        Accounts.User bob = backend.accounts.addUser("bob001", "13900000011", Backend.md5("123456"));
        demo().wallets.put("money", "100.00");
        setPayPassword(me("demo", "123456"), "135790");
        return bob;
    }

    @Test
    public void singlePacketPaidWithThePayPasswordIsDrawnByTheReceiver() {
        Accounts.User bob = payerAndBob();

        Activity chat = open(ConversionFragment.getSingleChatIntent(app, bob.innerAccount, "bob001"));
        click(chat, R.id.iv_more_send);
        tap(chat, "红包");
        Activity send = next(chat);
        type(send, R.id.single_read_envelop_et_money_amount, "8.8");
        click(send, R.id.single_btn_group_put_money);
        Intent payIntent = shadowOf(send).peekNextStartedActivity();
        Activity pay = pay(send);
        tap(pay, "余额");
        click(pay, R.id.pay);
        answerDialog("000000", "确定");
        assertEquals("支付密码错误", toast());
        click(pay, R.id.pay);
        answerDialog("135790", "确定");
        assertEquals("91.20", demo().wallets.get("money"));
        shadowOf(send).receiveResult(payIntent, Activity.RESULT_OK, null);

        // The receiver's conversation; without the IM core's message row, the row's tap (the presenter's loadRedPacket) is made here.
        LoginDataRepository.getInstance().login("bob001", "123456", "", "", "", new TestObserver<>());
        Activity bobChat = open(ConversionFragment.getSingleChatIntent(app, demo().innerAccount, "demo"));
        ConversionFragment conversation = null;
        for (Fragment f : ((AppCompatActivity) bobChat).getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversionFragment) conversation = (ConversionFragment) f;
        }
        conversation.conversationAdapter.getPresenter().loadRedPacket(null, payIntent.getStringExtra("id"));
        shadowOf(getMainLooper()).idle();
        conversation.getChildFragmentManager().findFragmentByTag("DrawRedPacketDialog").getView().findViewById(R.id.iv_avatar).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("8.80", bob.wallets.get("money"));
    }

    /** The panel's function list (EmojiRegistry) has no transfer entry: the screen opens with the intent EmojiFragment.openTransfer builds. */
    private Activity transferScreen(Accounts.User to) {
        return open(BaseFragment.getParIntent(app, to.innerAccount, TransferSnedFragment.class.getName()));
    }

    private String transfer(Accounts.User to, String amount, String password) {
        Activity send = transferScreen(to);
        type(send, IdRes.transfer_sned_balance, amount);
        click(send, IdRes.transfer_sned_bt);
        Intent payIntent = shadowOf(send).peekNextStartedActivity();
        Activity pay = pay(send);
        tap(pay, "余额");
        click(pay, R.id.pay);
        answerDialog(password, "确定");
        return payIntent.getStringExtra("id");
    }

    @Test
    public void aTransferReceivedAndAnotherReturned() {
        Accounts.User bob = payerAndBob();
        Friends friend = new Friends();
        friend.account = bob.innerAccount;
        friend.owner = demo().innerAccount;
        friend.nickName = "bob001";
        friend.relation = 1;
        DBHelper.getInstance().getFriendsDao().insert(friend);

        Activity send = transferScreen(bob);
        type(send, IdRes.transfer_sned_balance, "20");
        click(send, IdRes.transfer_sned_bt);
        Activity abandoned = pay(send);
        abandoned.onBackPressed();
        answerDialog(null, "确定");
        assertTrue(abandoned.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(abandoned).getResultCode());

        String received = transfer(bob, "20", "135790");
        String returned = transfer(bob, "30", "135790");
        assertEquals("50.00", demo().wallets.get("money"));

        LoginDataRepository.getInstance().login("bob001", "123456", "", "", "", new TestObserver<>());
        ImDataRepository.getInstance().drawSingleRedPacket(received, ignored());
        ImDataRepository.getInstance().transferReject(returned, demo().innerAccount, "30", "", ignored());
        assertEquals("20.00", bob.wallets.get("money"));
        assertEquals("80.00", demo().wallets.get("money"));
    }
    private static DisposableObserver<Boolean> ignored() {
        return new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean drawn) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /** The member who draws: logged in, in the conversation, the red packet row's tap made through its presenter, the packet opened. */
    private void draw(Accounts.User member, Intent conversationIntent, String packetId) {
        LoginDataRepository.getInstance().login(member.username, "123456", "", "", "", new TestObserver<>());
        Activity memberChat = open(conversationIntent);
        ConversionFragment conversation = null;
        for (Fragment f : ((AppCompatActivity) memberChat).getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversionFragment) conversation = (ConversionFragment) f;
        }
        conversation.conversationAdapter.getPresenter().loadRedPacket(null, packetId);
        shadowOf(getMainLooper()).idle();
        conversation.getChildFragmentManager().findFragmentByTag("DrawRedPacketDialog").getView().findViewById(R.id.iv_avatar).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aRandomGroupPacketOfThreeSharesDrawnByThreeMembersSumsToTheTotal() {
        Accounts.User bob = payerAndBob();
        Accounts.User carol = backend.accounts.addUser("carol01", "13900000012", Backend.md5("123456"));
        Accounts.User dave = backend.accounts.addUser("dave001", "13900000013", Backend.md5("123456"));
        ImGroup group = new ImGroup();
        group.groupId = "g1";
        group.groupName = "家人";
        group.gType = "";
        group.groupOwner = demo().innerAccount;
        group.mMemberCount = 3;
        group.rowOwner = demo().innerAccount;
        DBHelper.getInstance().getImGroupDao().insert(group);

        Intent groupChat = ConversionFragment.getGroupChatIntent(app, "g1", "家人");
        Activity conversation = open(groupChat);
        click(conversation, R.id.iv_more_send);
        tap(conversation, "红包");
        Activity send = next(conversation);
        type(send, im.kit.IdRes.read_envelop_et_money_amount, "1.00");
        type(send, im.kit.IdRes.et_money_count, "4");
        click(send, im.kit.IdRes.btn_group_put_money);
        assertEquals(send.getString(R.string.red_packet_group_count_err), toast());
        type(send, im.kit.IdRes.et_money_count, "3");
        click(send, im.kit.IdRes.btn_group_put_money);
        Intent payIntent = shadowOf(send).peekNextStartedActivity();
        Activity pay = pay(send);
        tap(pay, "余额");
        click(pay, R.id.pay);
        answerDialog("135790", "确定");
        assertEquals("99.00", demo().wallets.get("money"));

        BigDecimal sum = BigDecimal.ZERO;
        for (Accounts.User member : new Accounts.User[]{bob, carol, dave}) {
            draw(member, groupChat, payIntent.getStringExtra("id"));
            BigDecimal share = new BigDecimal(member.wallets.get("money"));
            assertTrue(share.compareTo(new BigDecimal("0.01")) >= 0);
            sum = sum.add(share);
        }
        assertEquals(new BigDecimal("1.00"), sum);

        // The detail the conversation opens after a draw (here with its intent: without the IM
        // message the receipt fails first) lists the three draws and the user's own share; its
        // yearly records count it.
        Activity detail = open(BaseFragment.getParIntent(app, payIntent.getStringExtra("id"), RedEnvelopesDetialFragment.class.getName()));
        assertEquals(dave.wallets.get("money") + "元", ((TextView) detail.findViewById(chat.app.IdRes.red_packet_info_amount)).getText().toString());
        assertEquals(3 + 2, ((ListView) detail.findViewById(chat.app.IdRes.red_packet_info_list)).getAdapter().getCount());
        click(detail, chat.app.IdRes.red_packet_info_year);
        Activity records = next(detail);
        assertEquals(0, new BigDecimal(dave.wallets.get("money")).compareTo(
                new BigDecimal(((TextView) records.findViewById(R.id.rp_received_money_amount)).getText().toString())));
    }
}
