package app.im.friend.remark;

import app.core2.mvp.base.BasePresenter;

/**
 * The view refreshes itself only through refreshRemarkName(), which runs after a successful
 * update.
 */
public interface RemarkNameView extends BasePresenter<RemarkNamePresenter> {
    void refreshRemarkName();
}
