/*
 * Fills the fragment's five view fields by id from the inflated view and nulls them again on
 * unbind. ButterKnife's findRequiredViewAsType throws if a view is missing or of another type, so
 * the layout must hold all five ids. unbind works once; a second call finds target null and throws
 * IllegalStateException.
 */
package messager.app.im.ui.fragment.noticepeople;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;

import chat.app.IdRes;

public class NoticePeopleFragment_ViewBinding implements Unbinder {
	public NoticePeopleFragment target;

	public NoticePeopleFragment_ViewBinding(NoticePeopleFragment target, View source) {
		this.target = target;

		target.mContactAddTopBar = Utils.findRequiredViewAsType(source, IdRes.contact_add_top_bar, "field 'mContactAddTopBar'", TopBackBar.class);
		target.mListview = Utils.findRequiredViewAsType(source, IdRes.listview, "field 'mListview'", ListView.class);
		target.nodata = Utils.findRequiredViewAsType(source, IdRes.nodata, "field 'nodata'", TextView.class);
		target.tv_all_memeber = Utils.findRequiredViewAsType(source, IdRes.tv_all_memeber, "field 'tv_all_memeber'", TextView.class);
		target.mGdetialSearch = Utils.findRequiredViewAsType(source, IdRes.gdetial_search, "field 'mGdetialSearch'", EditText.class);
	}

	@Override
	public void unbind() {
		NoticePeopleFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mContactAddTopBar = null;
		target.mListview = null;
		target.nodata = null;
		target.tv_all_memeber = null;
		target.mGdetialSearch = null;
	}
}
