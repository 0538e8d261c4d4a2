/*
 * Binds the four views of the detail-more layout into DetailMoreFragment's fields and clears them
 * again on unbind. The constructor looks up each view by its ID and checks its type. unbind must
 * be called only once, because it drops the target reference first.
 */
package messager.app.im.ui.fragment.detial.single.more;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;

import app.im.ViewIds;

public class DetailMoreFragment_ViewBinding implements Unbinder {
    public DetailMoreFragment target;

    public DetailMoreFragment_ViewBinding(DetailMoreFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the ID is missing from the layout or the view has
        // another type, so a layout change shows up here at bind time.
        target.mDetialMoreTopbar = Utils.findRequiredViewAsType(source, ViewIds.detial_more_topbar, "field 'mDetialMoreTopbar'", TopBackBar.class);
        target.mDetialMoreRemark = Utils.findRequiredViewAsType(source, ViewIds.detial_more_remark, "field 'mDetialMoreRemark'", TextView.class);
        target.mDetialMorePremark = Utils.findRequiredViewAsType(source, ViewIds.detial_more_premark, "field 'mDetialMorePremark'", RelativeLayout.class);
        target.mDetialMoreRemarkName = Utils.findRequiredViewAsType(source, ViewIds.detial_more_remark_name, "field 'mDetialMoreRemarkName'", TextView.class);
    }

    @Override public void unbind() {
        DetailMoreFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mDetialMoreTopbar = null;
        target.mDetialMoreRemark = null;
        target.mDetialMorePremark = null;
        target.mDetialMoreRemarkName = null;
    }
}
