/*
 * Lets the user send a money transfer to a friend found through the packet id passed as the
 * fragment argument. getBundleData captures that id. initViews builds the top bar, the tip text
 * and its edit dialog, then creates the presenter and asks it for the friend's profile, which
 * arrives in showUserInfo. Pressing send hands the amount and tip to the presenter, and its result
 * in showTransferResult opens a payment screen. Only a successful return from that screen makes
 * onActivityResult send the transfer message and close the activity.
 */
package messager.app.im.ui.fragment.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.ActivityRouter;
import common.app.base.view.RoundImageView;
import common.app.base.view.TopBackBar;
import common.app.im.model.entity.Friends;

import app.common.util.Logger;
import app.common.util.SpanUtils;
import app.common.mvp.base.BaseFragment;
import app.media.ScreenUtils;
import app.media.picker.ImageLoaderUtils;
import app.common.FormatUtils;

import chat.base.ColorRes;
import chat.base.DrawableRes;
import chat.base.LayoutIds;
import chat.base.StringIds;
import app.transfer.TransferPresenter;
import app.transfer.TransferView;
import app.transfer.TransferPresenterImpl;

import messager.app.im.pojo.redpacket.RedPaketSBack;
import messager.app.im.ui.dialog.transfer.TranferDialogFragment;

