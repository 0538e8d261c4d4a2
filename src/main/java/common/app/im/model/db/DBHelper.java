/*
 * Holds one greenDAO session and its database for the whole process. getInstance calls init on
 * first use, and getDatabase goes through getInstance so database is set before it is returned.
 * init and getInstance share the class lock.
 */
package common.app.im.model.db;

import android.content.Context;

import app.core2.AppManager;
import common.app.im.model.db.dao.DaoMaster;
import common.app.im.model.db.dao.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * 本地数据库（greenDAO）的唯一入口：getInstance() 返回共用的 DaoSession，getDatabase() 返回其数据库。
 * Application 启动时调用 init；未调用时第一次使用按 AppManager 的 Context 打开。
 */
public class DBHelper {
    public static final String DB_NAME = "xsy.db";
    public static DaoSession daoSession;
    public static Database database;

    public static synchronized void init(Context context) {
        // Uses the application context so no Activity is held. Calling init again replaces both
        // fields.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        database = helper.getWritableDb();
        daoSession = new DaoMaster(database).newSession();
    }

    public static synchronized DaoSession getInstance() {
        if (daoSession == null) {
            init(AppManager.getContext());
        }
        return daoSession;
    }

    public static Database getDatabase() {
        getInstance();
        return database;
    }
}
