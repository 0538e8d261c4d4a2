/*
 * Share screen contract that inherits everything from BaseView bound to ShareActions.
 */
package app.im.invite.share;

import app.core2.mvp.base.BaseView;

public interface ShareView extends BaseView<ShareActions> {
}
