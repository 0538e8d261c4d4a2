/*
 * Shows the common IM settings screen. onCreateView inflates the layout and lets ButterKnife fill
 * the four view fields, keeping the Unbinder in mUnbinder. initViews then titles the top bar and
 * wires its back arrow. getBundleData asks the chat SDK for its setting but keeps no reference to
 * it.
 */
package messager.app.im.ui.fragment.setting.item.common;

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

import imkit.app.ColorRes;
import imkit.app.LayoutIds;
import imkit.app.R2;
import imkit.app.StringIds;
import app.chat.ChatSdk;

/**
 * Screen for the common IM settings. The type argument is Object and the class implements
 * BaseView itself, so no presenter object is created for it.
 */
public class ImSettingCommonFragment extends BaseFragment<Object> implements BaseView {
    @BindView(R2.id.im_setting_common_topbar)
    public TopBackBar mImSettingCommonTopbar;
    @BindView(R2.id.im_setting_common_lang)
    public TextView mImSettingCommonLang;
    @BindView(R2.id.im_setting_common_font)
    public TextView mImSettingCommonFont;
    @BindView(R2.id.im_setting_common_pic_video)
    public TextView mImSettingCommonPicVideo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_im_setting_common, container, false);
        // initViews dereferences mImSettingCommonTopbar, which stays null until this bind fills
        // it, so the bind has to happen before the views are set up.
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void getBundleData(boolean rotate) {
        super.getBundleData(rotate);

        ChatSdk.getInstance().getSetting();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {
        // The back arrow finishes the hosting activity as a whole rather than popping this
        // fragment.
        mImSettingCommonTopbar.setTitleWithBack(StringIds.im_seeting_msg_common, ColorRes.default_text_color, v -> mActivity.finish());
    }
}
