/*
 * Binds AllMainFragment's size label and send view from a source view, and routes clicks on the
 * send view and on the rl_mobile_memory, rl_extended_memory and rl_sd_card views to the fragment
 * methods of the same names. Each clickable view is kept in a field here so unbind can remove its
 * listener. unbind also clears the two fragment fields. Binding happens once in the constructor,
 * and unbind works once before throwing on repeat.
 */
package common.app.qq_file.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.core2.ViewIds;

public class AllMainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  public AllMainFragment target;

  /**
   * The three row views have no fields on the fragment, only click handlers, so these references
   * exist solely for unbind.
   */
  public View rl_mobile_memoryView;

  public View rl_extended_memoryView;

  public View rl_sd_cardView;

  public View sendView;

  public AllMainFragment_ViewBinding(final AllMainFragment target, View source) {
    this.target = target;

    View view;
    target.tv_all_size = Utils.findRequiredViewAsType(source, ViewIds.tv_all_size, "field 'tv_all_size'", TextView.class);
    // One lookup serves both the tv_send field and its click handler; findRequiredView throws with
    // the given description if the id is missing.
    view = Utils.findRequiredView(source, ViewIds.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, ViewIds.tv_send, "field 'tv_send'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // A missing id throws here too, so the layout must contain all three row views.
    view = Utils.findRequiredView(source, ViewIds.rl_mobile_memory, "method 'rl_mobile_memory'");
    rl_mobile_memoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_mobile_memory();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.rl_extended_memory, "method 'rl_extended_memory'");
    rl_extended_memoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_extended_memory();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.rl_sd_card, "method 'rl_sd_card'");
    rl_sd_cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_sd_card();
      }
    });
  }

  @Override
  public void unbind() {
    AllMainFragment target = this.target;
    // A second unbind throws here rather than failing later on null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_all_size = null;
    target.tv_send = null;

    // Removing the listeners releases the anonymous classes that capture target.
    sendView.setOnClickListener(null);
    sendView = null;
    rl_mobile_memoryView.setOnClickListener(null);
    rl_mobile_memoryView = null;
    rl_extended_memoryView.setOnClickListener(null);
    rl_extended_memoryView = null;
    rl_sd_cardView.setOnClickListener(null);
    rl_sd_cardView = null;
  }
}
