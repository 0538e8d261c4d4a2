/*
 * Connects the six views that FocusFragment marks with BindView and later releases them. The
 * constructor finds each view by id in the inflated root and writes it into the fragment's field.
 * unbind sets those fields back to null. ButterKnife.bind in onCreateView creates this binding,
 * and the fragment keeps the returned Unbinder in mUnbinder.
 */
package messager.app.im.ui.fragment.contact.item.focus;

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

public class FocusFragment_ViewBinding implements Unbinder {
    public FocusFragment target;

    public FocusFragment_ViewBinding(FocusFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the given class, and the quoted field name appears in that error.
        target.mFocusNewReList = Utils.findRequiredViewAsType(source, R.id.focus_new_re_list, "field 'mFocusNewReList'", RecyclerView.class);
        target.mFocusNewTvCenterTip = Utils.findRequiredViewAsType(source, R.id.focus_new_tv_center_tip, "field 'mFocusNewTvCenterTip'", CenterTipView.class);
        target.mFocusNewRightContainer = Utils.findRequiredViewAsType(source, R.id.focus_new_right_container, "field 'mFocusNewRightContainer'", RightIndexView.class);
        target.mFocusNewEmptyImg = Utils.findRequiredViewAsType(source, R.id.focus_new_empty_img, "field 'mFocusNewEmptyImg'", ImageView.class);
        target.mFocusNewEmptyMessage = Utils.findRequiredViewAsType(source, R.id.focus_new_empty_message, "field 'mFocusNewEmptyMessage'", TextView.class);
        target.mFocusNewEmpty = Utils.findRequiredViewAsType(source, R.id.focus_new_empty, "field 'mFocusNewEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FocusFragment target = this.target;
        // A second unbind throws rather than passing silently, so each binding may be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that any later call fails the check above.
        this.target = null;

        // After this the fragment's view fields are null, so code that runs after unbinding must
        // not touch them.
        target.mFocusNewReList = null;
        target.mFocusNewTvCenterTip = null;
        target.mFocusNewRightContainer = null;
        target.mFocusNewEmptyImg = null;
        target.mFocusNewEmptyMessage = null;
        target.mFocusNewEmpty = null;
    }
}
