/*
 * View that redraws a friend's remark name after a successful update.
 */
package app.im.friend.remark;

import app.core2.mvp.base.BaseView;

public interface RemarkNameView extends BaseView<RemarkNamePresenter> {
    void refreshRemarkName();
}
