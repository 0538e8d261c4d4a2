/*
 * Connects EditDialogFragment's title field, input field and two button fields to the views of the
 * inflated layout, and clears all four when the fragment is unbound. Each lookup uses
 * findRequiredViewAsType, which throws if the id is missing or the view has another type, so the
 * layout must contain all four ids with the expected widget types.
 */
package messager.app.im.ui.dialog.edit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.app.R;

public class EditDialogFragment_ViewBinding implements Unbinder {
  public EditDialogFragment target;

  public EditDialogFragment_ViewBinding(EditDialogFragment target, View source) {
    this.target = target;

    target.mDialogEditContent = Utils.findRequiredViewAsType(source, R.id.dialog_edit_content, "field 'mDialogEditContent'", EditText.class);
    target.mDialogEditOk = Utils.findRequiredViewAsType(source, R.id.dialog_edit_ok, "field 'mDialogEditOk'", Button.class);
    target.mDialogEditCancel = Utils.findRequiredViewAsType(source, R.id.dialog_edit_cancel, "field 'mDialogEditCancel'", Button.class);
    target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mEditTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    EditDialogFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call and the four fields
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogEditContent = null;
    target.mDialogEditOk = null;
    target.mDialogEditCancel = null;
    target.mEditTitle = null;
  }
}
