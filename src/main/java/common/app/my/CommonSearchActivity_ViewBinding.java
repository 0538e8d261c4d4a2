/*
 * Connects CommonSearchActivity's view fields to the views under a given root, and clears them
 * again on unbind. Each lookup fails with an exception naming the field if its view is missing or
 * has another type.
 */
package common.app.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core2.IdIds;

public class CommonSearchActivity_ViewBinding implements Unbinder {
    public CommonSearchActivity target;

    /**
     * Must run after the layout is in place, since every one of these views is required.
     */
    public CommonSearchActivity_ViewBinding(CommonSearchActivity target, View source) {
        this.target = target;

        target.mBackImg = Utils.findRequiredViewAsType(source, IdIds.back_img, "field 'mBackImg'", ImageView.class);
        target.mEditView = Utils.findRequiredViewAsType(source, IdIds.edit_view, "field 'mEditView'", EditText.class);
        target.mSearchTv = Utils.findRequiredViewAsType(source, IdIds.search_tv, "field 'mSearchTv'", TextView.class);
        target.mTitleBarLayout = Utils.findRequiredViewAsType(source, IdIds.title_bar_layout, "field 'mTitleBarLayout'", LinearLayout.class);
        target.mSeachHistoryList = Utils.findRequiredViewAsType(source, IdIds.seach_history_list, "field 'mSeachHistoryList'", ListView.class);
        target.mCleanHistory = Utils.findRequiredViewAsType(source, IdIds.clean_history, "field 'mCleanHistory'", Button.class);
    }

    @Override
    public void unbind() {
        CommonSearchActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to its views.
        target.mBackImg = null;
        target.mEditView = null;
        target.mSearchTv = null;
        target.mTitleBarLayout = null;
        target.mSeachHistoryList = null;
        target.mCleanHistory = null;
    }
}
