/*
 * Shows the chat settings menu: it inflates the layout, binds its views, titles the top bar and
 * wires five rows so each tap opens a different settings screen. Views are bound in onCreateView
 * and the unbinder is kept in mUnbinder; initViews and initEvents dereference the bound fields, so
 * they must run only after that binding.
 */
package messager.app.im.ui.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.TopBackBar;

import app.common.mvp.base.BaseFragment;
import app.core2.mvp.base.BaseView;

import messager.core.R;

import messager.app.im.ui.fragment.setting.item.chat.ImSettingChatFragment;
import messager.app.im.ui.fragment.setting.item.common.ImSettingCommonFragment;
import messager.app.im.ui.fragment.setting.item.disturb.ImSettingDisturbFragment;
import messager.app.im.ui.fragment.setting.item.notice.ImSettingNoticeFragment;
import messager.app.im.ui.fragment.setting.item.privacy.ImSettingPrivacyFragment;

public class ImSettingFragment extends BaseFragment<Object> implements BaseView {

    @BindView(R.id.im_seeting_topbar)
    public TopBackBar mImSeetingTopbar;
    @BindView(R.id.im_seeting_msg_notice)
    public TextView mImSeetingMsgNotice;
    @BindView(R.id.im_seeting_msg_not_disturb)
    public TextView mImSeetingMsgNotDisturb;
    @BindView(R.id.im_seeting_msg_chat)
    public TextView mImSeetingMsgChat;
    @BindView(R.id.im_seeting_msg_privacy)
    public TextView mImSeetingMsgPrivacy;
    @BindView(R.id.im_seeting_msg_common)
    public TextView mImSeetingMsgCommon;

    @Override
    public void initEvents() {
        // Each row passes only the fully qualified class name of its target fragment to
        // targetFragment, so moving or renaming one of these classes changes the string passed
        // without any change here.
        mImSeetingMsgNotice.setOnClickListener(v -> targetFragment(ImSettingNoticeFragment.class.getName()));
        mImSeetingMsgNotDisturb.setOnClickListener(v -> targetFragment(ImSettingDisturbFragment.class.getName()));
        mImSeetingMsgChat.setOnClickListener(v -> targetFragment(ImSettingChatFragment.class.getName()));
        mImSeetingMsgPrivacy.setOnClickListener(v -> targetFragment(ImSettingPrivacyFragment.class.getName()));
        mImSeetingMsgCommon.setOnClickListener(v -> targetFragment(ImSettingCommonFragment.class.getName()));
    }

    @Override
    public void initViews() {
        // The back action finishes the hosting activity rather than popping a fragment, so leaving
        // this screen closes the whole activity.
        mImSeetingTopbar.setBackAndTitle(R.string.im_chat_setting, R.color.default_text_color, (v) -> mActivity.finish());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_im_setting, container, false);
        // Keeping the returned Unbinder in mUnbinder lets the bound fields be cleared when the
        // view goes away.
        mUnbinder = ButterKnife.bind(this, v);
        return v;
    }
}