public class TransferSnedFragment extends BaseFragment<TransferPresenter> implements
        TransferView {

    /**
     * Read in getBundleData and passed to loadUserInfo; it stays null when the argument is not a
     * String.
     */
    public String packetId;
    @BindView(5120)
    public RoundImageView mTransferSnedIco;
    @BindView(5123)
    public TopBackBar mTransferSnedTopbar;
    @BindView(5121)
    public TextView mTransferSnedName;
    @BindView(5118)
    public EditText mTransferSnedBalance;
    @BindView(5119)
    public Button mTransferSnedBt;
    public Friends friend;
    @BindView(5122)
    public TextView mTransferSnedTips;
    /**
     * One dialog instance is reused by both clickable tip spans, and its confirm listener rewrites
     * tipsText.
     */
    public TranferDialogFragment tranferDialog;

    @Override
    public void initViews() {
        // Seeds tipsText with the default tip, so a send without editing still carries a message.
        tipsText = getString(StringIds.transfer_tips_const);
        mTransferSnedTopbar.setTitleWithBackIcon(StringIds.transfer,
                ColorRes.white,
                DrawableRes.redpacket_left_normal,
                DrawableRes.redpacket_left_press,
                v -> mActivity.finish());
        mTransferSnedTopbar.setBarBackgroundRes(ColorRes.rp_top_red_color);
        tranferDialog = new TranferDialogFragment();
        // An empty confirmation leaves the previous tip untouched. Otherwise the tip is shown
        // followed by the change-tips text, and only that suffix is clickable. With tip "Hi" and a
        // 6-character suffix, the span covers characters 2 to 8 and reopens the dialog.
        tranferDialog.setOnTipsConfirmListener(data -> {
            if (TextUtils.isEmpty(data))
                return;
            tipsText = data;
            String reset = mActivity.getString(StringIds.transfer_change_tips);
            Logger.log("TransferSnedFragment", tipsText + reset);
            mTransferSnedTips.setText(
                    SpanUtils.createClickableSpan
                            (
                                    tipsText + reset, tipsText.length(), (tipsText + reset).length(),
                                    ColorRes.default_button_color, ColorRes.default_button_color,
                                    v -> {
                                        tranferDialog.show(getChildFragmentManager(), tranferDialog.getClass().getSimpleName());
                                    }
                            )
            );
        });
        // The first tips text is a fully clickable resource string that opens the same dialog.
        mTransferSnedTips.setText(
                SpanUtils.createClickableText
                        (
                                getHostActivity(), StringIds.transfer_tips,
                                ColorRes.default_button_color, ColorRes.default_button_color,
                                v -> {
                                    tranferDialog.show(getChildFragmentManager(), tranferDialog.getClass().getSimpleName());
                                }
                        )
        );
        setTouchableSpan(mTransferSnedTips);
        // the presenter attaches itself to this view
        new TransferPresenterImpl(this);
        // Relies on the presenter constructor above having set mPresenter; swapping these two
        // lines would dereference a null presenter.
        mPresenter.loadUserInfo(packetId);
    }

    @Override
    public void getBundleData(boolean isNewCreate) {
        // Passes true to the base class regardless of isNewCreate. A non-String argument leaves
        // packetId unchanged.
        super.getBundleData(true);
        if (mParamData instanceof String) {
            packetId = (String) mParamData;
        }
    }

    @Override
    public void initEvents() {
        mTransferSnedBt.setOnClickListener(v -> {
            // Nothing is sent until showUserInfo has stored the friend.
            if (friend == null)
                return;
            String sned = mTransferSnedBalance.getText().toString().trim();
            // Empty input and amounts that parse to zero or less return silently, e.g. "0" or
            // "0.00". An amount like "12.5" passes and is sent as the trimmed string, not as the
            // parsed float.
            if (
                    TextUtils.isEmpty(sned) ||
                            !(Float.parseFloat(sned) > 0)
            ) {
                return;

            }
            mPresenter.sendTransfer(friend.account, sned, tipsText);

        });
        mTransferSnedBalance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keep at most two decimal places and prefix a lone "." with "0"
                String sned = s.toString();
                if (sned.contains(".")) {
                    // Counts the digits after the point. For "12.345", indexOf gives 2, so 6 - 1 -
                    // 2 = 3; that is over the limit, so the text is cut to "12.34" and
                    // reformatted. The setText call fires this watcher again with the shorter
                    // text, which then passes the check.
                    int length = sned.length() - 1 - sned.indexOf(".");
                    if (length > 2) {
                        sned = sned.substring(0, sned.indexOf(".") + 3);
                        mTransferSnedBalance.setText(FormatUtils.formatDecimal(Double.valueOf(sned)));
                    }
                    // Only a lone point reaches here with length 1, and it becomes "0.".
                    if (sned.trim().length() == 1) {
                        mTransferSnedBalance.setText("0" + sned);
                    }
                    // Puts the caret back at the end after any edit containing a point, since
                    // replacing the text through setText does not keep it there.
                    Editable text = mTransferSnedBalance.getText();
                    mTransferSnedBalance.setSelection(text.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Colours the host activity's status bar before the view is inflated.
        ScreenUtils.setStatusBarColor(getHostActivity(), 0xFFD24F44);
        View view = inflater.inflate(LayoutIds.fragment_transfer_sned, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showUserInfo(Friends friends) {
        // Storing the friend enables the send button; the avatar and nickname fill the header.
        friend = friends;
        ImageLoaderUtils.loadHeadImage(mActivity, friends.avatar, mTransferSnedIco);
        mTransferSnedName.setText(friend.nickName);
    }

    /**
     * Declared here but first set in initViews. It is sent both with the request and with the
     * follow-up message.
     */
    public String tipsText = "";
    /**
     * Payment order from the presenter, kept so that onActivityResult can pass its id after
     * payment.
     */
    public RedPaketSBack redPacket;

    @Override
    public void showTransferResult(RedPaketSBack redPaketSBack) {
        redPacket = redPaketSBack;
        // The payment screen is resolved by class name through ActivityRouter and receives the
        // order id and type as extras.
        Intent intent = ActivityRouter.getIntent(mActivity, "common.app.mall.PaymentOptions");
        intent.putExtra("id", redPaketSBack.mId);
        intent.putExtra("orderType", redPaketSBack.mTname);
        // The red-packet page marker: an abandoned payment closes without RESULT_OK, so no unpaid
        // transfer message goes out.
        intent.putExtra("fromPage", "red");
        // 0x1001 is the request code that onActivityResult checks before sending.
        startActivityForResult(intent, 0x1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code or request leaves the fragment open with nothing sent. The amount
        // is read again from the input field here, so it is whatever the field holds when payment
        // returns.
        if (Activity.RESULT_OK == resultCode && requestCode == 0x1001) {
            mPresenter.sendTransferToUser(friend.account, mTransferSnedBalance.getText().toString().trim(), tipsText, redPacket.mId);
            mActivity.finish();
        }
    }


}
