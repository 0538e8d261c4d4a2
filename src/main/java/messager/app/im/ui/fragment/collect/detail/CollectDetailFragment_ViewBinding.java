/*
 * Assigns the title bar and list view of a CollectDetailFragment from its inflated layout, and
 * clears both fields again on unbind.
 */
package messager.app.im.ui.fragment.collect.detail;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.TitleBarView;

import im.app.R;

public class CollectDetailFragment_ViewBinding implements Unbinder {

    public CollectDetailFragment target;

    public CollectDetailFragment_ViewBinding(CollectDetailFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another class.
        target.mConversionTopbar = Utils.findRequiredViewAsType(source, R.id.conversion_topbar, "field 'mConversionTopbar'", TitleBarView.class);
        target.mLvConList = Utils.findRequiredViewAsType(source, R.id.lv_con_list, "field 'mLvConList'", ListView.class);
    }

    @Override
    public void unbind() {
        CollectDetailFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mConversionTopbar = null;
        target.mLvConList = null;
    }
}
