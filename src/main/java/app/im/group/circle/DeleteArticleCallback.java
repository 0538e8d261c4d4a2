/*
 * Handles the answer of a delete confirmation dialog for one article. Confirming closes the
 * dialog, then asks the fragment's presenter to delete using the fragment's current group id plus
 * the stored article id and list position; cancelling only closes the dialog.
 */
package app.im.group.circle;

import base.core.ui.dialog.ConfirmDialog;

import messager.app.im.ui.fragment.group.circle.GroupCircleFragment;

public class DeleteArticleCallback implements ConfirmDialog.ConfirmListener {

    public final GroupCircleFragment fragment;
    public final String articleId;

    public final ConfirmDialog task;

    public final int position;

    public DeleteArticleCallback(GroupCircleFragment fragment, ConfirmDialog task, String articleId, int position) {
        this.fragment = fragment;
        this.task = task;
        this.articleId = articleId;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        task.dismiss();
        fragment.mPresenter
                .deleteArticle(fragment.groupId, articleId, position);

    }

    @Override
    public void onCancel() {
        task.dismiss();
    }
}
