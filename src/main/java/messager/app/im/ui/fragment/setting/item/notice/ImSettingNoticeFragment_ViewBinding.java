/*
 * Binds and releases the eight views of ImSettingNoticeFragment. The constructor looks up each
 * required view by id in the inflated root and assigns it to the fragment's public field. unbind
 * clears target and every field. The field types must match the layout, because a missing id or a
 * view of another class throws during the constructor.
 */
package messager.app.im.ui.fragment.setting.item.notice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.SlideSwitchButton;
import common.app.base.view.TopBackBar;

import imkit.app.IdRes;

public class ImSettingNoticeFragment_ViewBinding implements Unbinder {
  public ImSettingNoticeFragment target;

  public ImSettingNoticeFragment_ViewBinding(ImSettingNoticeFragment target, View source) {
    this.target = target;

    // Each call carries a field description that goes into the IllegalStateException when the
    // lookup fails.
    target.mImSettingNoticeTopbar = Utils.findRequiredViewAsType(source, IdRes.im_setting_notice_topbar, "field 'mImSettingNoticeTopbar'", TopBackBar.class);
    target.mImSettingNoticeReceiveSilde = Utils.findRequiredViewAsType(source, IdRes.im_setting_notice_receive_silde, "field 'mImSettingNoticeReceiveSilde'", SlideSwitchButton.class);
    target.mImSettingNoticeReceiveShowSlide = Utils.findRequiredViewAsType(source, IdRes.im_setting_notice_receive_show_slide, "field 'mImSettingNoticeReceiveShowSlide'", SlideSwitchButton.class);
    target.mImSettingNoticeReceiveVoiceSlide = Utils.findRequiredViewAsType(source, IdRes.im_setting_notice_receive_voice_slide, "field 'mImSettingNoticeReceiveVoiceSlide'", SlideSwitchButton.class);
    target.mImSettingNoticeReceiveVoiceType = Utils.findRequiredViewAsType(source, IdRes.im_setting_notice_receive_voice_type, "field 'mImSettingNoticeReceiveVoiceType'", TextView.class);
    target.mImSettingNoticeReceiveShakeSlide = Utils.findRequiredViewAsType(source, IdRes.im_setting_notice_receive_shake_slide, "field 'mImSettingNoticeReceiveShakeSlide'", SlideSwitchButton.class);
    // The fragment toggles the visibility of this RelativeLayout and of the LinearLayout below, so
    // both must exist in the layout even when they start hidden.
    target.mImSettingNoticeReceiveVoiceParent = Utils.findRequiredViewAsType(source, IdRes.im_setting_notice_receive_voice_parent, "field 'mImSettingNoticeReceiveVoiceParent'", RelativeLayout.class);
    target.mCommonItemItem = Utils.findRequiredViewAsType(source, IdRes.common_item_item, "field 'mCommonItemItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ImSettingNoticeFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's listeners and failure callbacks must not run against these
    // fields, since they are all null.
    target.mImSettingNoticeTopbar = null;
    target.mImSettingNoticeReceiveSilde = null;
    target.mImSettingNoticeReceiveShowSlide = null;
    target.mImSettingNoticeReceiveVoiceSlide = null;
    target.mImSettingNoticeReceiveVoiceType = null;
    target.mImSettingNoticeReceiveShakeSlide = null;
    target.mImSettingNoticeReceiveVoiceParent = null;
    target.mCommonItemItem = null;
  }
}
