/*
 * Maps BlackUser objects to rows of the BLACK_USER table through AbstractDao, keyed by the Long
 * row id in _id. Writes go through bindValues, which fills an insert or update statement from the
 * entity, and reads go through readEntity, which copies a cursor row back. After an insert,
 * updateKeyAfterInsert stores the new row id in the entity. All eight columns are nullable, and
 * the Property ordinal, bind slot (ordinal + 1) and cursor column (offset + ordinal) must follow
 * the column order in createTable.
 */
package common.app.im.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import common.app.im.model.entity.BlackUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BLACK_USER" (written in the style greenDAO generates).
 */
public class BlackUserDao extends AbstractDao<BlackUser, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "BLACK_USER";

    /**
     * Properties of entity BlackUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property; its column _id is the AUTOINCREMENT row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property Owner = new Property(2, String.class, "owner", false, "OWNER");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property NickName = new Property(4, String.class, "nickName", false, "NICK_NAME");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        public final static Property Pinyin = new Property(6, String.class, "pinyin", false, "PINYIN");
        /**
         * The field is firstPinYin with a capital Y, so its column is FIRST_PIN_YIN.
         */
        public final static Property FirstPinYin = new Property(7, String.class, "firstPinYin", false, "FIRST_PIN_YIN");
    }


    public BlackUserDao(DaoConfig config) {
        super(config);
    }

    public BlackUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes the create a no-op when the table already exists; false lets
        // SQLite reject a second create.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There are no NOT NULL columns, so every field can be stored as NULL; the column
        // positions here are the ones bindValues and readEntity use.
        db.execSQL("CREATE TABLE " + constraint + "\"BLACK_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCOUNT\" TEXT," + // 1: account
                "\"OWNER\" TEXT," + // 2: owner
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"NICK_NAME\" TEXT," + // 4: nickName
                "\"AVATAR\" TEXT," + // 5: avatar
                "\"PINYIN\" TEXT," + // 6: pinyin
                "\"FIRST_PIN_YIN\" TEXT);"); // 7: firstPinYin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLACK_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BlackUser entity) {
        // Clearing first makes every slot NULL, so a null field is written as NULL instead of
        // keeping a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, and SQLite picks the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(3, owner);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }
 
        // avatar has ordinal 5 and binds to slot 6, since statement slots count from 1.
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(7, pinyin);
        }
 
        // The last field, ordinal 7, goes to slot 8.
        String firstPinYin = entity.getFirstPinYin();
        if (firstPinYin != null) {
            stmt.bindString(8, firstPinYin);
        }
    }

    /**
     * Same binding for a raw Android SQLiteStatement; keep it identical to the DatabaseStatement
     * version.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BlackUser entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(3, owner);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(7, pinyin);
        }
 
        String firstPinYin = entity.getFirstPinYin();
        if (firstPinYin != null) {
            stmt.bindString(8, firstPinYin);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The row id sits at the start of the entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BlackUser readEntity(Cursor cursor, int offset) {
        // Delegates to the three-argument form so the column mapping is written only once.
        BlackUser entity = new BlackUser();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Columns are read at offset + ordinal: with offset 0 avatar comes from column 5, and with
     * offset 8 it comes from column 13.
     */
    @Override
    public void readEntity(Cursor cursor, BlackUser entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOwner(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPinyin(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFirstPinYin(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    /**
     * Stores the row id SQLite assigned, so later updates and deletes of this object target the
     * same row.
     */
    @Override
    protected final Long updateKeyAfterInsert(BlackUser entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity and for one that was never inserted.
     */
    @Override
    public Long getKey(BlackUser entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity; the result is true only once an id is set.
     */
    @Override
    public boolean hasKey(BlackUser entity) {
        return entity.getId() != null;
    }

    /**
     * true lets the base class refill an existing BlackUser in place through its setters.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
