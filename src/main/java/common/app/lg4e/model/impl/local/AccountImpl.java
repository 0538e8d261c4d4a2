/*
 * Saves an account as the current local account and hands it to AppManager. All the work sits
 * inside one fromCallable, so nothing touches the database until the Observable is subscribed.
 */
package common.app.lg4e.model.impl.local;

import app.core2.AppManager;
import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.AccountDao;
import common.app.lg4e.entity.Account;

import io.reactivex.Observable;

import java.util.List;

/**
 * ACCOUNT 表上的 LgLocalContract，工作在订阅所在的线程。
 */
public class AccountImpl implements LgLocalContract {

    @Override
    public Observable<Boolean> insertOrUpdateAccount(Account account) {
        return Observable.fromCallable(() -> {
            AccountDao dao = DBHelper.getInstance().getAccountDao();
            List<Account> currents = dao.queryBuilder().where(AccountDao.Properties.Current.eq("1")).list();
            for (Account item : currents) {
                item.setCurrent(0);
            }
            // The clears are written in one transaction before the new row, so the previous
            // current account no longer reads as current.
            dao.updateInTx(currents);
            Account old = dao.queryBuilder().where(AccountDao.Properties.InnerAccount.eq(account.innerAccount)).limit(1).unique();
            // Reusing the old row's id makes insertOrReplace overwrite that row. A null id lets
            // greenDAO assign a new key on insert.
            account.setId(old == null ? null : old.getId());
            account.setCurrent(1);
            if (account.getCreateTime() == null) {
                // Creation time is stored in seconds. An account that already carries a time keeps
                // it.
                account.setCreateTime(System.currentTimeMillis() / 1000);
            }
            dao.insertOrReplace(account);
            AppManager.getInstance().setAccount(account);
            return true;
        });
    }
}
