package messager.app.im.redpacket;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.app.my.MeScreenTest;
import com.youlaishop.app.R;

import org.junit.Before;
import org.junit.Test;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.app.lg4e.model.LoginDataRepository;
import io.reactivex.observers.TestObserver;
import static android.os.Looper.getMainLooper;
import backend.Accounts;
import io.reactivex.android.plugins.RxAndroidPlugins;
import backend.Backend;
import messager.app.im.ui.fragment.conversion.ConversionFragment;

import static org.robolectric.Shadows.shadowOf;

/** Red packets from a conversation's input panel, paid through the payment page with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest extends MeScreenTest {

    /** The IM data layer's requests run on the computation scheduler: here on the calling thread, like the others. */
    @Before
    public void requestsOnTheCallingThread() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /** The payment page sets its views after asking for the pay rule, so its answers come on the main looper as over a network. */
    protected Activity pay(Activity from) {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> scheduler);
        Activity pay = next(from);
        return pay;
    }

    @Test
    public void singlePacketPaidWithThePayPasswordIsDrawnByTheReceiver() {
        Accounts.User bob = backend.accounts.addUser("bob001", "13900000011", Backend.md5("123456"));
        demo().wallets.put("money", "100.00");
        Activity me = me("demo", "123456");
        setPayPassword(me, "135790");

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
}
