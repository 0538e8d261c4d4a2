/*
 * Handles the save result for the silent re-import. Whether the save succeeds or fails, it passes
 * the raw phone contacts to syncLocalContacts, so the upload and the later screen refresh still
 * run.
 */
package app.contact.local.presenter;

import app.core2.support.callback.ResultCallback;

import java.util.List;

/**
 * 静默导入联系人回调，上传联系人并刷新数据
 */
public class SilentImportCallback extends ResultCallback<Boolean> {

    public final LocalContactPresenterImpl owner;
    /**
     * The raw ContactLoader.Contact list that syncLocalContacts expects; the type is unchecked
     * here.
     */
    public final List contacts;

    public SilentImportCallback(LocalContactPresenterImpl owner, List list) {
        this.owner = owner;
        this.contacts = list;
    }

    @Override public void onError(Throwable t) {
        // 即便保存失败也要上传通信录
        owner.syncLocalContacts(contacts);
    }

    @Override public void onSuccess(Boolean res) {
        // 同步通信录接口上传
        owner.syncLocalContacts(contacts);
    }
}
