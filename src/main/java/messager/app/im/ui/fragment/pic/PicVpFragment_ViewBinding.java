/*
 * Finds the picture pager by id in the fragment's view and assigns it to mShowPicVp, then clears
 * that field on unbind. The lookup throws if the id is missing or is not a PicViewPager. A second
 * unbind throws IllegalStateException because target is already null.
 */
package messager.app.im.ui.fragment.pic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.app.IdRes;

import messager.app.im.ui.view.PicViewPager;

public class PicVpFragment_ViewBinding implements Unbinder {
	public PicVpFragment target;

	public PicVpFragment_ViewBinding(PicVpFragment target, View source) {
		this.target = target;

		target.mShowPicVp = Utils.findRequiredViewAsType(source, IdRes.show_pic_vp, "field 'mShowPicVp'", PicViewPager.class);
	}

	@Override
	public void unbind() {
		PicVpFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mShowPicVp = null;
	}
}
