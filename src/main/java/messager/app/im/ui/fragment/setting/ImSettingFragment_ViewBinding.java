/*
 * Binds the settings fragment's six views from an inflated layout and later clears them. The
 * constructor looks up each id in the given view tree, requiring the view to exist with the
 * expected type, and unbind releases the fragment reference and nulls every bound field.
 */
package messager.app.im.ui.fragment.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;

import messager.core.R;

public class ImSettingFragment_ViewBinding implements Unbinder {
  public ImSettingFragment target;

  public ImSettingFragment_ViewBinding(ImSettingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, using the
    // quoted field name in its message.
    target.mImSeetingTopbar = Utils.findRequiredViewAsType(source, R.id.im_seeting_topbar, "field 'mImSeetingTopbar'", TopBackBar.class);
    target.mImSeetingMsgNotice = Utils.findRequiredViewAsType(source, R.id.im_seeting_msg_notice, "field 'mImSeetingMsgNotice'", TextView.class);
    target.mImSeetingMsgNotDisturb = Utils.findRequiredViewAsType(source, R.id.im_seeting_msg_not_disturb, "field 'mImSeetingMsgNotDisturb'", TextView.class);
    target.mImSeetingMsgChat = Utils.findRequiredViewAsType(source, R.id.im_seeting_msg_chat, "field 'mImSeetingMsgChat'", TextView.class);
    target.mImSeetingMsgPrivacy = Utils.findRequiredViewAsType(source, R.id.im_seeting_msg_privacy, "field 'mImSeetingMsgPrivacy'", TextView.class);
    target.mImSeetingMsgCommon = Utils.findRequiredViewAsType(source, R.id.im_seeting_msg_common, "field 'mImSeetingMsgCommon'", TextView.class);
  }

  @Override
  public void unbind() {
    ImSettingFragment target = this.target;
    // A second call finds target already null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImSeetingTopbar = null;
    target.mImSeetingMsgNotice = null;
    target.mImSeetingMsgNotDisturb = null;
    target.mImSeetingMsgChat = null;
    target.mImSeetingMsgPrivacy = null;
    target.mImSeetingMsgCommon = null;
  }
}
