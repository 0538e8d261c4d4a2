/*
 * Binds LocalMainFragment's tab layout, view pager, size label, send view and preview view from a
 * source view, routing clicks on the send view to onClick and on the preview view to tv_preview.
 * Both clickable views are also fragment fields. They are kept here as well so unbind can detach
 * their listeners after the fragment's fields are nulled. unbind may run only once per binding.
 */
package common.app.qq_file.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import app.core2.ViewIds;

public class LocalMainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  public LocalMainFragment target;

  public View sendView;

  public View previewView;

  public LocalMainFragment_ViewBinding(final LocalMainFragment target, View source) {
    this.target = target;

    View view;
    // The view is found and cast in one step; if the layout holds a different widget type,
    // findRequiredViewAsType throws instead of returning null.
    target.mTabLayout = Utils.findRequiredViewAsType(source, ViewIds.tl_myfile, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, ViewIds.vp_myfile, "field 'mViewPager'", ViewPager.class);
    target.tv_all_size = Utils.findRequiredViewAsType(source, ViewIds.tv_all_size, "field 'tv_all_size'", TextView.class);
    view = Utils.findRequiredView(source, ViewIds.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, ViewIds.tv_send, "field 'tv_send'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The same view becomes the tv_preview field and the click source, so it is looked up once,
    // cast, and then given a listener.
    view = Utils.findRequiredView(source, ViewIds.tv_preview, "field 'tv_preview' and method 'tv_preview'");
    target.tv_preview = Utils.castView(view, ViewIds.tv_preview, "field 'tv_preview'", TextView.class);
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_preview();
      }
    });
  }

  @Override
  public void unbind() {
    LocalMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat call stop at the check above.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.tv_all_size = null;
    target.tv_send = null;
    target.tv_preview = null;

    // Listeners are removed through the stored views because the fragment's matching fields were
    // just set to null.
    sendView.setOnClickListener(null);
    sendView = null;
    previewView.setOnClickListener(null);
    previewView = null;
  }
}
