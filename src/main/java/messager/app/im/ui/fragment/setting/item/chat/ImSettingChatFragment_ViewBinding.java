/*
 * Binds the chat settings fragment's top bar, two switches and three text rows to views from its
 * layout, and nulls them on unbind. The constructor assigns each found view into the fragment's
 * public fields. unbind clears its own target first, so it works once and throws on a second call.
 */
package messager.app.im.ui.fragment.setting.item.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.SlideSwitchButton;
import common.app.base.view.TopBackBar;

import im.kit.ViewIds;

public class ImSettingChatFragment_ViewBinding implements Unbinder {
  public ImSettingChatFragment target;

  public ImSettingChatFragment_ViewBinding(ImSettingChatFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in the error message.
    target.mImSettingChatTopbar = Utils.findRequiredViewAsType(source, ViewIds.im_setting_chat_topbar, "field 'mImSettingChatTopbar'", TopBackBar.class);
    target.mImSettingChatVoiceSlide = Utils.findRequiredViewAsType(source, ViewIds.im_setting_chat_voice_slide, "field 'mImSettingChatVoiceSlide'", SlideSwitchButton.class);
    target.mImSettingChatEnterSlide = Utils.findRequiredViewAsType(source, ViewIds.im_setting_chat_enter_slide, "field 'mImSettingChatEnterSlide'", SlideSwitchButton.class);
    target.mImSettingChatBg = Utils.findRequiredViewAsType(source, ViewIds.im_setting_chat_bg, "field 'mImSettingChatBg'", TextView.class);
    target.mImSettingChatBak = Utils.findRequiredViewAsType(source, ViewIds.im_setting_chat_bak, "field 'mImSettingChatBak'", TextView.class);
    target.mImSettingChatClearMsg = Utils.findRequiredViewAsType(source, ViewIds.im_setting_chat_clear_msg, "field 'mImSettingChatClearMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    ImSettingChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImSettingChatTopbar = null;
    target.mImSettingChatVoiceSlide = null;
    target.mImSettingChatEnterSlide = null;
    target.mImSettingChatBg = null;
    target.mImSettingChatBak = null;
    target.mImSettingChatClearMsg = null;
  }
}
