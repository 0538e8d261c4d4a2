/*
 * Binds the four views of one add-friends row into a ViewHolder's fields by looking each up by id
 * in the row view, and clears them again on unbind. The constructor does all the lookups at once,
 * and unbind may run only once per binding.
 */
package messager.app.im.ui.fragment.addfriends.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.app.IdRes;

public class AddFriendsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public AddFriendsAdapter.ViewHolder target;

    public AddFriendsAdapter$ViewHolder_ViewBinding(AddFriendsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is missing from the
        // row or the view has a different class.
        target.mLogo = Utils.findRequiredViewAsType(source, IdRes.logo, "field 'mLogo'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, IdRes.title, "field 'mTitle'", TextView.class);
        target.mSubTitle = Utils.findRequiredViewAsType(source, IdRes.sub_title, "field 'mSubTitle'", TextView.class);
        target.mOperateBtn = Utils.findRequiredViewAsType(source, IdRes.operate_btn, "field 'mOperateBtn'", Button.class);
    }

    @Override
    public void unbind() {
        AddFriendsAdapter.ViewHolder target = this.target;
        // Because target is set to null right after this check, a second unbind call is caught
        // here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLogo = null;
        target.mTitle = null;
        target.mSubTitle = null;
        target.mOperateBtn = null;
    }
}
