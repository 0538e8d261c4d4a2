/*
 * Looks up the views of a NewMeFragment layout from its root view, stores them in the fragment's
 * fields, and sends clicks on eighteen views to the fragment's single onViewClicked(View) handler
 * through Butter Knife's DebouncingOnClickListener. All lookups happen once, in the constructor,
 * and Butter Knife's Utils lookups fail with an exception if an id is missing or has the wrong
 * type, so the layout must contain every id listed. Each clickable view is also kept in a field of
 * this binding so unbind() can later remove its listener. unbind() may run only once: it nulls the
 * fragment's view fields, detaches every listener, and a second call throws IllegalStateException.
 */
package com.app.base.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

import common.app.my.view.CircularImage;

/**
 * Holds the fragment being bound plus one reference per clickable view, which is all unbind()
 * needs to undo the constructor's work.
 */
public class NewMeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value is how unbind() detects that it
   * already ran.
   */
  public NewMeFragment target;

  /**
   * Eighteen fields from here on hold the views that received click listeners; several of them
   * (user_setting, btnOut and the rest bound by "method" only) have no field on the fragment, so
   * these are the only references unbind() can use to clear them.
   */
  public View viewMarquee;

  public View viewSignbtn;

  public View viewUserSetting;

  public View viewBtnOut;

  public View viewUserinfoLin;

  public View viewShoucang;

  public View viewShoucang1;

  public View viewZuji;

  public View viewDaifukuan;

  public View viewDaifahuo;

  public View viewDaishouhuo;

  public View viewDaipingjia;

  public View viewShouhou;

  public View viewWallet;

  public View viewGouwuche;

  public View viewKuaisumaidan;

  public View viewXianxiadingdan;

  public View viewAllOrder;

  /**
   * The target parameter is final because every anonymous listener below captures it; nulling
   * this.target later does not affect those listeners, which is why unbind() must also remove each
   * listener.
   */
  public NewMeFragment_ViewBinding(final NewMeFragment target, View source) {
    this.target = target;

    // Reused temporary for views that need both a field assignment and a click listener, or only a
    // listener.
    View view;
    // The quoted description is used only in the exception message when the id is absent or the
    // view is not an ImageView, so a failed lookup names the field that could not be filled.
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", ImageView.class);
    target.imgHeadLogo = Utils.findRequiredViewAsType(source, R.id.img_head_logo, "field 'imgHeadLogo'", CircularImage.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.rankTextView = Utils.findRequiredViewAsType(source, R.id.rankTextView, "field 'rankTextView'", TextView.class);
    target.bianhao = Utils.findRequiredViewAsType(source, R.id.bianhao, "field 'bianhao'", TextView.class);
    target.soucangnumTextView = Utils.findRequiredViewAsType(source, R.id.soucangnumTextView, "field 'soucangnumTextView'", TextView.class);
    target.guanzhunumTextView = Utils.findRequiredViewAsType(source, R.id.guanzhunumTextView, "field 'guanzhunumTextView'", TextView.class);
    target.zujinumTextView = Utils.findRequiredViewAsType(source, R.id.zujinumTextView, "field 'zujinumTextView'", TextView.class);
    target.mWaitPayCount = Utils.findRequiredViewAsType(source, R.id.wait_pay_count, "field 'mWaitPayCount'", TextView.class);
    target.mWaitSendCount = Utils.findRequiredViewAsType(source, R.id.wait_send_count, "field 'mWaitSendCount'", TextView.class);
    target.mWaitGetCount = Utils.findRequiredViewAsType(source, R.id.wait_get_count, "field 'mWaitGetCount'", TextView.class);
    target.mWaitRateCount = Utils.findRequiredViewAsType(source, R.id.wait_rate_count, "field 'mWaitRateCount'", TextView.class);
    target.mShouhouCount = Utils.findRequiredViewAsType(source, R.id.shouhou_count, "field 'mShouhouCount'", TextView.class);
    // Found as a plain View first because the same object must go into three places: cast into the
    // fragment's marqueeView field, kept in viewMarquee, and given a click listener.
    view = Utils.findRequiredView(source, R.id.marquee_view, "field 'marqueeView' and method 'onViewClicked'");
    target.marqueeView = Utils.castView(view, R.id.marquee_view, "field 'marqueeView'", ViewFlipper.class);
    viewMarquee = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls this same handler and passes the clicked view,
        // so the view itself is the only thing that tells the eighteen click sources apart.
        target.onViewClicked(v);
      }
    });
    // Handled the same way as the marquee view: the one View lands in target.signbtn, viewSignbtn
    // and gets a listener.
    view = Utils.findRequiredView(source, R.id.signbtn, "field 'signbtn' and method 'onViewClicked'");
    target.signbtn = Utils.castView(view, R.id.signbtn, "field 'signbtn'", ImageView.class);
    viewSignbtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.walletList = Utils.findRequiredViewAsType(source, R.id.wallet_list, "field 'walletList'", RecyclerView.class);
    target.meMenu = Utils.findRequiredViewAsType(source, R.id.me_menu, "field 'meMenu'", RecyclerView.class);
    target.meTool = Utils.findRequiredViewAsType(source, R.id.me_tool, "field 'meTool'", RecyclerView.class);
    // The field name and the layout id are spelled differently (meBusiness versus me_buiness);
    // lookup goes by the id, so renaming the id in the layout requires changing this line as well.
    target.meBusiness = Utils.findRequiredViewAsType(source, R.id.me_buiness, "field 'meBusiness'", RecyclerView.class);
    target.meService = Utils.findRequiredViewAsType(source, R.id.me_service, "field 'meService'", RecyclerView.class);
    target.meEduCentre = Utils.findRequiredViewAsType(source, R.id.me_jiaoyu, "field 'meEduCentre'", RecyclerView.class);
    target.jiazhi = Utils.findRequiredViewAsType(source, R.id.jiazhi, "field 'jiazhi'", TextView.class);
    target.hehuoren = Utils.findRequiredViewAsType(source, R.id.hehuoren, "field 'hehuoren'", TextView.class);
    target.vhehuoren = Utils.findRequiredViewAsType(source, R.id.vhehuoren, "field 'vhehuoren'", TextView.class);
    target.fenxiaoshang = Utils.findRequiredViewAsType(source, R.id.fenxiaoshang, "field 'fenxiaoshang'", TextView.class);
    target.shangjia = Utils.findRequiredViewAsType(source, R.id.shangjia, "field 'shangjia'", TextView.class);
    target.rank_lin = Utils.findRequiredViewAsType(source, R.id.rank_lin, "field 'rank_lin'", LinearLayout.class);
    // The five start ImageViews are looked up one by one by consecutive ids; none of them gets a
    // listener.
    target.start1 = Utils.findRequiredViewAsType(source, R.id.start1, "field 'start1'", ImageView.class);
    target.start2 = Utils.findRequiredViewAsType(source, R.id.start2, "field 'start2'", ImageView.class);
    target.start3 = Utils.findRequiredViewAsType(source, R.id.start3, "field 'start3'", ImageView.class);
    target.start4 = Utils.findRequiredViewAsType(source, R.id.start4, "field 'start4'", ImageView.class);
    target.start5 = Utils.findRequiredViewAsType(source, R.id.start5, "field 'start5'", ImageView.class);
    // Bound for its click only: the fragment has no field for this view, so viewUserSetting is the
    // sole reference kept for unbind().
    view = Utils.findRequiredView(source, R.id.user_setting, "method 'onViewClicked'");
    viewUserSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOut, "method 'onViewClicked'");
    viewBtnOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_lin, "method 'onViewClicked'");
    viewUserinfoLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoucangLinearLayout, "method 'onViewClicked'");
    viewShoucang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoucangLinearLayout1, "method 'onViewClicked'");
    viewShoucang1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zujiLinearLayout, "method 'onViewClicked'");
    viewZuji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.daifukuan, "method 'onViewClicked'");
    viewDaifukuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.daifahuo, "method 'onViewClicked'");
    viewDaifahuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.daishouhuo, "method 'onViewClicked'");
    viewDaishouhuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.daipingjia, "method 'onViewClicked'");
    viewDaipingjia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouhou, "method 'onViewClicked'");
    viewShouhou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet, "method 'onViewClicked'");
    viewWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gouwuche, "method 'onViewClicked'");
    viewGouwuche = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kuaisumaidan, "method 'onViewClicked'");
    viewKuaisumaidan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xianxiadingdan, "method 'onViewClicked'");
    viewXianxiadingdan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_order, "method 'onViewClicked'");
    viewAllOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reads target into a local first, then nulls this.target before clearing anything, so a
   * repeated call fails at the check instead of working on a half-cleared state.
   */
  @Override
  public void unbind() {
    NewMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops the fragment from keeping the old view hierarchy
    // alive after its view is gone.
    target.topView = null;
    target.imgHeadLogo = null;
    target.name = null;
    target.rankTextView = null;
    target.bianhao = null;
    target.soucangnumTextView = null;
    target.guanzhunumTextView = null;
    target.zujinumTextView = null;
    target.mWaitPayCount = null;
    target.mWaitSendCount = null;
    target.mWaitGetCount = null;
    target.mWaitRateCount = null;
    target.mShouhouCount = null;
    target.marqueeView = null;
    target.signbtn = null;
    target.walletList = null;
    target.meMenu = null;
    target.meTool = null;
    target.meBusiness = null;
    target.meService = null;
    target.meEduCentre = null;
    target.jiazhi = null;
    target.hehuoren = null;
    target.vhehuoren = null;
    target.fenxiaoshang = null;
    target.shangjia = null;
    target.rank_lin = null;
    target.start1 = null;
    target.start2 = null;
    target.start3 = null;
    target.start4 = null;
    target.start5 = null;

    // Each listener holds the captured fragment, so the listener is detached before the reference
    // is dropped; otherwise a view that outlives the binding would still reach the fragment.
    viewMarquee.setOnClickListener(null);
    viewMarquee = null;
    viewSignbtn.setOnClickListener(null);
    viewSignbtn = null;
    viewUserSetting.setOnClickListener(null);
    viewUserSetting = null;
    viewBtnOut.setOnClickListener(null);
    viewBtnOut = null;
    viewUserinfoLin.setOnClickListener(null);
    viewUserinfoLin = null;
    viewShoucang.setOnClickListener(null);
    viewShoucang = null;
    viewShoucang1.setOnClickListener(null);
    viewShoucang1 = null;
    viewZuji.setOnClickListener(null);
    viewZuji = null;
    viewDaifukuan.setOnClickListener(null);
    viewDaifukuan = null;
    viewDaifahuo.setOnClickListener(null);
    viewDaifahuo = null;
    viewDaishouhuo.setOnClickListener(null);
    viewDaishouhuo = null;
    viewDaipingjia.setOnClickListener(null);
    viewDaipingjia = null;
    viewShouhou.setOnClickListener(null);
    viewShouhou = null;
    viewWallet.setOnClickListener(null);
    viewWallet = null;
    viewGouwuche.setOnClickListener(null);
    viewGouwuche = null;
    viewKuaisumaidan.setOnClickListener(null);
    viewKuaisumaidan = null;
    viewXianxiadingdan.setOnClickListener(null);
    viewXianxiadingdan = null;
    viewAllOrder.setOnClickListener(null);
    viewAllOrder = null;
  }
}
