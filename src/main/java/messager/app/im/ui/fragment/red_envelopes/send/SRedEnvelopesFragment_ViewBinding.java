/*
 * Wires each annotated view of the send-packet fragment to its layout id and clears them again on
 * unbind. The constructor runs against the inflated root view and fills the fragment's view
 * fields, and unbind releases them so the fragment no longer holds the views. The two methods are
 * meant to pair: a second unbind without a new binding throws.
 */
package messager.app.im.ui.fragment.red_envelopes.send;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;

import im.kit.IdRes;

import messager.app.im.ui.view.keyboard.VirtualKeyboardView;

public class SRedEnvelopesFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it becomes null during unbind, and a null here is how a repeated
     * unbind is detected.
     */
    public SRedEnvelopesFragment target;

    /**
     * Each lookup finds the view by id under source and casts it to the field's type; the quoted
     * field name goes into the error raised when the view is missing or has another type. Every
     * annotated field in the fragment is assigned here, so a layout lacking any of these ids fails
     * at bind time rather than on first use.
     */
    public SRedEnvelopesFragment_ViewBinding(SRedEnvelopesFragment target, View source) {
        this.target = target;

        target.mReadEnvelopBar = Utils.findRequiredViewAsType(source, IdRes.read_envelop_bar, "field 'mReadEnvelopBar'", TopBackBar.class);
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, IdRes.read_envelop_tv_total_money, "field 'mTvTotalMoney'", TextView.class);
        target.mIvRandomIcon = Utils.findRequiredViewAsType(source, IdRes.read_envelop_iv_random_icon, "field 'mIvRandomIcon'", ImageView.class);
        target.mTvMoneyUnit = Utils.findRequiredViewAsType(source, IdRes.read_envelop_tv_money_unit, "field 'mTvMoneyUnit'", TextView.class);
        target.mEtMoneyAmount = Utils.findRequiredViewAsType(source, IdRes.read_envelop_et_money_amount, "field 'mEtMoneyAmount'", EditText.class);
        target.mMoneyAmountLayout = Utils.findRequiredViewAsType(source, IdRes.money_amount_layout, "field 'mMoneyAmountLayout'", RelativeLayout.class);
        target.mTvTypeInfo = Utils.findRequiredViewAsType(source, IdRes.read_envelop_tv_type_info, "field 'mTvTypeInfo'", TextView.class);
        target.mTvChangeType = Utils.findRequiredViewAsType(source, IdRes.read_envelop_tv_change_type, "field 'mTvChangeType'", TextView.class);
        target.mTvMoneyCount = Utils.findRequiredViewAsType(source, IdRes.read_envelop_tv_money_count, "field 'mTvMoneyCount'", TextView.class);
        target.mTvCountUnit = Utils.findRequiredViewAsType(source, IdRes.read_envelop_tv_count_unit, "field 'mTvCountUnit'", TextView.class);
        target.mEtMoneyCount = Utils.findRequiredViewAsType(source, IdRes.et_money_count, "field 'mEtMoneyCount'", EditText.class);
        target.mTvGroupCount = Utils.findRequiredViewAsType(source, IdRes.read_envelop_tv_group_count, "field 'mTvGroupCount'", TextView.class);
        target.mMessage = Utils.findRequiredViewAsType(source, IdRes.red_envelopes_message, "field 'mMessage'", TextView.class);
        target.mEdGreeting = Utils.findRequiredViewAsType(source, IdRes.read_envelop_ed_greeting, "field 'mEdGreeting'", EditText.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, IdRes.red_envelopes_tv_money, "field 'mTvMoney'", TextView.class);
        target.mBtnGroupPutMoney = Utils.findRequiredViewAsType(source, IdRes.btn_group_put_money, "field 'mBtnGroupPutMoney'", Button.class);
        target.mFee = Utils.findRequiredViewAsType(source, IdRes.red_envelopes_fee, "field 'mFee'", TextView.class);
        target.mRedEnvelopesKeyboard = Utils.findRequiredViewAsType(source, IdRes.red_envelopes_keyboard, "field 'mRedEnvelopesKeyboard'", VirtualKeyboardView.class);
    }

    /**
     * Clears this.target first so that a repeated call throws IllegalStateException, then sets
     * every view field that the constructor assigned back to null on the fragment.
     */
    @Override
    public void unbind() {
        SRedEnvelopesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReadEnvelopBar = null;
        target.mTvTotalMoney = null;
        target.mIvRandomIcon = null;
        target.mTvMoneyUnit = null;
        target.mEtMoneyAmount = null;
        target.mMoneyAmountLayout = null;
        target.mTvTypeInfo = null;
        target.mTvChangeType = null;
        target.mTvMoneyCount = null;
        target.mTvCountUnit = null;
        target.mEtMoneyCount = null;
        target.mTvGroupCount = null;
        target.mMessage = null;
        target.mEdGreeting = null;
        target.mTvMoney = null;
        target.mBtnGroupPutMoney = null;
        target.mFee = null;
        target.mRedEnvelopesKeyboard = null;
    }
}
