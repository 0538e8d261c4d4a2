/*
 * Shows the notification settings: a master switch for receiving notices, a voice switch and a
 * vibrate switch. Each listener copies its switch into the shared ImSetting loaded by
 * getBundleData and sends it to the matching VoiceSettingPresenter call. initViews creates the
 * presenter and sets the switches and the dependent groups from the SDK settings provider. The
 * showNoticeFailed, showVoiceFailed and showVibrateFailed callbacks each flip a switch back from
 * its current state and write that state into setting. Each onResume checks whether the app may
 * post notifications.
 */
package messager.app.im.ui.fragment.setting.item.notice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.SlideSwitchButton;
import common.app.base.view.TopBackBar;
import common.app.im.model.entity.ImSetting;

import app.core2.AppManager;
import app.common.util.Logger;
import app.common.mvp.base.BaseFragment;
import base.core.ui.dialog.ConfirmDialog;

import imkit.app.ColorRes;
import imkit.app.LayoutIds;
import imkit.app.R2;
import imkit.app.StringIds;
import app.chat.ChatSdk;
import app.voicesetting.VoiceSettingPresenter;
import app.voicesetting.VoiceSettingPresenterImpl;
import app.voicesetting.VoiceSettingView;

public class ImSettingNoticeFragment extends BaseFragment<VoiceSettingPresenter> implements VoiceSettingView {
    /**
     * The listeners and the failure callbacks all edit this one object in place, storing each flag
     * as 1 for on and 0 for off.
     */
    public ImSetting setting;
    @BindView(R2.id.im_setting_notice_topbar)
    public TopBackBar mImSettingNoticeTopbar;
    @BindView(R2.id.im_setting_notice_receive_silde)
    public SlideSwitchButton mImSettingNoticeReceiveSilde;
    @BindView(R2.id.im_setting_notice_receive_show_slide)
    public SlideSwitchButton mImSettingNoticeReceiveShowSlide;
    @BindView(R2.id.im_setting_notice_receive_voice_slide)
    public SlideSwitchButton mImSettingNoticeReceiveVoiceSlide;
    @BindView(R2.id.im_setting_notice_receive_voice_type)
    public TextView mImSettingNoticeReceiveVoiceType;
    @BindView(R2.id.im_setting_notice_receive_shake_slide)
    public SlideSwitchButton mImSettingNoticeReceiveShakeSlide;
    @BindView(R2.id.im_setting_notice_receive_voice_parent)
    public RelativeLayout mImSettingNoticeReceiveVoiceParent;
    @BindView(R2.id.common_item_item)
    public LinearLayout mCommonItemItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_im_setting_notice, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void getBundleData(boolean rotate) {
        super.getBundleData(rotate);

        setting = ChatSdk.getInstance().getSetting();
    }

    @Override
    public void initViews() {
        new VoiceSettingPresenterImpl(this);
        mImSettingNoticeTopbar.setTitleWithBack(StringIds.im_seeting_msg_notice, ColorRes.default_text_color, v -> mActivity.finish());
        mImSettingNoticeReceiveSilde.setDefaultState(ChatSdk.getInstance().getSettingsProvider().isNoticeOn());
        // The voice row follows the voice switch and mCommonItemItem follows the notice switch.
        // Both are read from the provider here, not from setting.
        mImSettingNoticeReceiveVoiceParent.setVisibility(ChatSdk.getInstance().getSettingsProvider().isVoiceOn() ? View.VISIBLE : View.GONE);
        mCommonItemItem.setVisibility(ChatSdk.getInstance().getSettingsProvider().isNoticeOn() ? View.VISIBLE : View.GONE);
        mImSettingNoticeReceiveVoiceSlide.setDefaultState(ChatSdk.getInstance().getSettingsProvider().isVoiceOn());
        mImSettingNoticeReceiveShakeSlide.setDefaultState(ChatSdk.getInstance().getSettingsProvider().isVibrateOn());
    }

    @Override
    public void showNoticeFailed() {
        // Flips the switch from what it shows now. If it shows on, isOpen becomes false, rNotice
        // becomes 0 and the item group hides.
        boolean isOpen = !mImSettingNoticeReceiveSilde.isOpen();
        setting.rNotice = isOpen ? 1 : 0;
        mImSettingNoticeReceiveSilde.setDefaultState(isOpen);
        mCommonItemItem.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showVoiceFailed() {
        // Same inversion for voice. voiceAvailable is written first, and the switch and the voice
        // row are then set from that stored value.
        setting.voiceAvailable = !mImSettingNoticeReceiveVoiceSlide.isOpen() ? 1 : 0;
        mImSettingNoticeReceiveVoiceSlide.setDefaultState(setting.voiceAvailable == 1);
        mImSettingNoticeReceiveVoiceParent.setVisibility(setting.voiceAvailable == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showVibrateFailed() {
        // Vibrate has no dependent row, so only the flag and the switch are restored.
        setting.vibrateAvailable = !mImSettingNoticeReceiveShakeSlide.isOpen() ? 1 : 0;
        mImSettingNoticeReceiveShakeSlide.setDefaultState(setting.vibrateAvailable == 1);
    }

    @Override
    public void initEvents() {
        mImSettingNoticeReceiveSilde.setSlideListener((isOpen, view) -> {
            // The item group is shown or hidden before the presenter call, so the screen changes
            // at once.
            mCommonItemItem.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            setting.rNotice = isOpen ? 1 : 0;
            mPresenter.setReminderNotice(setting);
        });
        mImSettingNoticeReceiveShowSlide.setSlideListener((isOpen, view) -> {
        });
        mImSettingNoticeReceiveVoiceSlide.setSlideListener((isOpen, view) -> {
            mImSettingNoticeReceiveVoiceParent.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            // The voice row is hidden together with voiceAvailable = 0 and shown again with 1.
            setting.voiceAvailable = isOpen ? 1 : 0;
            mPresenter.setVoiceAvailable(setting);
        });
        mImSettingNoticeReceiveShakeSlide.setSlideListener((isOpen, view) -> {
            setting.vibrateAvailable = isOpen ? 1 : 0;
            Logger.log(ChatSdk.TAG, ChatSdk.getInstance().getSettingsProvider().isVibrateOn() + "====\t\t\t\t\t======" + ChatSdk.getInstance().getSettingsProvider().isVoiceOn());
            mPresenter.setVibrateAvailable(setting);
        });

        mImSettingNoticeReceiveVoiceParent.setOnClickListener(v -> {
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume. Coming back from the system settings page repeats the check,
        // and the dialog shows again while notifications stay blocked.
        checkNotificationEnabled();
    }

    // asks the user to enable notifications when they are blocked for the app
    public final void checkNotificationEnabled() {
        // Checks the application context, not this fragment's context, through
        // NotificationManagerCompat.
        if (!NotificationManagerCompat.from(AppManager.getInstance().getAppContext()).areNotificationsEnabled()) {
            ConfirmDialog dialog = new ConfirmDialog(getContext(), "App已被禁用了通知功能，请开启后继续使用");
            dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Opens this app's details page in system settings, addressed by a "package"
                    // URI built from the app's package name.
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", AppManager.getInstance().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                    // Cancelling also closes the activity, so this screen is not left open while
                    // notifications are blocked.
                    mActivity.finish();
                }
            });
            dialog.show();
        }
    }
}
