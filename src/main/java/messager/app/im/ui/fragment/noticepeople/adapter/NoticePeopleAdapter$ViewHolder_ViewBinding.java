/*
 * Fills a row holder's logo and title views by id from the row view and clears them on unbind.
 * Each lookup throws if the id is missing or has the wrong view type. The target is nulled first,
 * so calling unbind a second time throws IllegalStateException.
 */
package messager.app.im.ui.fragment.noticepeople.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.RoundImageView;

import chat.app.IdRes;

public class NoticePeopleAdapter$ViewHolder_ViewBinding implements Unbinder {
	public NoticePeopleAdapter.ViewHolder target;

	public NoticePeopleAdapter$ViewHolder_ViewBinding(NoticePeopleAdapter.ViewHolder target, View source) {
		this.target = target;

		target.mLogo = Utils.findRequiredViewAsType(source, IdRes.logo, "field 'mLogo'", RoundImageView.class);
		target.mTitle = Utils.findRequiredViewAsType(source, IdRes.title, "field 'mTitle'", TextView.class);
	}

	@Override
	public void unbind() {
		NoticePeopleAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLogo = null;
		target.mTitle = null;
	}
}
