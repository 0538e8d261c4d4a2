/*
 * Connects the activity's title bar, search box and list view fields to views found by id under a
 * source view, and clears them again on unbind.
 */
package messager.app.im.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.TitleBarView;

import messager.app.R;

public class SingleJinYanActivity_ViewBinding implements Unbinder {
  public SingleJinYanActivity target;

  public SingleJinYanActivity_ViewBinding(SingleJinYanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or the view has another type, naming
    // the quoted field in its message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    SingleJinYanActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.search = null;
    target.titleBar = null;
  }
}
