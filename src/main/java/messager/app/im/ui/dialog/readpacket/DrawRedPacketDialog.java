/*
 * Shows a red packet, lets the user tap the avatar to open it, and reports the outcome through
 * OpenResultListener. newInstance packs the packet info, id and group flag into the arguments, and
 * readArguments unpacks them into fields. initViews hides every view, creates the presenter and
 * calls updateViews, which decides from the packet info which views appear or whether to report at
 * once. A tap on the avatar starts a frame animation and asks the presenter to open the packet.
 * The answer arrives in onRedPacketResult, which stops the animation, closes the dialog and passes
 * the result on.
 */
package messager.app.im.ui.dialog.readpacket;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.RoundImageView;

import app.core2.mvp.base.BaseDialogFragment;

import app.media.picker.ImageLoaderUtils;

import im.app.DrawableRes;
import im.app.LayoutIds;
import im.app.R;
import im.app.StringIds;

import app.im.redpacket.RedPacketPresenter;
import app.im.redpacket.RedPacketPresenterImpl;
import app.im.redpacket.RedPacketView;

import messager.app.im.pojo.redpacket.RedPacketInfo;

/***
 * 拆红包对话框，打开结果通过监听通知调用者
 */
public class DrawRedPacketDialog extends BaseDialogFragment<RedPacketPresenter>
        implements RedPacketView {

    @BindView(R.id.open_red_packet_closed)
    public ImageView mOpenRedPacketClosed;
    @BindView(R.id.open_red_packet_ico)
    public RoundImageView mOpenRedPacketIco;
    @BindView(R.id.open_red_packet_name)
    public TextView mOpenRedPacketName;
    @BindView(R.id.open_red_packet_type)
    public TextView mOpenRedPacketType;
    @BindView(R.id.open_red_packet_greet)
    public TextView mOpenRedPacketGreet;
    @BindView(R.id.iv_avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.open_red_packet_see)
    public TextView mOpenRedPacketSee;

    //动画
    public AnimationDrawable animation;

    public interface OpenResultListener {
        void onResult(boolean isGoLookHistory);
    }

    //结果通知
    public OpenResultListener listener;
    //参数
    public RedPacketInfo packetInfo;
    /**
     * Picks the type label and the visibility of the see-details button, and is sent to the
     * presenter along with packetId.
     */
    public boolean isGroup;
    public String packetId;
    /**
     * The same view as mIvAvatar, assigned on tap so it can hold the animation drawable.
     */
    public ImageView avatarView;

    public static DrawRedPacketDialog newInstance(String id, RedPacketInfo detailInfo, boolean isGroup) {
        DrawRedPacketDialog dialog = new DrawRedPacketDialog();
        Bundle parms = new Bundle();
        parms.putParcelable("", detailInfo);
        parms.putString("PARAM_ID", id);
        parms.putBoolean("PARAM_GROUP", isGroup);
        dialog.setArguments(parms);
        return dialog;
    }

    public void setListener(OpenResultListener listener) {
        this.listener = listener;
    }

    public void updateViews() {
        ImageLoaderUtils.loadHeadImage(activity, packetInfo.mIco, mOpenRedPacketIco);
        mOpenRedPacketName.setText(packetInfo.mNickname);
        // For a group packet, mPacketType 2 gives red_packet_normal and any other value gives
        // red_packet_avage. A one-to-one packet always shows red_packet_single.
        if (isGroup) {
            int type = packetInfo.mPacketType == 2
                    ? StringIds.red_packet_normal : StringIds.red_packet_avage;
            mOpenRedPacketType.setText(type);
        }else{
            mOpenRedPacketType.setText(StringIds.red_packet_single);
        }

        mOpenRedPacketGreet.setText(packetInfo.mBlessing);
        mOpenRedPacketSee.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        // When mIsRec is 1, all these views are revealed and the status switch below is skipped.
        // The see-details button keeps the visibility set from isGroup above.
        if (packetInfo.mIsRec == 1) {
            mOpenRedPacketClosed.setVisibility(View.VISIBLE);
            mOpenRedPacketIco.setVisibility(View.VISIBLE);
            mOpenRedPacketName.setVisibility(View.VISIBLE);
            mOpenRedPacketType.setVisibility(View.VISIBLE);
            mOpenRedPacketGreet.setVisibility(View.VISIBLE);
            mIvAvatar.setVisibility(View.VISIBLE);
            mIvAvatar.setVisibility(View.VISIBLE);
            return;
        }

        //已经领取，不显示拆开界面，直接返回
        if (1 == packetInfo.mReceived) {
            // Reports false and leaves the views hidden, so the listener must be set before
            // initViews runs.
            listener.onResult(false);
            return;
        }

        // The avatar keeps its space but stays invisible, so it cannot be tapped to open the
        // packet.
        mIvAvatar.setVisibility(View.INVISIBLE);
        mOpenRedPacketGreet.setVisibility(View.VISIBLE);

        //显示状态
        int status = packetInfo.mPacketStaus;
        // Status 3 replaces the greeting with red_packet_invalid. Status 2 reveals the sender's
        // icon and name and shows red_packet_no. Any other status keeps the blessing set above.
        switch (status) {
            case 3:
                mOpenRedPacketGreet.setText(StringIds.red_packet_invalid);
                break;
            case 2:
                mOpenRedPacketIco.setVisibility(View.VISIBLE);
                mOpenRedPacketName.setVisibility(View.VISIBLE);
                mOpenRedPacketName.setText(packetInfo.mNickname);
                ImageLoaderUtils.loadHeadImage(activity, packetInfo.mIco, mOpenRedPacketIco);
                mOpenRedPacketGreet.setText(StringIds.red_packet_no);
                break;
        }
    }

    /***
     * 拆红包结果回调
     */
    @Override
    public void onRedPacketResult(boolean isEmpty) {
        // Any exception from these three steps is printed and swallowed, so a failure in stop or
        // dismiss also skips the listener call.
        try {
            animation.stop();
            dismiss();
            listener.onResult(isEmpty);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initEvents() {
        // The close button dismisses without calling the listener.
        mOpenRedPacketClosed.setOnClickListener(v -> dismiss());

        mOpenRedPacketSee.setOnClickListener(v -> {
            listener.onResult(false);
            dismiss();
        });

        mIvAvatar.setOnClickListener(v -> {
            // Disabling the avatar stops further taps from sending a second open request.
            mIvAvatar.setEnabled(false);

            //connect animation
            avatarView = mIvAvatar;
            avatarView.setImageResource(DrawableRes.rp_anim_draw);
            // The cast holds only if rp_anim_draw is an animation-list drawable.
            animation = (AnimationDrawable) avatarView.getDrawable();
            animation.start();

            //直接调用拆开接口
            presenter.drawRedPacket(packetId, isGroup);
        });
    }

    @Override
    public void initViews() {
        // Everything starts hidden, so only updateViews decides what becomes visible.
        mOpenRedPacketClosed.setVisibility(View.INVISIBLE);
        mOpenRedPacketIco.setVisibility(View.INVISIBLE);
        mOpenRedPacketName.setVisibility(View.INVISIBLE);
        mOpenRedPacketType.setVisibility(View.INVISIBLE);
        mOpenRedPacketGreet.setVisibility(View.GONE);
        mIvAvatar.setVisibility(View.GONE);
        mOpenRedPacketSee.setVisibility(View.GONE);
        mIvAvatar.setVisibility(View.GONE);

        // Created with this dialog as its view before updateViews runs. The avatar tap later calls
        // drawRedPacket through the presenter field.
        new RedPacketPresenterImpl(this);
        updateViews();
    }

    @Override
    public void readArguments() {
        //读取参数，设置自己的数据源
        Bundle bundle = getArguments();
        // Arguments are assumed present, and the keys must match those written by newInstance. A
        // missing group flag reads as false.
        packetInfo = bundle.getParcelable("");
        isGroup = bundle.getBoolean("PARAM_GROUP", false);
        packetId = bundle.getString("PARAM_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.dialog_rp_open_exclusive_packet, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getHostActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // 80% of the screen width and 60% of its height, e.g. 864 by 1152 px on a 1080 by 1920
            // display.
            int dialogWidth = (int) (dm.widthPixels * 0.80);
            int dialogHeight = (int) (dm.heightPixels * 0.60);
            dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        }
    }
}
