/*
 * Assigns the three TextView fields of GroupOwnerFragment when ButterKnife.bind runs in
 * onCreateView, and clears them on unbind. The constructor looks up each view by id and required
 * type in the inflated layout, and unbind resets the fields to null.
 */
package messager.app.im.ui.dialog.group_owner;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.app.IdRes;

public class GroupOwnerFragment_ViewBinding implements Unbinder {
    public GroupOwnerFragment target;

    public GroupOwnerFragment_ViewBinding(GroupOwnerFragment target, View source) {
        this.target = target;

        target.mGroupOwnerDialogTips = Utils.findRequiredViewAsType(source, IdRes.group_owner_dialog_tips, "field 'mGroupOwnerDialogTips'", TextView.class);
        target.mGroupOwnerDialogOk = Utils.findRequiredViewAsType(source, IdRes.group_owner_dialog_ok, "field 'mGroupOwnerDialogOk'", TextView.class);
        target.mGroupOwnerDialogCancel = Utils.findRequiredViewAsType(source, IdRes.group_owner_dialog_cancel, "field 'mGroupOwnerDialogCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupOwnerFragment target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGroupOwnerDialogTips = null;
        target.mGroupOwnerDialogOk = null;
        target.mGroupOwnerDialogCancel = null;
    }
}
