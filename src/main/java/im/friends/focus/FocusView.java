/*
 * View contract told to refresh when the presenter's shared list changes.
 */
package im.friends.focus;

import app.core2.mvp.base.BaseView;

public interface FocusView extends BaseView<FocusPresenter> {

    void onDataChanged();
}
