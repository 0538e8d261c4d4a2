/*
 * When an animation ends, this listener opens the group search screen from AddGroupFragment. It
 * builds a Search event from the fragment's slideOffset, tags it with the group search type,
 * starts SearchFragment through the fragment's for-result helper, and applies the search enter and
 * exit transitions; animation start and repeat do nothing.
 */
package app.contact.addgroup;

import android.view.animation.Animation;

import app.AnimIds;

import messager.app.im.event.Search;
import messager.app.im.ui.fragment.contact.item.addgroup.AddGroupFragment;
import messager.app.im.ui.fragment.search.SearchFragment;

public class AddGroupSearchListener implements Animation.AnimationListener {

    public final AddGroupFragment fragment;

    public AddGroupSearchListener(AddGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Search search = new Search(4, fragment.slideOffset);
        search.type = "PARAM_SEARCH_GROUP";
        fragment.targetFragment4PForResult(SearchFragment.class
                .getName(), search);
        fragment.getActivity().overridePendingTransition(AnimIds.search_enter,
                AnimIds.search_exit);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
