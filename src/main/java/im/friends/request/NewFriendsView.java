package im.friends.request;

import core.lib.ui.base.BaseView;

/**
 * View contract for the new-friends list; adds nothing to BaseView.
 */
public interface NewFriendsView extends BaseView {
}
