/*
 * Binds the four view fields of JinYanTimeFragment from the inflated layout by id, and clears them
 * again when unbind is called.
 */
package messager.app.im.ui.fragment.detial.jinyan;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.NoScrollListView;
import common.app.ui.view.TitleBarView;

import imkit.app.IdRes;

public class JinYanTimeFragment_ViewBinding implements Unbinder {
  private JinYanTimeFragment target;

  public JinYanTimeFragment_ViewBinding(JinYanTimeFragment target, View source) {
    this.target = target;

    // ButterKnife throws if a view is missing or has another type. The quoted field name goes into
    // that error message.
    target.mListview = Utils.findRequiredViewAsType(source, IdRes.listview, "field 'mListview'", NoScrollListView.class);
    target.mSetCustomTv = Utils.findRequiredViewAsType(source, IdRes.set_custom_tv, "field 'mSetCustomTv'", TextView.class);
    target.mAddBtn = Utils.findRequiredViewAsType(source, IdRes.add_btn, "field 'mAddBtn'", Button.class);
    target.titleBarView = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'titleBarView'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    JinYanTimeFragment target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.mSetCustomTv = null;
    target.mAddBtn = null;
    target.titleBarView = null;
  }
}
