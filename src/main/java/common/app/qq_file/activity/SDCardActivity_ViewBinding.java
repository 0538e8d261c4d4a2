/*
 * Wires SDCardActivity's list, path, size, send and title views from a source view into the
 * activity's fields, and sends clicks on the send view and the title back view to the activity's
 * onClick and iv_title_back methods. The constructor does all the binding. unbind reverses it
 * once: it clears the fields and detaches both listeners, and a second call throws.
 */
package common.app.qq_file.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.core2.ViewIds;

public class SDCardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind, and unbind treats null as the sign that the
   * bindings are already cleared.
   */
  public SDCardActivity target;

  /**
   * Kept here so unbind can still reach the view to detach its listener after the activity's
   * tv_send field is nulled.
   */
  public View sendView;

  public View titleBackView;

  public SDCardActivity_ViewBinding(final SDCardActivity target, View source) {
    this.target = target;

    View view;
    target.rlv_sd_card = Utils.findRequiredViewAsType(source, ViewIds.rlv_sd_card, "field 'rlv_sd_card'", RecyclerView.class);
    target.tv_path = Utils.findRequiredViewAsType(source, ViewIds.tv_path, "field 'tv_path'", TextView.class);
    target.tv_all_size = Utils.findRequiredViewAsType(source, ViewIds.tv_all_size, "field 'tv_all_size'", TextView.class);
    // The view is looked up once as a plain View because it serves both as the tv_send field (cast
    // next) and as the click source. findRequiredView throws if the id is absent from source.
    view = Utils.findRequiredView(source, ViewIds.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, ViewIds.tv_send, "field 'tv_send'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tv_title_middle = Utils.findRequiredViewAsType(source, ViewIds.tv_title_middle, "field 'tv_title_middle'", TextView.class);
    // Only a click handler is bound here, with no field on the activity, so titleBackView is the
    // sole reference kept for unbind.
    view = Utils.findRequiredView(source, ViewIds.iv_title_back, "method 'iv_title_back'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_title_back();
      }
    });
  }

  @Override
  public void unbind() {
    SDCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a repeat call fails at the check above instead of
    // reaching the already-null view fields.
    this.target = null;

    target.rlv_sd_card = null;
    target.tv_path = null;
    target.tv_all_size = null;
    target.tv_send = null;
    target.tv_title_middle = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    sendView.setOnClickListener(null);
    sendView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
