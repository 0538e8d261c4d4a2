/*
 * Maps the Account entity to the ACCOUNT table. Each column has an ordinal in Properties.
 * bindValues binds a column at ordinal + 1 because statement slots start at 1, and readEntity
 * reads it at offset + ordinal. Example: email has ordinal 8, so it binds to slot 9 and is read
 * from column offset + 8. createTable has to list the columns in that same ordinal order, because
 * every access goes by position and not by name. The id is assigned by SQLite on insert and
 * written back to the entity in updateKeyAfterInsert.
 */
package common.app.im.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import common.app.lg4e.entity.Account;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Maps Account to the ACCOUNT table, in the generated style of ImGroupDao: the ordinal in
 * Properties, the bind slot (ordinal + 1) and the cursor column (offset + ordinal) stay in step.
 * Only CURRENT is NOT NULL; every other column may be NULL.
 */
public class AccountDao extends AbstractDao<Account, Long> {

    /**
     * The name of the table; the SQL strings below also write it out literally, so a rename has to
     * change both.
     */
    public static final String TABLENAME = "ACCOUNT";

    /**
     * Properties of entity Account.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, field name, primary-key flag and column
         * name. Id is the only primary key, and its column is named _id, the name Android cursor
         * adapters expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property InnerAccount = new Property(2, String.class, "innerAccount", false, "INNER_ACCOUNT");
        public final static Property AccessToken = new Property(3, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property Account = new Property(4, String.class, "account", false, "ACCOUNT");
        public final static Property NickName = new Property(5, String.class, "nickName", false, "NICK_NAME");
        public final static Property Ico = new Property(6, String.class, "ico", false, "ICO");
        public final static Property LoginUser = new Property(7, String.class, "loginUser", false, "LOGIN_USER");
        public final static Property Email = new Property(8, String.class, "email", false, "EMAIL");
        public final static Property Gender = new Property(9, String.class, "gender", false, "GENDER");
        public final static Property Birthday = new Property(10, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Province = new Property(11, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(12, String.class, "city", false, "CITY");
        public final static Property County = new Property(13, String.class, "county", false, "COUNTY");
        public final static Property Town = new Property(14, String.class, "town", false, "TOWN");
        public final static Property Province_code = new Property(15, String.class, "province_code", false, "PROVINCE_CODE");
        public final static Property City_code = new Property(16, String.class, "city_code", false, "CITY_CODE");
        public final static Property County_code = new Property(17, String.class, "county_code", false, "COUNTY_CODE");
        public final static Property Town_code = new Property(18, String.class, "town_code", false, "TOWN_CODE");
        public final static Property Address = new Property(19, String.class, "address", false, "ADDRESS");
        /**
         * Long rather than long because the column may be NULL, which readEntity turns back into
         * null.
         */
        public final static Property CreateTime = new Property(20, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property Is_shop = new Property(21, String.class, "is_shop", false, "IS_SHOP");
        public final static Property Qrcode = new Property(22, String.class, "qrcode", false, "QRCODE");
        public final static Property Quick_pay = new Property(23, String.class, "quick_pay", false, "QUICK_PAY");
        public final static Property Is_set_question = new Property(24, String.class, "is_set_question", false, "IS_SET_QUESTION");
        /**
         * The only primitive property; it maps to the NOT NULL column and is always bound.
         */
        public final static Property Current = new Property(25, int.class, "current", false, "CURRENT");
    }


