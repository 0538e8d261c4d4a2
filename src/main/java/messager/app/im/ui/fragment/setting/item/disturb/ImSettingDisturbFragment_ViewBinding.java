/*
 * Binds and releases the seven views of ImSettingDisturbFragment. The constructor finds each
 * required view by id in the fragment's inflated root and stores it in the matching public field.
 * unbind drops the target and nulls every field. The lookups run in field order, so the first
 * missing or mistyped id stops the bind, and the fields after it stay unset.
 */
package messager.app.im.ui.fragment.setting.item.disturb;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.SlideSwitchButton;
import common.app.base.view.TopBackBar;

import imkit.app.IdRes;

public class ImSettingDisturbFragment_ViewBinding implements Unbinder {
  public ImSettingDisturbFragment target;

  public ImSettingDisturbFragment_ViewBinding(ImSettingDisturbFragment target, View source) {
    this.target = target;

    // Each lookup passes a field description that findRequiredViewAsType puts in its
    // IllegalStateException when the id is absent or the view is not of the expected class.
    target.mImSettingDisturbTopbar = Utils.findRequiredViewAsType(source, IdRes.im_setting_disturb_topbar, "field 'mImSettingDisturbTopbar'", TopBackBar.class);
    target.mImSettingDisturbTips = Utils.findRequiredViewAsType(source, IdRes.im_setting_disturb_tips, "field 'mImSettingDisturbTips'", TextView.class);
    target.mImSettingDisturbSlide = Utils.findRequiredViewAsType(source, IdRes.im_setting_disturb_slide, "field 'mImSettingDisturbSlide'", SlideSwitchButton.class);
    target.mImSettingDisturbTimeBegin = Utils.findRequiredViewAsType(source, IdRes.im_setting_disturb_time_begin, "field 'mImSettingDisturbTimeBegin'", TextView.class);
    target.mImSettingDisturbTimeEnd = Utils.findRequiredViewAsType(source, IdRes.im_setting_disturb_time_end, "field 'mImSettingDisturbTimeEnd'", TextView.class);
    // These two RelativeLayout rows are the click targets that open the time pickers, and their
    // visibility follows the switch.
    target.mImSettingTimeBeginP = Utils.findRequiredViewAsType(source, IdRes.im_setting_time_begin_p, "field 'mImSettingTimeBeginP'", RelativeLayout.class);
    target.mImSettingTimeEndP = Utils.findRequiredViewAsType(source, IdRes.im_setting_time_end_p, "field 'mImSettingTimeEndP'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImSettingDisturbFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, no listener or callback that runs later may touch the fragment's view
    // fields.
    target.mImSettingDisturbTopbar = null;
    target.mImSettingDisturbTips = null;
    target.mImSettingDisturbSlide = null;
    target.mImSettingDisturbTimeBegin = null;
    target.mImSettingDisturbTimeEnd = null;
    target.mImSettingTimeBeginP = null;
    target.mImSettingTimeEndP = null;
  }
}
