package app.im.settings;

import common.app.im.model.entity.ImGroup;

import app.common.util.Logger;

import io.reactivex.observers.DisposableObserver;

/**
 * 聊天服务收到新成员入群后补取群资料时的观察者：群资料的保存在链中完成，这里只记日志。
 */
public class GroupLoadCallback extends DisposableObserver<ImGroup> {
    public static final String TAG = "GroupLoadCallback";
    public Object host;

    public GroupLoadCallback(Object host) {
        this.host = host;
    }

    @Override
    public void onNext(ImGroup group) {
        Logger.debug(TAG, "group loaded: " + (group == null ? null : group.groupId));
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(TAG, "group load failed: " + e);
    }

    @Override
    public void onComplete() {
    }
}
