/*
 * Assigns FansFragment's list, center tip, right index and empty-state views to views found by
 * resource id in the inflated layout, and nulls every one of them on unbind.
 */
package messager.app.im.ui.fragment.contact.item.fans;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.base.IdRes;

import messager.app.im.ui.view.CenterTipView;
import messager.app.im.ui.view.RightIndexView;

public class FansFragment_ViewBinding implements Unbinder {
    public FansFragment target;

    public FansFragment_ViewBinding(FansFragment target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view is not a RecyclerView, naming
        // mFansNewReList in the message.
        target.mFansNewReList = Utils.findRequiredViewAsType(source, IdRes.fans_new_re_list, "field 'mFansNewReList'", RecyclerView.class);

        target.mFansNewTvCenterTip = Utils.findRequiredViewAsType(source, IdRes.fans_new_tv_center_tip, "field 'mFansNewTvCenterTip'", CenterTipView.class);
        // The index view is bound here so initEvents and refreshList can use it; if the id were
        // absent, binding would fail before any of that ran.
        target.mFansNewRightContainer = Utils.findRequiredViewAsType(source, IdRes.fans_new_right_container, "field 'mFansNewRightContainer'", RightIndexView.class);

        target.mFansNewEmptyImg = Utils.findRequiredViewAsType(source, IdRes.fans_new_empty_img, "field 'mFansNewEmptyImg'", ImageView.class);
        target.mFansNewEmptyMessage = Utils.findRequiredViewAsType(source, IdRes.fans_new_empty_message, "field 'mFansNewEmptyMessage'", TextView.class);
        target.mFansNewEmpty = Utils.findRequiredViewAsType(source, IdRes.fans_new_empty, "field 'mFansNewEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FansFragment target = this.target;
        // Guards against a second unbind: the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the views once the bindings are
        // released.
        target.mFansNewReList = null;

        target.mFansNewTvCenterTip = null;
        target.mFansNewRightContainer = null;

        target.mFansNewEmptyImg = null;
        target.mFansNewEmptyMessage = null;
        target.mFansNewEmpty = null;
    }
}
