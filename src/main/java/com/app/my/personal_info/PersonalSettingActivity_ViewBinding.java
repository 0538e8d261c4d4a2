/*
 * Binds PersonalSettingActivity's views from a source hierarchy, sends clicks on eighteen of them
 * to the activity's single onClick1, and reverses all of it in unbind. The constructor resolves
 * each id in a fixed order. Where the activity declares a field, it casts the view to that type:
 * CircularImage, LinearLayout, SettingItem, Button or TextView. Every clickable view is also kept
 * here so that its listener can be detached. unbind clears the fourteen activity fields, then the
 * eighteen listeners. It must follow the constructor and may run only once.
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
import common.app.ui.view.SettingItem;

public class PersonalSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, and a second unbind call fails on exactly that
   * check.
   */
  public PersonalSettingActivity target;

  /**
   * References to clickable views, kept so unbind can call setOnClickListener(null) on each; for
   * the eleven views the activity has no field for, these are the only handles.
   */
  public View headView;

  public View niChengView;

  public View sexLayoutView;

  public View shouHuoDiZhiView;

  public View erWeiMaView;

  public View addressLayoutView;

  public View cleanCacheView;

  public View updateView;

  public View bangDingZhangHaoView;

  public View brithdayLayoutView;

  public View geRenZiLiaoView;

  public View authentView;

  public View addressSettingView;

  public View dengLuMiMaXiuGaiView;

  public View zhiFuMiMaXiuGaiView;

  public View checkVerView;

  public View aboutView;

  public View privacyPolicyView;

  /**
   * Each required lookup throws IllegalStateException if the id is absent from source, and
   * castView throws if the view is not the named class. A failure part way leaves the earlier
   * fields and listeners in place.
   */
  public PersonalSettingActivity_ViewBinding(final PersonalSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // The description text only labels the exception message; it does not affect binding.
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onClick1'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", CircularImage.class);
    headView = view;
    // The debouncing listener ignores a click that follows another debounced click before the main
    // thread re-enables clicks, so two taps in the same instant produce one onClick1 call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to onClick1, so that method decides the action from v alone;
        // renaming or removing an id here needs a matching change there.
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
    // Text views bound without a listener, so no View reference is stored for them.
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
    // cleanCache is cast to SettingItem rather than a layout; if the layout declares a different
    // class at clean_cache, binding fails here.
    view = Utils.findRequiredView(source, R.id.clean_cache, "field 'cleanCache' and method 'onClick1'");
    target.cleanCache = Utils.castView(view, R.id.clean_cache, "field 'cleanCache'", SettingItem.class);
    cleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'update' and method 'onClick1'");
    target.update = Utils.castView(view, R.id.btn_update, "field 'update'", Button.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    // From here on each view is bound for clicks only, with no activity field, so only this
    // binding's reference lets unbind reach it.
    view = Utils.findRequiredView(source, R.id.bangdingzhanghao, "method 'onClick1'");
    bangDingZhangHaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.authent, "method 'onClick1'");
    authentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_setting, "method 'onClick1'");
    addressSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.denglumimaxiugai, "method 'onClick1'");
    dengLuMiMaXiuGaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifumimaxiugai, "method 'onClick1'");
    zhiFuMiMaXiuGaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_ver, "method 'onClick1'");
    checkVerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'onClick1'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    // Last lookup; if privacyPolicy is missing, all other listeners are already attached but the
    // constructor still throws.
    view = Utils.findRequiredView(source, R.id.privacyPolicy, "method 'onClick1'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local first so the activity's fields can still be cleared after this.target is
    // nulled.
    PersonalSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields releases them from the activity, so activity code that
    // runs after unbind must not use them.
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
    target.cleanCache = null;
    target.update = null;

    // Detaching listeners matters because each anonymous listener holds target; without this, a
    // surviving view would keep the activity alive and could still invoke onClick1.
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
    cleanCacheView.setOnClickListener(null);
    cleanCacheView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    bangDingZhangHaoView.setOnClickListener(null);
    bangDingZhangHaoView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    brithdayLayoutView.setOnClickListener(null);
    brithdayLayoutView = null;
    geRenZiLiaoView.setOnClickListener(null);
    geRenZiLiaoView = null;
    authentView.setOnClickListener(null);
    authentView = null;
    addressSettingView.setOnClickListener(null);
    addressSettingView = null;
    dengLuMiMaXiuGaiView.setOnClickListener(null);
    dengLuMiMaXiuGaiView = null;
    zhiFuMiMaXiuGaiView.setOnClickListener(null);
    zhiFuMiMaXiuGaiView = null;
    checkVerView.setOnClickListener(null);
    checkVerView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    // Every stored reference is used exactly once here, so a clickable view added to the
    // constructor needs its own pair of lines in this method.
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
