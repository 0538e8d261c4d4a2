package common.app.lg4e.model.impl.local;

import common.app.lg4e.entity.Account;

import io.reactivex.Observable;

/**
 * 本地账号存储。
 */
public interface LgLocalContract {

    /**
     * 把账号存为当前账号（其余行 current 置 0），同一 innerAccount 的旧行被更新而不是重复插入。
     */
    Observable<Boolean> insertOrUpdateAccount(Account account);
}
