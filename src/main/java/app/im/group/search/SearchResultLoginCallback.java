/*
 * Confirm-dialog listener that closes the dialog on either button. On confirm only, it asks the
 * fragment's presenter to delete an article in the fragment's group. The keyword and page used
 * were captured at construction.
 */
package app.im.group.search;

import app.im.group.circle.CirclePresenter;

import base.core.ui.dialog.ConfirmDialog;

import messager.app.im.ui.fragment.group.circle.search.SearchResultFragment;

public class SearchResultLoginCallback implements ConfirmDialog.ConfirmListener {
    public final SearchResultFragment fragment;
    public final ConfirmDialog loader;
    public final String keyword;
    public final int page;

    public SearchResultLoginCallback(SearchResultFragment fragment, ConfirmDialog loader, String keyword, int page) {
        this.fragment = fragment;
        this.loader = loader;
        this.keyword = keyword;
        this.page = page;
    }

    @Override
    public void onConfirm() {
        loader.dismiss();
        // The group id is read from the fragment when confirm is pressed, while keyword and page
        // are the values given to the constructor.
        fragment.mPresenter
                .deleteArticle(fragment.group.groupId, keyword, page);
    }

    @Override
    public void onCancel() {
        loader.dismiss();
    }
}
