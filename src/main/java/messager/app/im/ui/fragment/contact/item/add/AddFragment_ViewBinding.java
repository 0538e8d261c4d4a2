/*
 * Assigns AddFragment's top bar, tab strip and pager fields to views looked up by resource id in
 * the inflated layout, and nulls them again on unbind.
 */
package messager.app.im.ui.fragment.contact.item.add;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import common.app.base.view.TopBackBar;

import chat.base.IdRes;

public class AddFragment_ViewBinding implements Unbinder {
    public AddFragment target;

    public AddFragment_ViewBinding(AddFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not of the given class; the quoted field name
        // goes into that error message.
        target.mContactAddTopBar = Utils.findRequiredViewAsType(source, IdRes.contact_add_top_bar, "field 'mContactAddTopBar'", TopBackBar.class);

        target.mContactAddTab = Utils.findRequiredViewAsType(source, IdRes.contact_add_tab, "field 'mContactAddTab'", TabLayout.class);
        target.mContactAddVp = Utils.findRequiredViewAsType(source, IdRes.contact_add_vp, "field 'mContactAddVp'", ViewPager.class);


    }

    @Override
    public void unbind() {
        AddFragment target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContactAddTopBar = null;

        target.mContactAddTab = null;
        target.mContactAddVp = null;


    }
}
