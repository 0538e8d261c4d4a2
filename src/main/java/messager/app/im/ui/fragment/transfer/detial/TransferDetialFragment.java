/*
 * Displays one transfer, fetched by the packet id given as the fragment argument, and lets each
 * side act on it. initViews sets the top bar, creates the presenter and requests the transfer,
 * showing a waiting icon until showTransferInfo renders one of three statuses. That method stores
 * the transfer for later handlers: the receive button calls drawRedPacket, and on success
 * showTransferSuccess asks the presenter to collect the transfer. Span links resend a request or
 * reject the transfer. Whether the current user is the receiver, compared by user id, decides the
 * wording, icons and which actions appear.
 */
package messager.app.im.ui.fragment.transfer.detial;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.ActivityRouter;
import common.app.base.view.RoundImageView;
import common.app.base.view.TopBackBar;

import app.common.util.Logger;
import app.common.util.SpanUtils;
import app.common.mvp.base.BaseFragment;
import app.media.ScreenUtils;
import app.common.FormatUtils;

import chat.base.ColorRes;
import chat.base.DrawableRes;
import chat.base.LayoutIds;
import chat.base.StringIds;

import im.client.core.AppInstance;

import messager.app.im.pojo.redpacket.TransferInfo;
import messager.app.im.ui.dialog.transfer.TranferDialogFragment;
import app.transferdetail.TransferDetailPresenter;
import app.transferdetail.TransferDetailView;
import app.transferdetail.TransferDetailPresenterImpl;

