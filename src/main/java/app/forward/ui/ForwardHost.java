/*
 * View contract: gives the presenter an Activity and redraws the list.
 */
package app.forward.ui;

import app.core2.mvp.base.BaseView;

import android.app.Activity;

public interface ForwardHost extends BaseView<ForwardActions> {
    @Override
    Activity getActivity();
    void refreshList();
}
