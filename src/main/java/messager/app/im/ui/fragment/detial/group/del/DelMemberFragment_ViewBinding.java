/*
 * Fills and clears the view fields of DelMemberFragment: the constructor finds each of the five
 * views by id in the inflated layout and casts it to the field's type, and unbind sets them back
 * to null.
 */
package messager.app.im.ui.fragment.detial.group.del;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.app.IdRes;

public class DelMemberFragment_ViewBinding implements Unbinder {
  public DelMemberFragment target;

  public DelMemberFragment_ViewBinding(DelMemberFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, naming the quoted
    // field in its message.
    target.mGdetialDelSearch = Utils.findRequiredViewAsType(source, IdRes.gdetial_del_search, "field 'mGdetialDelSearch'", EditText.class);
    target.mGdetialDelList = Utils.findRequiredViewAsType(source, IdRes.gdetial_del_list, "field 'mGdetialDelList'", ListView.class);
    target.mDelLeftTv = Utils.findRequiredViewAsType(source, IdRes.del_left_tv, "field 'mDelLeftTv'", TextView.class);
    target.mDelMiddleTv = Utils.findRequiredViewAsType(source, IdRes.del_middle_tv, "field 'mDelMiddleTv'", TextView.class);
    target.mDelTv = Utils.findRequiredViewAsType(source, IdRes.del_tv, "field 'mDelTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DelMemberFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGdetialDelSearch = null;
    target.mGdetialDelList = null;
    target.mDelLeftTv = null;
    target.mDelMiddleTv = null;
    target.mDelTv = null;
  }
}
