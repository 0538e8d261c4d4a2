/*
 * Connects the seven annotated view fields of ConversionSearchFragment to views in its inflated
 * layout, and releases all of them again on unbind.
 */
package messager.app.im.ui.fragment.con_search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.app.R;

public class ConversionSearchFragment_ViewBinding implements Unbinder {

  public ConversionSearchFragment target;

  public ConversionSearchFragment_ViewBinding(ConversionSearchFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, so the
    // layout must contain all seven views.
    target.mConSearchTxt = Utils.findRequiredViewAsType(source, R.id.con_search_txt, "field 'mConSearchTxt'", EditText.class);
    target.mConSearchClear = Utils.findRequiredViewAsType(source, R.id.con_search_clear, "field 'mConSearchClear'", ImageButton.class);
    target.mConSearchCancel = Utils.findRequiredViewAsType(source, R.id.con_search_cancel, "field 'mConSearchCancel'", TextView.class);
    target.mConSearchList = Utils.findRequiredViewAsType(source, R.id.con_search_list, "field 'mConSearchList'", ListView.class);
    target.mConSearchBack = Utils.findRequiredViewAsType(source, R.id.con_search_back, "field 'mConSearchBack'", ImageButton.class);
    target.mPageUp = Utils.findRequiredViewAsType(source, R.id.page_up, "field 'mPageUp'", TextView.class);
    target.mPageDown = Utils.findRequiredViewAsType(source, R.id.page_down, "field 'mPageDown'", TextView.class);
  }

  @Override
  public void unbind() {
    ConversionSearchFragment target = this.target;
    // Nulling target first makes a repeated unbind throw instead of running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the layout views.
    target.mConSearchTxt = null;
    target.mConSearchClear = null;
    target.mConSearchCancel = null;
    target.mConSearchList = null;
    target.mConSearchBack = null;
    target.mPageUp = null;
    target.mPageDown = null;
  }
}
