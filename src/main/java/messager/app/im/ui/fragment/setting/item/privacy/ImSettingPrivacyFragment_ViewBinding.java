/*
 * Binds the privacy fragment's two views. The constructor looks up each required view in the
 * inflated layout and assigns it to the fragment's public field. unbind nulls those fields and the
 * target, so the views are no longer held.
 */
package messager.app.im.ui.fragment.setting.item.privacy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;

import chat.base.IdRes;

public class ImSettingPrivacyFragment_ViewBinding implements Unbinder {
  public ImSettingPrivacyFragment target;

  public ImSettingPrivacyFragment_ViewBinding(ImSettingPrivacyFragment target, View source) {
    this.target = target;

    target.mImSettingPrivacyTopbar = Utils.findRequiredViewAsType(source, IdRes.im_setting_privacy_topbar, "field 'mImSettingPrivacyTopbar'", TopBackBar.class);
    target.mImSettingPrivacyBlcaklist = Utils.findRequiredViewAsType(source, IdRes.im_setting_privacy_blcaklist, "field 'mImSettingPrivacyBlcaklist'", TextView.class);
  }

  @Override
  public void unbind() {
    ImSettingPrivacyFragment target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImSettingPrivacyTopbar = null;
    target.mImSettingPrivacyBlcaklist = null;
  }
}
