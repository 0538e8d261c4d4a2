/*
 * Minimal presenter that registers itself with its view on construction, does nothing on start,
 * and drops the view reference on destroy.
 */
package app.group.base;

import app.core2.mvp.base.BasePresenter;

public class GroupBasePresenter implements BasePresenter {

    public GroupBaseView view;

    public GroupBasePresenter(GroupBaseView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void onStart() {
        //nothing
    }

    @Override
    public void onDestroy() {
        view = null;
    }

}
