/*
 * Connects DetailFragment's view fields to the views in an inflated layout, and later disconnects
 * them. The constructor looks up each view in source by its IdRes id and assigns it straight to
 * the fragment's field; a required lookup fails when the view is missing or, for typed ones, of
 * the wrong class. unbind clears the stored target first and then sets every field back to null,
 * so a second call throws.
 */
package messager.app.im.ui.fragment.detial.single;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.RoundImageView;
import common.app.base.view.SlideSwitchButton;
import common.app.base.view.TopBackBar;

import imkit.core.IdRes;

public class DetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private DetailFragment target;

  /**
   * Every field is required, so a layout lacking any of these ids fails here rather than later at
   * first use.
   */
  public DetailFragment_ViewBinding(DetailFragment target, View source) {
    this.target = target;

    target.mDetialTopbar = Utils.findRequiredViewAsType(source, IdRes.detial_topbar, "field 'mDetialTopbar'", TopBackBar.class);
    target.mDetialIco = Utils.findRequiredViewAsType(source, IdRes.detial_ico, "field 'mDetialIco'", RoundImageView.class);
    target.mDetialId = Utils.findRequiredViewAsType(source, IdRes.detial_id, "field 'mDetialId'", TextView.class);
    target.mDetialNickName = Utils.findRequiredViewAsType(source, IdRes.detial_nickName, "field 'mDetialNickName'", TextView.class);
    target.mDetialMe = Utils.findRequiredViewAsType(source, IdRes.detial_me, "field 'mDetialMe'", RelativeLayout.class);
    target.mDetialLcoal = Utils.findRequiredViewAsType(source, IdRes.detial_lcoal, "field 'mDetialLcoal'", TextView.class);
    target.mDetialContent = Utils.findRequiredViewAsType(source, IdRes.detial_content, "field 'mDetialContent'", TextView.class);
    target.mDetialClearCache = Utils.findRequiredViewAsType(source, IdRes.detial_clear_cache, "field 'mDetialClearCache'", TextView.class);
    target.mDetialDisturbing = Utils.findRequiredViewAsType(source, IdRes.detial_disturbing, "field 'mDetialDisturbing'", TextView.class);
    // The untyped lookup suits fields declared as plain View, where no cast check is needed.
    target.mDetialLine = Utils.findRequiredView(source, IdRes.detial_line, "field 'mDetialLine'");
    target.mDetialShield = Utils.findRequiredViewAsType(source, IdRes.detial_shield, "field 'mDetialShield'", TextView.class);
    target.mDetialChat = Utils.findRequiredViewAsType(source, IdRes.detial_chat, "field 'mDetialChat'", Button.class);
    target.mDetialFocus = Utils.findRequiredViewAsType(source, IdRes.detial_focus, "field 'mDetialFocus'", Button.class);
    target.mDetialDisturbingSlide = Utils.findRequiredViewAsType(source, IdRes.detial_disturbing_slide, "field 'mDetialDisturbingSlide'", SlideSwitchButton.class);
    target.mDetialShieldSlide = Utils.findRequiredViewAsType(source, IdRes.detial_shield_slide, "field 'mDetialShieldSlide'", SlideSwitchButton.class);
    target.mDetialCkNickName = Utils.findRequiredViewAsType(source, IdRes.detial_ck_nick_name, "field 'mDetialCkNickName'", TextView.class);
    target.mDetialAlbum = Utils.findRequiredViewAsType(source, IdRes.detial_album, "field 'mDetialAlbum'", TextView.class);
    target.mPhoneTopDivider = Utils.findRequiredView(source, IdRes.phone_top_divider, "field 'mPhoneTopDivider'");
    target.yhjifLayout = Utils.findRequiredViewAsType(source, IdRes.yhjf_layout, "field 'yhjifLayout'", LinearLayout.class);
    target.myhjfSwitch = Utils.findRequiredViewAsType(source, IdRes.yhjf_switch, "field 'myhjfSwitch'", Switch.class);
    target.mYhjfStatus = Utils.findRequiredViewAsType(source, IdRes.yhjf_status, "field 'mYhjfStatus'", TextView.class);
    target.tvJinYanStatus = Utils.findRequiredViewAsType(source, IdRes.jinyan_state_tv, "field 'tvJinYanStatus'", TextView.class);
    target.mJinYanLayout = Utils.findRequiredViewAsType(source, IdRes.jinyan_layout, "field 'mJinYanLayout'", LinearLayout.class);
    target.middle_lin = Utils.findRequiredView(source, IdRes.middle_lin, "field 'middle_lin'");
  }

  @Override
  public void unbind() {
    DetailFragment target = this.target;
    // A second unbind is rejected instead of silently nulling an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so the field clearing below runs at most
    // once per binding.
    this.target = null;

    target.mDetialTopbar = null;
    target.mDetialIco = null;
    target.mDetialId = null;
    target.mDetialNickName = null;
    target.mDetialMe = null;
    target.mDetialLcoal = null;
    target.mDetialContent = null;
    target.mDetialClearCache = null;
    target.mDetialDisturbing = null;
    target.mDetialLine = null;
    target.mDetialShield = null;
    target.mDetialChat = null;
    target.mDetialFocus = null;
    target.mDetialDisturbingSlide = null;
    target.mDetialShieldSlide = null;
    target.mDetialCkNickName = null;
    target.mDetialAlbum = null;
    target.mPhoneTopDivider = null;
    target.yhjifLayout = null;
    target.myhjfSwitch = null;
    target.mYhjfStatus = null;
    target.tvJinYanStatus = null;
    target.mJinYanLayout = null;
    target.middle_lin = null;
  }
}
