/*
 * Looks up the account row whose Current column equals "1" via greenDAO, through one lazily
 * created shared repository whose DAO is taken from the database helper at construction.
 */
package app.core2;

import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.AccountDao;
import common.app.lg4e.entity.Account;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class AccountRepository {

    public static AccountRepository instance;

    public AccountDao dao;

    public AccountRepository() {
        dao = DBHelper.getInstance().getAccountDao();
    }

    public static synchronized AccountRepository getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new AccountRepository();
        return instance;
    }

    public Account loadCurrentAccount() {
        try {
            QueryBuilder<Account> qb = dao.queryBuilder();
            qb.where(AccountDao.Properties.Current.eq("1"));
            Query<Account> query = qb.build();
            // forCurrentThread gives a query copy for the calling thread; unique returns null for
            // no match and throws for several, which the catch turns into null too.
            Account item = query.forCurrentThread().unique();
            return item;
        } catch (Exception e) {
            // no current account could be loaded
        }
        return null;
    }


}
