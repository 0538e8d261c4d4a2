/*
 * Assigns AddGroupFragment's search view, two entries and parent layout to views found by id in
 * the inflated layout, and clears them on unbind. Each lookup throws if the id is absent or the
 * view has another type, naming the field in the message. Unbinding twice throws, because target
 * is nulled on the first call.
 */
package messager.app.im.ui.fragment.contact.item.addgroup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.base.IdRes;

public class AddGroupFragment_ViewBinding implements Unbinder {
    public AddGroupFragment target;


    public AddGroupFragment_ViewBinding(AddGroupFragment target, View source) {
        this.target = target;

        target.mSearch = Utils.findRequiredViewAsType(source, IdRes.search, "field 'mSearch'", TextView.class);
        target.mAddGroupChat = Utils.findRequiredViewAsType(source, IdRes.add_group_chat, "field 'mAddGroupChat'", TextView.class);
        target.mAddGroupGroup = Utils.findRequiredViewAsType(source, IdRes.add_group_group, "field 'mAddGroupGroup'", TextView.class);

        target.mGroupAddParent = Utils.findRequiredViewAsType(source, IdRes.group_add_parent, "field 'mGroupAddParent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddGroupFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearch = null;
        target.mAddGroupChat = null;
        target.mAddGroupGroup = null;

        target.mGroupAddParent = null;

    }
}
