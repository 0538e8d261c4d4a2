/*
 * Connects the six views that FriendsFragment marks with BindView and later releases them. The
 * constructor finds each view by id in the inflated root and stores it in the fragment's field.
 * unbind clears those fields again. ButterKnife.bind in onCreateView creates this binding, and the
 * fragment keeps it in mUnbinder.
 */
package messager.app.im.ui.fragment.contact.item.friends;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.app.R;

import messager.app.im.ui.view.CenterTipView;
import messager.app.im.ui.view.RightIndexView;

public class FriendsFragment_ViewBinding implements Unbinder {
    public FriendsFragment target;

    public FriendsFragment_ViewBinding(FriendsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another class, and the quoted field name appears in that error.
        target.mFriendsNewReList = Utils.findRequiredViewAsType(source, R.id.friends_new_re_list, "field 'mFriendsNewReList'", RecyclerView.class);
        target.mFriendsNewTvCenterTip = Utils.findRequiredViewAsType(source, R.id.friends_new_tv_center_tip, "field 'mFriendsNewTvCenterTip'", CenterTipView.class);
        target.mFriendsNewRightContainer = Utils.findRequiredViewAsType(source, R.id.friends_new_right_container, "field 'mFriendsNewRightContainer'", RightIndexView.class);
        target.mFriendsNewEmptyImg = Utils.findRequiredViewAsType(source, R.id.friends_new_empty_img, "field 'mFriendsNewEmptyImg'", ImageView.class);
        target.mFriendsNewEmptyMessage = Utils.findRequiredViewAsType(source, R.id.friends_new_empty_message, "field 'mFriendsNewEmptyMessage'", TextView.class);
        target.mFriendsNewEmpty = Utils.findRequiredViewAsType(source, R.id.friends_new_empty, "field 'mFriendsNewEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FriendsFragment target = this.target;
        // Calling unbind twice throws, so each binding may be released once only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that any repeated call fails the check above.
        this.target = null;

        // From here on the fragment's view fields are null, so no callback may use them after
        // unbinding.
        target.mFriendsNewReList = null;
        target.mFriendsNewTvCenterTip = null;
        target.mFriendsNewRightContainer = null;
        target.mFriendsNewEmptyImg = null;
        target.mFriendsNewEmptyMessage = null;
        target.mFriendsNewEmpty = null;
    }
}
