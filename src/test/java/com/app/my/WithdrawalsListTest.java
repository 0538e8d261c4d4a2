/*
 * Puts a withdrawal under review through the backend. Checks that the withdraw button does nothing
 * until the backend marks the user approved. Then cancels the withdrawal from the records screen
 * and checks the balance, the stored status and the row count.
 */
package com.app.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.ListView;

import com.youlaishop.app.R;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 消费值 → 提现 (approved users only) → 提现记录: a withdrawal under review is cancelled and its money returns. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalsListTest extends MeScreenTest {

    @Test
    public void cancelAWithdrawalUnderReview() {
        demo().wallets.put("xfmoney", "50.00");
        // Withdrawing 20 of 50.00 through the backend leaves 30.00 and one record, which the
        // records screen lists.
        backend.wallet.withdraw(demo(), "xfmoney", "20");
        Activity me = me("demo", "123456");
        assertNotNull(find(me.getWindow().getDecorView(), "消费钱包"));
        tap(me, "消费值");
        Activity detail = next(me);
        click(detail, R.id.tixian);
        // approve is still unset, so the tap starts no screen.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());

        // Set on the backend record only, so the second tap succeeds once the detail screen asks
        // the backend again.
        backend.wallet.own(demo()).approve = 1;
        click(detail, R.id.tixian);
        Activity withdraw = next(detail);
        tap(withdraw, "提现记录");
        Activity records = next(withdraw);
        assertEquals("30.00", demo().wallets.get("xfmoney"));
        // 撤销之后列表自动下拉刷新，它的动画在这里的主线程上转不完，所以点了不再空转主线程
        find(records.getWindow().getDecorView(), "撤销").performClick();
        assertEquals("50.00", demo().wallets.get("xfmoney"));
        // The status of the first withdrawal is read straight from the backend, and 3 is the value
        // the cancellation leaves there.
        assertEquals(3, backend.wallet.own(demo()).withdrawals.get(0).get("status"));
        // 撤销后只重新载入一次第一页，记录不重复
        assertEquals(1, ((ListView) records.findViewById(R.id.list_view)).getAdapter().getCount());
    }
}
