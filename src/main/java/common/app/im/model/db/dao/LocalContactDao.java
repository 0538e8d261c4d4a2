/*
 * Converts LocalContact objects to and from rows of the LOCAL_CONTACT table for greenDAO's
 * AbstractDao. AbstractDao calls bindValues on insert and update, readEntity and readKey when
 * loading, and updateKeyAfterInsert once an insert returns a row id. createTable fixes the column
 * order, and that order is repeated in the Properties ordinals, the bind indexes (ordinal plus
 * one) and the cursor offsets (offset plus ordinal), so all four must change together. isRegister
 * and isFocus are the only NOT NULL columns; the id and every text column may be NULL and are
 * bound only when present.
 */
package common.app.im.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import common.app.im.model.entity.LocalContact;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_CONTACT" (written in the style greenDAO generates).
 */
public class LocalContactDao extends AbstractDao<LocalContact, Long> {

    /**
     * createTable and dropTable spell out the same name as a literal, so it must be kept in step
     * with them.
     */
    public static final String TABLENAME = "LOCAL_CONTACT";

    /**
     * Properties of entity LocalContact.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key with ordinal 0, held in the "_id" column. A null Long means the contact has
         * not been inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * isRegister and isFocus are int fields, so they always hold a value and map to NOT NULL
         * INTEGER columns. Every other non-key property is a String in a nullable TEXT column.
         */
        public final static Property IsRegister = new Property(3, int.class, "isRegister", false, "IS_REGISTER");
        public final static Property IsFocus = new Property(4, int.class, "isFocus", false, "IS_FOCUS");
        public final static Property Account = new Property(5, String.class, "account", false, "ACCOUNT");
        public final static Property Avater = new Property(6, String.class, "avater", false, "AVATER");
        public final static Property NickName = new Property(7, String.class, "nickName", false, "NICK_NAME");
        public final static Property Pinyin = new Property(8, String.class, "pinyin", false, "PINYIN");
        public final static Property FirstPinyin = new Property(9, String.class, "firstPinyin", false, "FIRST_PINYIN");
    }


    public LocalContactDao(DaoConfig config) {
        super(config);
    }

    public LocalContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, which makes a repeated call harmless when the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only IS_REGISTER and IS_FOCUS carry NOT NULL. That matches bindValues, which may leave
        // each text column unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_CONTACT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PHONE\" TEXT," + // 1: phone
                "\"NAME\" TEXT," + // 2: name
                "\"IS_REGISTER\" INTEGER NOT NULL ," + // 3: isRegister
                "\"IS_FOCUS\" INTEGER NOT NULL ," + // 4: isFocus
                "\"ACCOUNT\" TEXT," + // 5: account
                "\"AVATER\" TEXT," + // 6: avater
                "\"NICK_NAME\" TEXT," + // 7: nickName
                "\"PINYIN\" TEXT," + // 8: pinyin
                "\"FIRST_PINYIN\" TEXT);"); // 9: firstPinyin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_CONTACT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalContact entity) {
        // Clearing is required because the statement is reused, and null strings below are skipped
        // rather than bound. Without the clear, a skipped slot would keep the value from the
        // previous contact.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound id lets SQLite assign the key on insert.
            stmt.bindLong(1, id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            // A null phone leaves parameter 2 as NULL, so readEntity later gets null back through
            // its isNull check.
            stmt.bindString(2, phone);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // isRegister (ordinal 3) and isFocus (ordinal 4) are always bound, at parameters 4 and 5.
        stmt.bindLong(4, entity.getIsRegister());
        stmt.bindLong(5, entity.getIsFocus());
 
        String account = entity.getAccount();
        if (account != null) {
            // The same rule, index = ordinal + 1, applies to the later strings: account at ordinal
            // 5 goes to parameter 6, and firstPinyin at ordinal 9 goes to parameter 10.
            stmt.bindString(6, account);
        }
 
        String avater = entity.getAvater();
        if (avater != null) {
            stmt.bindString(7, avater);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(8, nickName);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(9, pinyin);
        }
 
        String firstPinyin = entity.getFirstPinyin();
        if (firstPinyin != null) {
            stmt.bindString(10, firstPinyin);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalContact entity) {
        // Copy of the DatabaseStatement binding for the raw android SQLiteStatement. Any change to
        // one must be repeated in the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getIsRegister());
        stmt.bindLong(5, entity.getIsFocus());
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(6, account);
        }
 
        String avater = entity.getAvater();
        if (avater != null) {
            stmt.bindString(7, avater);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(8, nickName);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(9, pinyin);
        }
 
        String firstPinyin = entity.getFirstPinyin();
        if (firstPinyin != null) {
            stmt.bindString(10, firstPinyin);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset. It returns null when _id is NULL, for
        // example in a row where this table's side of a join is empty.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalContact readEntity(Cursor cursor, int offset) {
        LocalContact entity = new LocalContact();
        // Delegates to the filling overload so that a new object and a reused object are read the
        // same way.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalContact entity, int offset) {
        // The offset is added to each ordinal. With offset 3, for instance, name would come from
        // cursor column 5 and firstPinyin from column 12.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No isNull check is needed for the two int columns, because the schema declares them NOT
        // NULL.
        entity.setIsRegister(cursor.getInt(offset + 3));
        entity.setIsFocus(cursor.getInt(offset + 4));
        entity.setAccount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvater(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNickName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPinyin(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFirstPinyin(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }

    @Override
    protected final Long updateKeyAfterInsert(LocalContact entity, long rowId) {
        // rowId is the key SQLite just assigned. Writing it back lets later updates by this entity
        // reach the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalContact entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalContact entity) {
        // Reads getId without checking the argument, so the caller must pass a non-null contact.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to update existing LOCAL_CONTACT rows by id.
        return true;
    }

}
