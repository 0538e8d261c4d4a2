/*
 * Looks up each group-detail view field of GDetialFragment by id under one root view, checks its
 * class, and sets every one back to null on unbind. The constructor needs a view tree that holds
 * all listed ids, and unbind may run only once after it.
 */
package messager.app.im.ui.fragment.detial.group;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.RoundImageView;
import common.app.base.view.SlideSwitchButton;
import common.app.base.view.TopBackBar;
import common.app.ui.view.NoScrollGridView;

import chat.app.IdRes;

public class GDetialFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind; null means the bindings have already been
   * cleared.
   */
  public GDetialFragment target;

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes ButterKnife throw
   * IllegalStateException that names the field from the quoted string, so the constructor stops at
   * the first failure and later fields stay unset.
   */
  public GDetialFragment_ViewBinding(GDetialFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType casts the found view to the class given last, so this field receives
    // a TopBackBar.
    target.mGdetialTopbar = Utils.findRequiredViewAsType(source, IdRes.gdetial_topbar, "field 'mGdetialTopbar'", TopBackBar.class);
    target.mGroupPerson = Utils.findRequiredViewAsType(source, IdRes.group_person, "field 'mGroupPerson'", NoScrollGridView.class);
    target.mGroupInfo = Utils.findRequiredViewAsType(source, IdRes.group_info, "field 'mGroupInfo'", TextView.class);
    target.mGdetialIco = Utils.findRequiredViewAsType(source, IdRes.gdetial_ico, "field 'mGdetialIco'", TextView.class);
    target.mGdetialInvite = Utils.findRequiredViewAsType(source, IdRes.gdetial_invite, "field 'mGdetialInvite'", TextView.class);
    target.mGdetialInviteTips = Utils.findRequiredViewAsType(source, IdRes.gdetial_invite_tips, "field 'mGdetialInviteTips'", TextView.class);
    target.mGdetialName = Utils.findRequiredViewAsType(source, IdRes.gdetial_name, "field 'mGdetialName'", TextView.class);
    target.mGdetialNameTips = Utils.findRequiredViewAsType(source, IdRes.gdetial_name_tips, "field 'mGdetialNameTips'", TextView.class);
    target.mGdetialClear = Utils.findRequiredViewAsType(source, IdRes.gdetial_clear, "field 'mGdetialClear'", TextView.class);
    target.mGdetialDisturbing = Utils.findRequiredViewAsType(source, IdRes.gdetial_disturbing, "field 'mGdetialDisturbing'", TextView.class);
    // This and the other SlideSwitchButton fields need ids whose views are of that class.
    target.mDetialDisturbingSlide = Utils.findRequiredViewAsType(source, IdRes.gdetial_disturbing_slide, "field 'mDetialDisturbingSlide'", SlideSwitchButton.class);
    target.mGroupDismiss = Utils.findRequiredViewAsType(source, IdRes.group_dismiss, "field 'mGroupDismiss'", Button.class);
    // findRequiredView skips the class check and returns a plain View; it is used here and for the
    // three other fields bound without a class.
    target.mGdetialInviteLine = Utils.findRequiredView(source, IdRes.gdetial_invite_line, "field 'mGdetialInviteLine'");
    target.mGdetialParent = Utils.findRequiredViewAsType(source, IdRes.gdetial_parent, "field 'mGdetialParent'", ScrollView.class);
    // The layout must declare a RoundImageView for this id, or the cast check fails.
    target.mGroupIco = Utils.findRequiredViewAsType(source, IdRes.group_ico, "field 'mGroupIco'", RoundImageView.class);
    target.ll_shequnquan = Utils.findRequiredViewAsType(source, IdRes.ll_shequnquan, "field 'll_shequnquan'", LinearLayout.class);
    target.mLlGroupName = Utils.findRequiredViewAsType(source, IdRes.ll_group_name, "field 'mLlGroupName'", LinearLayout.class);
    target.mGdetialShieldSlide = Utils.findRequiredViewAsType(source, IdRes.gdetial_shield_slide, "field 'mGdetialShieldSlide'", SlideSwitchButton.class);
    target.mGdetialInviteQr = Utils.findRequiredViewAsType(source, IdRes.gdetial_invite_qr, "field 'mGdetialInviteQr'", TextView.class);
    target.mGdetialDisturbingLine = Utils.findRequiredView(source, IdRes.gdetial_disturbing_line, "field 'mGdetialDisturbingLine'");
    target.mGdetialShield = Utils.findRequiredViewAsType(source, IdRes.gdetial_shield, "field 'mGdetialShield'", TextView.class);
    target.mGroupIcoP = Utils.findRequiredViewAsType(source, IdRes.group_ico_p, "field 'mGroupIcoP'", RelativeLayout.class);
    target.mLlSelfNickname = Utils.findRequiredViewAsType(source, IdRes.ll_self_nickname, "field 'mLlSelfNickname'", LinearLayout.class);
    target.mGdetialSelfnicknameTips = Utils.findRequiredViewAsType(source, IdRes.gdetial_selfnickname_tips, "field 'mGdetialSelfnicknameTips'", TextView.class);
    target.mManagerMore = Utils.findRequiredViewAsType(source, IdRes.manager_more, "field 'mManagerMore'", TextView.class);
    // The id passed decides the view, not the field name: this field is filled from
    // ll_group_manager_line.
    target.mLlSelfNickname_line = Utils.findRequiredView(source, IdRes.ll_group_manager_line, "field 'mLlSelfNickname_line'");
    target.mAuthSeeLayout = Utils.findRequiredViewAsType(source, IdRes.auth_see_layout, "field 'mAuthSeeLayout'", RelativeLayout.class);
    target.mAuthSeeSet = Utils.findRequiredViewAsType(source, IdRes.auth_see_set, "field 'mAuthSeeSet'", TextView.class);
    target.mAuthSeeSlide = Utils.findRequiredViewAsType(source, IdRes.auth_see_slide, "field 'mAuthSeeSlide'", SlideSwitchButton.class);
    target.mAuthSeeLine = Utils.findRequiredView(source, IdRes.auth_see_line, "field 'mAuthSeeLine'");
    // Field names and id names are spelled differently for several fields, such as mQunguanli from
    // gdetial_qunguanli; only the id matters for the lookup.
    target.mQunguanli = Utils.findRequiredViewAsType(source, IdRes.gdetial_qunguanli, "field 'mQunguanli'", LinearLayout.class);
    target.lAllJinYan = Utils.findRequiredViewAsType(source, IdRes.lAllJinYan, "field 'lAllJinYan'", LinearLayout.class);
    target.slbJinYan = Utils.findRequiredViewAsType(source, IdRes.slbJinYan, "field 'slbJinYan'", SlideSwitchButton.class);
    // The check uses the class argument, so this field receives a LinearLayout from the
    // LGeBieJinYan id.
    target.tvGeBieJinYan = Utils.findRequiredViewAsType(source, IdRes.LGeBieJinYan, "field 'tvGeBieJinYan'", LinearLayout.class);
    target.qungonggao = Utils.findRequiredViewAsType(source, IdRes.gdetial_qungonggao, "field 'qungonggao'", RelativeLayout.class);
    target.tv_qungonggao = Utils.findRequiredViewAsType(source, IdRes.tv_qungonggao, "field 'tv_qungonggao'", TextView.class);
  }

  /**
   * Releases every view reference set by the constructor, in the same order.
   */
  @Override
  public void unbind() {
    GDetialFragment target = this.target;
    // Calling unbind twice throws here, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above fires on any later call.
    this.target = null;

    // Each field is set to null so the fragment keeps no view reference after unbinding; a field
    // added to the constructor needs a matching line here.
    target.mGdetialTopbar = null;
    target.mGroupPerson = null;
    target.mGroupInfo = null;
    target.mGdetialIco = null;
    target.mGdetialInvite = null;
    target.mGdetialInviteTips = null;
    target.mGdetialName = null;
    target.mGdetialNameTips = null;
    target.mGdetialClear = null;
    target.mGdetialDisturbing = null;
    target.mDetialDisturbingSlide = null;
    target.mGroupDismiss = null;
    target.mGdetialInviteLine = null;
    target.mGdetialParent = null;
    target.mGroupIco = null;
    target.ll_shequnquan = null;
    target.mLlGroupName = null;
    target.mGdetialShieldSlide = null;
    target.mGdetialInviteQr = null;
    target.mGdetialDisturbingLine = null;
    target.mGdetialShield = null;
    target.mGroupIcoP = null;
    target.mLlSelfNickname = null;
    target.mGdetialSelfnicknameTips = null;
    target.mManagerMore = null;
    target.mLlSelfNickname_line = null;
    target.mAuthSeeLayout = null;
    target.mAuthSeeSet = null;
    target.mAuthSeeSlide = null;
    target.mAuthSeeLine = null;
    target.mQunguanli = null;
    target.lAllJinYan = null;
    target.slbJinYan = null;
    target.tvGeBieJinYan = null;
    target.qungonggao = null;
    target.tv_qungonggao = null;
  }
}
