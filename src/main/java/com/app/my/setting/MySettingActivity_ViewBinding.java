/*
 * Connects MySettingActivity to its layout. The constructor finds views by id and stores them in
 * the activity's fields. For eleven clickable rows it also attaches a DebouncingOnClickListener
 * that passes the clicked view to target.onClickView, so a single method dispatches by view id.
 * Each clickable view is also kept in a viewXxx field here so that unbind can later detach its
 * listener. unbind may run only once: it nulls target, clears every activity field and then
 * removes each listener.
 */
package com.app.my.setting;

import android.view.View;
import android.widget.Button;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.youlaishop.app.R;
import common.app.base.view.SlideSwitchButton;
import common.app.ui.view.SettingItem;
import common.app.ui.view.TitleBarView;

/**
 * Binds the views of MySettingActivity and sends clicks on its setting rows to onClickView.
 */
public class MySettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null as its "already cleared" marker.
   */
  public MySettingActivity target;
  /**
   * These viewXxx fields exist only so unbind can remove the listeners. They may point to the same
   * objects as the activity fields, but they stay valid after those fields are nulled.
   */
  public View viewAbout;
  public View viewAccountSafe;
  public View viewAddressSetting;
  public View viewAppLogout;
  public View viewBlackTips;
  public View viewChatSetting;
  public View viewCleanCache;
  public View viewKindsLanguage;
  public View viewNewInformation;
  public View viewPersonInfo;
  public View viewWuraomoshi;

  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    this.target = target;

    View view;
    // Views without click handlers are found and cast in one step. ButterKnife throws if the id is
    // missing or the view has a different type.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    target.systempower = Utils.findRequiredViewAsType(source, R.id.systempower, "field 'systempower'", SettingItem.class);
    target.user_zs = Utils.findRequiredViewAsType(source, R.id.user_zs, "field 'user_zs'", SettingItem.class);
    // The only switch bound here. Its state is read by the activity and is not routed through
    // onClickView.
    target.nightStype = Utils.findRequiredViewAsType(source, R.id.night_stype, "field 'nightStype'", SlideSwitchButton.class);
    // Clickable views are found first and cast separately. The same View instance then gets the
    // listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'onClickView'");
    target.about = Utils.castView(view, R.id.about, "field 'about'", SettingItem.class);
    viewAbout = view;
    // ButterKnife's debouncing ignores a quick second click, on this view or any other debounced
    // view, until the main thread re-enables clicks. A double tap therefore opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_safe, "field 'accountSafe' and method 'onClickView'");
    target.accountSafe = Utils.castView(view, R.id.account_safe, "field 'accountSafe'", SettingItem.class);
    viewAccountSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // address_setting has a click handler but no activity field. It lives only in
    // viewAddressSetting, so onClickView can tell it apart only by its id.
    view = Utils.findRequiredView(source, R.id.address_setting, "method 'onClickView'");
    viewAddressSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_logout, "field 'logout' and method 'onClickView'");
    // The logout control is a Button, unlike the SettingItem rows, so its cast targets Button.
    target.logout = Utils.castView(view, R.id.app_logout, "field 'logout'", Button.class);
    viewAppLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.black_tips, "field 'blackTips' and method 'onClickView'");
    target.blackTips = Utils.castView(view, R.id.black_tips, "field 'blackTips'", SettingItem.class);
    viewBlackTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_setting, "field 'chatSetting' and method 'onClickView'");
    target.chatSetting = Utils.castView(view, R.id.chat_setting, "field 'chatSetting'", SettingItem.class);
    viewChatSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The clean-cache row is bound here both as a field and as a click source.
    // PersonalInfoActivity's layout does not go through this binder.
    view = Utils.findRequiredView(source, R.id.clean_cache, "field 'cleanCache' and method 'onClickView'");
    target.cleanCache = Utils.castView(view, R.id.clean_cache, "field 'cleanCache'", SettingItem.class);
    viewCleanCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kinds_language, "field 'kindsLanguage' and method 'onClickView'");
    target.kindsLanguage = Utils.castView(view, R.id.kinds_language, "field 'kindsLanguage'", SettingItem.class);
    viewKindsLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_information, "field 'newInformation' and method 'onClickView'");
    target.newInformation = Utils.castView(view, R.id.new_information, "field 'newInformation'", SettingItem.class);
    viewNewInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_info, "field 'personalInfo' and method 'onClickView'");
    target.personalInfo = Utils.castView(view, R.id.person_info, "field 'personalInfo'", SettingItem.class);
    viewPersonInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wuraomoshi, "field 'wuRaoMoShi' and method 'onClickView'");
    target.wuRaoMoShi = Utils.castView(view, R.id.wuraomoshi, "field 'wuRaoMoShi'", SettingItem.class);
    viewWuraomoshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySettingActivity target = this.target;
    // Throws on a repeated call instead of quietly clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the binder releases the activity even while the
    // clears below still run on the local reference.
    this.target = null;

    // Clears every activity field the constructor set, including those that never got a listener,
    // so the activity holds no views after unbinding.
    target.titleBarView = null;
    target.personalInfo = null;
    target.newInformation = null;
    target.systempower = null;
    target.kindsLanguage = null;
    target.blackTips = null;
    target.chatSetting = null;
    target.accountSafe = null;
    target.wuRaoMoShi = null;
    target.cleanCache = null;
    target.about = null;
    target.logout = null;
    target.user_zs = null;
    target.nightStype = null;

    // Listeners are removed through the stored views, not through the activity fields that were
    // just nulled. For address_setting, which has no activity field, this is the only reference
    // left.
    viewAbout.setOnClickListener(null);
    viewAbout = null;

    viewAccountSafe.setOnClickListener(null);
    viewAccountSafe = null;

    viewAddressSetting.setOnClickListener(null);
    viewAddressSetting = null;

    viewAppLogout.setOnClickListener(null);
    viewAppLogout = null;

    viewBlackTips.setOnClickListener(null);
    viewBlackTips = null;

    viewChatSetting.setOnClickListener(null);
    viewChatSetting = null;

    viewCleanCache.setOnClickListener(null);
    viewCleanCache = null;

    viewKindsLanguage.setOnClickListener(null);
    viewKindsLanguage = null;

    viewNewInformation.setOnClickListener(null);
    viewNewInformation = null;

    viewPersonInfo.setOnClickListener(null);
    viewPersonInfo = null;

    viewWuraomoshi.setOnClickListener(null);
    viewWuraomoshi = null;
  }
}
