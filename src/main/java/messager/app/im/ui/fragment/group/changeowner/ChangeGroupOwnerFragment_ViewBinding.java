/*
 * Binds the change-owner layout's five views by id into the fragment's fields on construction and
 * clears them again on unbind.
 */
package messager.app.im.ui.fragment.group.changeowner;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.module.R;

public class ChangeGroupOwnerFragment_ViewBinding implements Unbinder {
  public ChangeGroupOwnerFragment target;

  public ChangeGroupOwnerFragment_ViewBinding(ChangeGroupOwnerFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // has another view type.
    target.mDelLeftTv = Utils.findRequiredViewAsType(source, R.id.del_left_tv, "field 'mDelLeftTv'", TextView.class);
    target.mDelMiddleTv = Utils.findRequiredViewAsType(source, R.id.del_middle_tv, "field 'mDelMiddleTv'", TextView.class);
    target.mDelTv = Utils.findRequiredViewAsType(source, R.id.del_tv, "field 'mDelTv'", TextView.class);
    target.mGdetialDelSearch = Utils.findRequiredViewAsType(source, R.id.gdetial_del_search, "field 'mGdetialDelSearch'", EditText.class);
    target.mGdetialDelList = Utils.findRequiredViewAsType(source, R.id.gdetial_del_list, "field 'mGdetialDelList'", ListView.class);
  }

  @Override
  public void unbind() {
    ChangeGroupOwnerFragment target = this.target;
    // A second unbind throws because target was already cleared by the first; clearing target
    // first drops this binding's hold on the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDelLeftTv = null;
    target.mDelMiddleTv = null;
    target.mDelTv = null;
    target.mGdetialDelSearch = null;
    target.mGdetialDelList = null;
  }
}
