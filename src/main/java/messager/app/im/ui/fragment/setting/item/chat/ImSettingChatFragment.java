/*
 * Lets the user switch the receiver2Voice and enter4SendMsg options on or off, and clear chat
 * history. getBundleData takes the ImSetting object from ChatSdk, and initViews sets each switch
 * from the settings provider. Each switch change writes one int flag on imSetting and sends the
 * whole object to the presenter. When the presenter reports a failure, the matching error callback
 * recomputes the flag from the switch's current checked state and sets the switch to match.
 */
package messager.app.im.ui.fragment.setting.item.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.SlideSwitchButton;
import common.app.base.view.TopBackBar;
import common.app.im.model.entity.ImSetting;

import app.common.util.Logger;
import app.common.mvp.base.BaseFragment;

import im.kit.ColorIds;
import im.kit.StringIds;
import im.kit.LayoutIds;
import app.chat.ChatSdk;
import app.notifysetting.NotifySettingPresenter;
import app.notifysetting.NotifySettingView;
import app.notifysetting.NotifySettingPresenterImpl;

public class ImSettingChatFragment extends BaseFragment<NotifySettingPresenter> implements NotifySettingView {
    @BindView(4210)
    public TopBackBar       mImSettingChatTopbar;
    @BindView(4211)
    public SlideSwitchButton mImSettingChatVoiceSlide;
    @BindView(4209)
    public SlideSwitchButton mImSettingChatEnterSlide;
    @BindView(4207)
    public TextView         mImSettingChatBg;
    @BindView(4206)
    public TextView         mImSettingChatBak;
    @BindView(4208)
    public TextView         mImSettingChatClearMsg;

    /**
     * Flags are ints, 1 for on and 0 for off, matching the isOpen mapping in the switch listeners.
     */
    public ImSetting imSetting;

    @Override public void getBundleData(boolean isNotFirstCreate) {
        super.getBundleData(isNotFirstCreate);
        // The switch listeners and error callbacks all dereference imSetting, so it must be set
        // here before any of them fire.
        this.imSetting = ChatSdk.getInstance().getSetting();
    }

    @Override
    public void initEvents() {
        mImSettingChatVoiceSlide.setSlideListener((isOpen, v) -> {
            Logger.debug("ImSettingChatFragment",imSetting.toString());
            {
                imSetting.receiver2Voice=isOpen?1:0;
            }
            Logger.debug("ImSettingChatFragment",imSetting.toString());
            // The whole object is sent, so any earlier local change to the other flag goes along
            // with this one.
            mPresenter.setReceiverVoice(imSetting);
        });
        mImSettingChatEnterSlide.setSlideListener((isOpen, v) -> {
            {
                imSetting.enter4SendMsg=isOpen?1:0;
            }
            mPresenter.setEnterToSend(imSetting);
        });
        mImSettingChatClearMsg.setOnClickListener(v->{  //删除聊天记录
            // Conversations are deleted straight away, with no confirmation step in this fragment.
            mPresenter.deleteConversations();
        });
    }

    @Override
    public void initViews() {
        new NotifySettingPresenterImpl(this);
        mImSettingChatTopbar.setTitle(StringIds.im_seeting_msg_chat, ColorIds.default_titlebar_title_color,v->mActivity.finish());
        mImSettingChatVoiceSlide.setDefaultState(ChatSdk.getInstance().getSettingsProvider().isReceiver2Voice());
        mImSettingChatEnterSlide.setDefaultState(ChatSdk.getInstance().getSettingsProvider().isEnter4SendMsg());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(LayoutIds.fragment_im_setting_chat, container, false);
        mUnbinder=ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override public void showReceiverVoiceError() {
        Logger.debug("ImSettingChatFragment",imSetting.toString());
        {
            // Worked case: a checked switch gives 0 and an unchecked one gives 1, and the switch
            // is then set to that value, so a checked switch ends up unchecked.
            imSetting.receiver2Voice=mImSettingChatVoiceSlide.isChecked()?0:1;
        }
        mImSettingChatVoiceSlide.setDefaultState(imSetting.receiver2Voice != 0);
    }

    @Override public void showEnterSendError() {
        {
            imSetting.enter4SendMsg=mImSettingChatEnterSlide.isChecked()?0:1;
        }
        mImSettingChatEnterSlide.setDefaultState(imSetting.enter4SendMsg != 0);
    }
}
