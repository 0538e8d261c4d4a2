/*
 * When an animation ends, opens the contact search screen from InvitationFragment. It passes a
 * Search holding the fragment's current scrollOffset, with type PARAM_SEARCH_CONTACT, and then
 * sets the search enter and exit transitions on the fragment's activity. Animation start and
 * repeat are ignored.
 */
package app.im.invitation.presenter;

import android.view.animation.Animation;

import app.R;

import messager.app.im.event.Search;
import messager.app.im.ui.fragment.contact.item.invitation.InvitationFragment;
import messager.app.im.ui.fragment.search.SearchFragment;

public class SearchAnimationListener implements Animation.AnimationListener {

    public final InvitationFragment fragment;
    public SearchAnimationListener(InvitationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        Search search = new Search(0, fragment.scrollOffset);
        search.type = "PARAM_SEARCH_CONTACT";

        fragment.targetFragment4PForResult(SearchFragment.class.getName(), search);

        fragment.mActivity
                .overridePendingTransition(R.anim.search_enter, R.anim.search_exit);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
