/*
 * Waits for an animation on NewInvitationFragment to end, then opens SearchFragment for a result
 * with a contact-search request and applies the search enter and exit transitions.
 */
package app.im.invite.share;

import android.view.animation.Animation;

import app.im.AnimIds;

import app.common.util.Logger;

import messager.app.im.event.Search;
import messager.app.im.ui.fragment.contact.item.new_invitation.NewInvitationFragment;
import messager.app.im.ui.fragment.search.SearchFragment;

public class SearchAnimationListener implements Animation.AnimationListener{
    public final NewInvitationFragment fragment;

    public SearchAnimationListener(NewInvitationFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Logger.info("NewInvitationFragment","=========3========");
        // slideOffset is read when the animation ends, not when the listener is built, so it
        // reflects the fragment's current value.
        Search search = new Search(0,fragment.slideOffset);
        search.type = "PARAM_SEARCH_CONTACT";
        fragment.targetFragment4PForResult(SearchFragment.class.getName(),search);
        // Applied right after the launch call so the search transition animations apply to that
        // launch.
        fragment.getHostActivity().overridePendingTransition(AnimIds.search_enter, AnimIds.search_exit);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
