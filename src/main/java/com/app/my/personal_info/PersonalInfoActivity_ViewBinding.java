/*
 * Binds PersonalInfoActivity's views from a source hierarchy, routes clicks on nine of them to the
 * activity's onClick1, and undoes both in unbind. The constructor looks up each id, casts it into
 * the activity's typed field where one exists, and keeps its own reference to every clickable
 * view. unbind later uses those references to detach the listeners. The constructor must run
 * before unbind, and unbind may be called only once: a second call throws IllegalStateException.
 */
package com.app.my.personal_info;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

import common.app.my.view.CircularImage;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  public PersonalInfoActivity target;

  /**
   * Each View field here holds a clickable view only so that unbind can remove its listener; the
   * activity's own typed fields are cleared separately.
   */
  public View headView;

  public View niChengView;

  public View sexLayoutView;

  public View shouHuoDiZhiView;

  public View erWeiMaView;

  public View updateView;

  public View addressLayoutView;

  public View brithdayLayoutView;

  public View geRenZiLiaoView;

  /**
   * Every lookup is required, so a layout missing any of these ids throws IllegalStateException at
   * that point; fields assigned earlier in this constructor stay set, leaving the activity partly
   * bound.
   */
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message raised when the id is absent or
    // the view is not the expected class.
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onClick1'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", CircularImage.class);
    headView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been released, so a fast double tap on this or another bound view reaches onClick1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same onClick1, which has only v to tell which view was
        // clicked; a new clickable view must also be handled there.
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nicheng, "field 'niCheng' and method 'onClick1'");
    target.niCheng = Utils.castView(view, R.id.nicheng, "field 'niCheng'", LinearLayout.class);
    niChengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    // Display-only views get no listener, so this binding keeps no reference to them.
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_layout, "field 'sexLayout' and method 'onClick1'");
    target.sexLayout = Utils.castView(view, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
    sexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    target.gander = Utils.findRequiredViewAsType(source, R.id.tv_gander, "field 'gander'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shouhuodizhi, "field 'shouHuoDiZhi' and method 'onClick1'");
    target.shouHuoDiZhi = Utils.castView(view, R.id.shouhuodizhi, "field 'shouHuoDiZhi'", LinearLayout.class);
    shouHuoDiZhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.erweima, "field 'erWeiMa' and method 'onClick1'");
    target.erWeiMa = Utils.castView(view, R.id.erweima, "field 'erWeiMa'", LinearLayout.class);
    erWeiMaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    target.userNo = Utils.findRequiredViewAsType(source, R.id.userno, "field 'userNo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.tvBrithday = Utils.findRequiredViewAsType(source, R.id.tv_brithday, "field 'tvBrithday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'update' and method 'onClick1'");
    target.update = Utils.castView(view, R.id.btn_update, "field 'update'", Button.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    // address_layout, brithday_layout and gerenziliao are bound for clicks only: the activity has
    // no field for them, so this reference is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.address_layout, "method 'onClick1'");
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.brithday_layout, "method 'onClick1'");
    brithdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gerenziliao, "method 'onClick1'");
    geRenZiLiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field so that the rest of unbind can still
    // reach the activity.
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any code in the activity that runs
    // after unbind must not use them.
    target.head = null;
    target.niCheng = null;
    target.nick = null;
    target.sexLayout = null;
    target.gander = null;
    target.mobile = null;
    target.shouHuoDiZhi = null;
    target.erWeiMa = null;
    target.userNo = null;
    target.tvAddress = null;
    target.address = null;
    target.tvBrithday = null;
    target.update = null;

    // Each anonymous listener captures target, so a view that outlives this binding would
    // otherwise keep the activity reachable and still call onClick1.
    headView.setOnClickListener(null);
    headView = null;
    niChengView.setOnClickListener(null);
    niChengView = null;
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    shouHuoDiZhiView.setOnClickListener(null);
    shouHuoDiZhiView = null;
    erWeiMaView.setOnClickListener(null);
    erWeiMaView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    brithdayLayoutView.setOnClickListener(null);
    brithdayLayoutView = null;
    geRenZiLiaoView.setOnClickListener(null);
    geRenZiLiaoView = null;
  }
}