public class TransferDetialFragment extends BaseFragment<TransferDetailPresenter> implements
        TransferDetailView {
    public String packetId;
    @BindView(5113)
    public TopBackBar mTransferDetialTopbar;
    @BindView(5109)
    public RoundImageView mTransferDetialIco;
    @BindView(5110)
    public TextView mTransferDetialName;
    @BindView(5108)
    public TextView mTransferDetialBalance;
    @BindView(5112)
    public TextView mTransferDetialTips;
    @BindView(5111)
    public TextView mTransferDetialTime;
    @BindView(5117)
    public Button mTransferReceive;
    /**
     * Created only when the resend link is tapped, with a fresh listener each time.
     */
    public TranferDialogFragment tranferDialog;
    /**
     * Set by showTransferInfo and read by the span handlers and by showTransferSuccess; it is null
     * until the first result arrives.
     */
    public TransferInfo transferInfo;

    @Override
    public void initViews() {
        mTransferDetialTopbar.setTitleWithBackIcon(StringIds.transfer_detial,
                ColorRes.white,
                DrawableRes.redpacket_left_normal,
                DrawableRes.redpacket_left_press,
                v -> mActivity.finish());
        mTransferDetialTopbar.setBarBackgroundRes(ColorRes.rp_top_red_color);

        // the presenter attaches itself to this view
        new TransferDetailPresenterImpl(this);
        // Needs mPresenter, which the constructor call above provides. The icon set next is a
        // placeholder, replaced once the status is known.
        mPresenter.loadTransferInfo(packetId);
        mTransferDetialIco.setImageResource(DrawableRes.transfer_wait);

    }

    @Override
    public void getBundleData(boolean isNewCreate) {
        super.getBundleData(isNewCreate);
        if (mParamData instanceof String) {
            packetId = (String) mParamData;
        }
    }

    @Override
    public void initEvents() {
        // Shows a titled loading state before asking the presenter to draw the packet; success
        // comes back through showTransferSuccess.
        mTransferReceive.setOnClickListener(v -> {
            setTitle(getString(StringIds.gain_transfer));
            showLoading();
            mPresenter.drawRedPacket(packetId);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScreenUtils.setStatusBarColor(getHostActivity(), 0xFFD24F44);
        View view = inflater.inflate(LayoutIds.fragment_transfer_detial, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showTransferInfo(TransferInfo transferInfo) {
        Logger.log("TransferDetialFragment",transferInfo.toString());
        // Clears any loading state left by the receive or reject actions.
        hindeLoading();
        this.transferInfo = transferInfo;

        // True when the current user is not the receiver. For example, with mReceiveID "42" and
        // logged-in user "42" it is false, so the receiver's wording and actions are shown.
        boolean sendToMe = !TextUtils.equals(transferInfo.mReceiveID, AppInstance.getInstance().getUserId());
        mTransferDetialBalance.setText(FormatUtils.formatResString(StringIds.transfer_banlace_format, transferInfo.mBalance));
        setTouchableSpan(mTransferDetialTips);
        // Statuses other than 1, 2 and 3 match no case, leaving the name, tips, time and button as
        // the layout and earlier calls set them.
        switch (this.transferInfo.mPacketStaus) {
            // waiting to be received
            case 1:
                // Non-receiver side: the link after the tip prefix opens the tip dialog to resend
                // the request.
                if (sendToMe) {
                    mTransferDetialName.setText(FormatUtils.formatResString(StringIds.transfer_detial_name, transferInfo.mNickname));
                    String tips_prefix = getString(StringIds.transfer_detial_tips);
                    String tips_txt = getString(StringIds.transfer_detial_resend);
                    mTransferDetialTips.setText(
                            SpanUtils.createClickableSpan(
                                    tips_prefix + tips_txt,
                                    tips_prefix.length(), (tips_prefix + tips_txt).length(),
                                    ColorRes.default_button_color, ColorRes.default_button_color,
                                    v -> {
                                        tranferDialog = new TranferDialogFragment();
                                        tranferDialog.setOnTipsConfirmListener(data -> {
                                            // An empty tip falls back to the default transfer tip,
                                            // so the request always carries text.
                                            data = TextUtils.isEmpty(data) ? getString(StringIds.transfer_tips_const) : data;
                                            mPresenter.sendTransferRequest(transferInfo.mReceiveID, transferInfo.mBalance, data, packetId);
                                        });
                                        tranferDialog.show(getChildFragmentManager(), tranferDialog.getClass().getSimpleName());
                                    }
                            )
                    );

                } else {
                    // Receiver side: the link passes the packet id, sender id, amount and a fixed
                    // reject message to the presenter, showing loading until it answers.
                    mTransferDetialName.setText(StringIds.wait_receive);
                    String tips_prefix = getString(StringIds.transfer_detial_send_tips);
                    String tips_txt = getString(StringIds.transfer_detial_reback);

                    mTransferDetialTips.setText(
                            SpanUtils.createClickableSpan(
                                    tips_prefix + tips_txt,
                                    tips_prefix.length(), (tips_prefix + tips_txt).length(),
                                    ColorRes.default_button_color, ColorRes.default_button_color,
                                    v -> {
                                        setTitle(getString(StringIds.reject_transfer_tips));
                                        showLoading();
                                        mPresenter.rejectTransfer(packetId, transferInfo.mSendID, transferInfo.mBalance, getString(StringIds.transfer_reject));
                                    }
                            )
                    );
                }
                // The receive button is offered only to the receiver.
                mTransferReceive.setVisibility(sendToMe ? View.GONE : View.VISIBLE);
                mTransferDetialIco.setImageResource(DrawableRes.transfer_wait);
                mTransferDetialTime.setText(
                        FormatUtils.formatResString(
                                StringIds.transfer_begin_time_format, FormatUtils.formatDateTime(transferInfo.mBeginTime)));
                break;

            // received
            case 2:
                // The non-receiver side gets plain text naming the counterpart, while the receiver
                // gets a link to the wallet screen.
                if (sendToMe) {
                    mTransferDetialName.setText(FormatUtils.formatResString(StringIds.transfer_detial_receive, transferInfo.mNickname));
                    mTransferDetialTips.setText(StringIds.transfer_detial_send_receive_tips);

                } else {
                    mTransferDetialName.setText(StringIds.transfer_detial_receive_receive);
                    mTransferDetialTips.setText(SpanUtils.createClickableText(getHostActivity(), StringIds.transfer_detial_receive_tips, ColorRes.default_button_color, ColorRes.default_button_color, v -> {
                        ActivityRouter.startActivity(mActivity, "com.app.my.wallet.NewWalletActivity");
                    }));
                }
                mTransferReceive.setVisibility(View.GONE);
                mTransferDetialIco.setImageResource(DrawableRes.transfer_receive);
                // Start and end times are stacked with a blank line between them.
                SpannableString timeText = new SpannableString(FormatUtils.formatResString(StringIds.transfer_begin_time_format, FormatUtils.formatDateTime(transferInfo.mBeginTime))
                        + "\n\n" + FormatUtils.formatResString(StringIds.transfer_begin_end_format, FormatUtils.formatDateTime(transferInfo.mEndTime)));
                mTransferDetialTime.setText(timeText);

                break;

            // rejected, or returned after more than a day
            case 3:
                // The gap between end and begin times is compared with 24*60*60 = 86400. A gap of
                // 90000 picks the expired wording; a gap of 3600 picks the plain rejected wording.
                boolean isBigTag = (this.transferInfo.mEndTime - this.transferInfo.mBeginTime) > 24 * 60 * 60;
                mTransferDetialName.setText(isBigTag ? StringIds.transfer_detial_send_rejct_expired : StringIds.transfer_detial_send_rejct);
                // The wallet link is shown only on the non-receiver side, but its text is still
                // set for both sides.
                mTransferDetialTips.setVisibility(
                        !sendToMe ? View.GONE : View.VISIBLE);

                String tips_prefix = getString(StringIds.transfer_detial_reject_wallet);
                String tips_txt = getString(StringIds.transfer_detial_wallet);

                mTransferDetialTips.setText(
                        SpanUtils.createClickableSpan(
                                tips_prefix + tips_txt,
                                tips_prefix.length(), (tips_prefix + tips_txt).length(),
                                ColorRes.default_button_color, ColorRes.default_button_color,
                                v -> ActivityRouter.startActivity(mActivity, "com.app.my.wallet.NewWalletActivity")
                        )
                );

                SpannableString rejectTimeText = new SpannableString(FormatUtils.formatResString(StringIds.transfer_begin_time_format, FormatUtils.formatDateTime(transferInfo.mBeginTime))
                        + "\n\n" + FormatUtils.formatResString(StringIds.transfer_reject_format, FormatUtils.formatDateTime(transferInfo.mEndTime)));
                mTransferDetialTime.setText(rejectTimeText);
                mTransferReceive.setVisibility(View.GONE);
                // The icon differs by side.
                mTransferDetialIco.setImageResource(sendToMe ? DrawableRes.transfer_reject : DrawableRes.transfer_reject_receive);
                break;
        }

    }

    @Override
    public void showTransferSuccess() {
        // After a successful draw, collects the transfer using the stored transferInfo, the packet
        // id and a fixed received label.
        mPresenter.collectTransfer(transferInfo.mSendID, getString(StringIds.transfer_detial_receive_receive), transferInfo.mBalance, packetId);
    }
}
