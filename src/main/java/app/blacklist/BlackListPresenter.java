/*
 * Contract for a presenter that searches blocked users by a filter string.
 */
package app.blacklist;

import app.core2.mvp.base.BasePresenter;

public interface BlackListPresenter extends BasePresenter {
    void search(String filter);
}
