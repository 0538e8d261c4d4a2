/*
 * Binds and releases the four views of ImSettingCommonFragment. The constructor looks up each view
 * by id in the inflated root and writes it into the fragment's public field. unbind drops the
 * target and nulls every field again, so the pair must be used once, in that order.
 */
package messager.app.im.ui.fragment.setting.item.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;

import imkit.app.IdRes;

public class ImSettingCommonFragment_ViewBinding implements Unbinder {
  public ImSettingCommonFragment target;

  public ImSettingCommonFragment_ViewBinding(ImSettingCommonFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent or the view has another class, so a layout mismatch fails at bind time rather than
    // later.
    target.mImSettingCommonTopbar = Utils.findRequiredViewAsType(source, IdRes.im_setting_common_topbar, "field 'mImSettingCommonTopbar'", TopBackBar.class);
    target.mImSettingCommonLang = Utils.findRequiredViewAsType(source, IdRes.im_setting_common_lang, "field 'mImSettingCommonLang'", TextView.class);
    target.mImSettingCommonFont = Utils.findRequiredViewAsType(source, IdRes.im_setting_common_font, "field 'mImSettingCommonFont'", TextView.class);
    target.mImSettingCommonPicVideo = Utils.findRequiredViewAsType(source, IdRes.im_setting_common_pic_video, "field 'mImSettingCommonPicVideo'", TextView.class);
  }

  @Override
  public void unbind() {
    ImSettingCommonFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImSettingCommonTopbar = null;
    target.mImSettingCommonLang = null;
    target.mImSettingCommonFont = null;
    target.mImSettingCommonPicVideo = null;
  }
}