    public AccountDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the owning DaoSession as well as the table configuration.
     */
    public AccountDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Example: true gives CREATE TABLE IF NOT EXISTS "ACCOUNT" (...), so a table that already
        // exists is left alone instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The trailing comment on each column gives its Properties ordinal. Quoting each name lets
        // identifiers that clash with SQL keywords be used as column names.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"INNER_ACCOUNT\" TEXT," + // 2: innerAccount
                "\"ACCESS_TOKEN\" TEXT," + // 3: accessToken
                "\"ACCOUNT\" TEXT," + // 4: account
                "\"NICK_NAME\" TEXT," + // 5: nickName
                "\"ICO\" TEXT," + // 6: ico
                "\"LOGIN_USER\" TEXT," + // 7: loginUser
                "\"EMAIL\" TEXT," + // 8: email
                "\"GENDER\" TEXT," + // 9: gender
                "\"BIRTHDAY\" TEXT," + // 10: birthday
                "\"PROVINCE\" TEXT," + // 11: province
                "\"CITY\" TEXT," + // 12: city
                "\"COUNTY\" TEXT," + // 13: county
                "\"TOWN\" TEXT," + // 14: town
                "\"PROVINCE_CODE\" TEXT," + // 15: province_code
                "\"CITY_CODE\" TEXT," + // 16: city_code
                "\"COUNTY_CODE\" TEXT," + // 17: county_code
                "\"TOWN_CODE\" TEXT," + // 18: town_code
                "\"ADDRESS\" TEXT," + // 19: address
                "\"CREATE_TIME\" INTEGER," + // 20: createTime
                "\"IS_SHOP\" TEXT," + // 21: is_shop
                "\"QRCODE\" TEXT," + // 22: qrcode
                "\"QUICK_PAY\" TEXT," + // 23: quick_pay
                "\"IS_SET_QUESTION\" TEXT," + // 24: is_set_question
                "\"CURRENT\" INTEGER NOT NULL);"); // 25: current
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Example: true gives DROP TABLE IF EXISTS "ACCOUNT", which does nothing when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Account entity) {
        // Prepared statements are reused. Clearing first ensures that a field skipped because it
        // is null binds SQL NULL, not the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves slot 1 as NULL, so the INTEGER PRIMARY KEY AUTOINCREMENT column picks
        // the next id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String innerAccount = entity.getInnerAccount();
        if (innerAccount != null) {
            stmt.bindString(3, innerAccount);
        }
 
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(4, accessToken);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(5, account);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }
 
        String ico = entity.getIco();
        if (ico != null) {
            stmt.bindString(7, ico);
        }
 
        String loginUser = entity.getLoginUser();
        if (loginUser != null) {
            stmt.bindString(8, loginUser);
        }
 
        // Ordinal 8 binds to slot 9.
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(10, gender);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(11, birthday);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(12, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(13, city);
        }
 
        String county = entity.getCounty();
        if (county != null) {
            stmt.bindString(14, county);
        }
 
        String town = entity.getTown();
        if (town != null) {
            stmt.bindString(15, town);
        }
 
        String province_code = entity.getProvince_code();
        if (province_code != null) {
            stmt.bindString(16, province_code);
        }
 
        String city_code = entity.getCity_code();
        if (city_code != null) {
            stmt.bindString(17, city_code);
        }
 
        String county_code = entity.getCounty_code();
        if (county_code != null) {
            stmt.bindString(18, county_code);
        }
 
        String town_code = entity.getTown_code();
        if (town_code != null) {
            stmt.bindString(19, town_code);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(20, address);
        }
 
        // The creation time is stored as a plain INTEGER.
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(21, createTime);
        }
 
        String is_shop = entity.getIs_shop();
        if (is_shop != null) {
            stmt.bindString(22, is_shop);
        }
 
        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(23, qrcode);
        }
 
        String quick_pay = entity.getQuick_pay();
        if (quick_pay != null) {
            stmt.bindString(24, quick_pay);
        }
 
        String is_set_question = entity.getIs_set_question();
        if (is_set_question != null) {
            stmt.bindString(25, is_set_question);
        }
        // int cannot be null, so this slot is always bound, which matches the NOT NULL column.
        stmt.bindLong(26, entity.getCurrent());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Account entity) {
        // Clears earlier bindings here too, so skipped null fields bind NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String innerAccount = entity.getInnerAccount();
        if (innerAccount != null) {
            stmt.bindString(3, innerAccount);
        }
 
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(4, accessToken);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(5, account);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }
 
        String ico = entity.getIco();
        if (ico != null) {
            stmt.bindString(7, ico);
        }
 
        String loginUser = entity.getLoginUser();
        if (loginUser != null) {
            stmt.bindString(8, loginUser);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(10, gender);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(11, birthday);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(12, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(13, city);
        }
 
        String county = entity.getCounty();
        if (county != null) {
            stmt.bindString(14, county);
        }
 
        String town = entity.getTown();
        if (town != null) {
            stmt.bindString(15, town);
        }
 
        String province_code = entity.getProvince_code();
        if (province_code != null) {
            stmt.bindString(16, province_code);
        }
 
        String city_code = entity.getCity_code();
        if (city_code != null) {
            stmt.bindString(17, city_code);
        }
 
        String county_code = entity.getCounty_code();
        if (county_code != null) {
            stmt.bindString(18, county_code);
        }
 
        String town_code = entity.getTown_code();
        if (town_code != null) {
            stmt.bindString(19, town_code);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(20, address);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(21, createTime);
        }
 
        String is_shop = entity.getIs_shop();
        if (is_shop != null) {
            stmt.bindString(22, is_shop);
        }
 
        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(23, qrcode);
        }
 
        String quick_pay = entity.getQuick_pay();
        if (quick_pay != null) {
            stmt.bindString(24, quick_pay);
        }
 
        String is_set_question = entity.getIs_set_question();
        if (is_set_question != null) {
            stmt.bindString(25, is_set_question);
        }
        // Slot 26 is the last one: ordinal 25 + 1.
        stmt.bindLong(26, entity.getCurrent());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Account readEntity(Cursor cursor, int offset) {
        Account entity = new Account();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        // Each nullable column is tested with isNull first, so NULL becomes null rather than a
        // cursor default such as 0 or an empty value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInnerAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccessToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAccount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNickName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIco(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLoginUser(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEmail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGender(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBirthday(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProvince(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCity(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCounty(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTown(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setProvince_code(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCity_code(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCounty_code(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTown_code(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAddress(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // Ordinal 20 is read from column offset + 20 as a long.
        entity.setCreateTime(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setIs_shop(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setQrcode(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setQuick_pay(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIs_set_question(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // The column is NOT NULL, so it is read without an isNull test.
        entity.setCurrent(cursor.getInt(offset + 25));
     }
    
    @Override
    public final Long updateKeyAfterInsert(Account entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Account entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Account entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
