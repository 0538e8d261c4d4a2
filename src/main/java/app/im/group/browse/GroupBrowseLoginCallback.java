/*
 * Listens to a confirm dialog: both buttons close the dialog, and only confirm goes on to call the
 * fragment's static joinGroup with the stored fragment.
 */
package app.im.group.browse;

import base.core.ui.dialog.ConfirmDialog;

import messager.app.im.ui.fragment.group.circle.browse.GroupBrowserFragment;

public class GroupBrowseLoginCallback implements ConfirmDialog.ConfirmListener {
    public final GroupBrowserFragment fragment;
    public final ConfirmDialog loader;

    public GroupBrowseLoginCallback(GroupBrowserFragment fragment, ConfirmDialog loader) {
        this.fragment = fragment;
        this.loader = loader;
    }

    @Override
    public void onConfirm() {
        // The dialog is closed before joinGroup runs, so it is gone whatever the join step does.
        loader.dismiss();
        GroupBrowserFragment.joinGroup(fragment);
    }

    @Override
    public void onCancel() {
        loader.dismiss();
    }
}
