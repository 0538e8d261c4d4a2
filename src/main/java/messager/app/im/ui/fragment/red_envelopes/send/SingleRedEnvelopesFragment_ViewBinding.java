/*
 * Fills the fragment's view fields from the inflated layout and clears them again. The constructor
 * looks up each id in source with Butter Knife's findRequiredViewAsType, which throws an exception
 * naming the field if a view is missing or of the wrong type. unbind may run once: it drops the
 * target reference first, so a second call throws IllegalStateException, and then nulls each field
 * so the fragment stops holding the views.
 */
package messager.app.im.ui.fragment.red_envelopes.send;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;

import im.core.IdRes;

import messager.app.im.ui.view.keyboard.VirtualKeyboardView;

/**
 * Function: 单聊发红包视图绑定
 */
public class SingleRedEnvelopesFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    public SingleRedEnvelopesFragment target;

    /**
     * Every field here is required, so the layout must contain each of these ids with a matching
     * view type.
     */
    public SingleRedEnvelopesFragment_ViewBinding(SingleRedEnvelopesFragment target, View source) {
        this.target = target;

        target.mSingleReadEnvelopBar = Utils.findRequiredViewAsType(source, IdRes.single_read_envelop_bar, "field 'mSingleReadEnvelopBar'", TopBackBar.class);
        target.mSingleReadEnvelopTvTotalMoney = Utils.findRequiredViewAsType(source, IdRes.single_read_envelop_tv_total_money, "field 'mSingleReadEnvelopTvTotalMoney'", TextView.class);
        target.mSingleReadEnvelopTvMoneyUnit = Utils.findRequiredViewAsType(source, IdRes.single_read_envelop_tv_money_unit, "field 'mSingleReadEnvelopTvMoneyUnit'", TextView.class);
        target.mSingleReadEnvelopEtMoneyAmount = Utils.findRequiredViewAsType(source, IdRes.single_read_envelop_et_money_amount, "field 'mSingleReadEnvelopEtMoneyAmount'", EditText.class);
        target.mSingleMoneyAmountLayout = Utils.findRequiredViewAsType(source, IdRes.single_money_amount_layout, "field 'mSingleMoneyAmountLayout'", RelativeLayout.class);
        target.mSingleRedEnvelopesMessage = Utils.findRequiredViewAsType(source, IdRes.single_red_envelopes_message, "field 'mSingleRedEnvelopesMessage'", TextView.class);
        target.mSingleReadEnvelopEdGreeting = Utils.findRequiredViewAsType(source, IdRes.single_read_envelop_ed_greeting, "field 'mSingleReadEnvelopEdGreeting'", EditText.class);
        target.mSingleRedEnvelopesTvMoney = Utils.findRequiredViewAsType(source, IdRes.single_red_envelopes_tv_money, "field 'mSingleRedEnvelopesTvMoney'", TextView.class);
        target.mSingleBtnGroupPutMoney = Utils.findRequiredViewAsType(source, IdRes.single_btn_group_put_money, "field 'mSingleBtnGroupPutMoney'", Button.class);
        target.mSingleRedEnvelopesFee = Utils.findRequiredViewAsType(source, IdRes.single_red_envelopes_fee, "field 'mSingleRedEnvelopesFee'", TextView.class);
        target.mSingleRedEnvelopesKeyboard = Utils.findRequiredViewAsType(source, IdRes.single_red_envelopes_keyboard, "field 'mSingleRedEnvelopesKeyboard'", VirtualKeyboardView.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the field be cleared before the views are released.
        SingleRedEnvelopesFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these releases the view references held by the fragment; code that runs after
        // unbind sees null here, which onBackPressed checks for the pad.
        target.mSingleReadEnvelopBar = null;
        target.mSingleReadEnvelopTvTotalMoney = null;
        target.mSingleReadEnvelopTvMoneyUnit = null;
        target.mSingleReadEnvelopEtMoneyAmount = null;
        target.mSingleMoneyAmountLayout = null;
        target.mSingleRedEnvelopesMessage = null;
        target.mSingleReadEnvelopEdGreeting = null;
        target.mSingleRedEnvelopesTvMoney = null;
        target.mSingleBtnGroupPutMoney = null;
        target.mSingleRedEnvelopesFee = null;
        target.mSingleRedEnvelopesKeyboard = null;
    }
}
