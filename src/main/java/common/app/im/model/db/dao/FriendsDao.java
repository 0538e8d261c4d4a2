/*
 * Maps Friends objects to rows of the FRIENDS table and back for greenDAO. Properties gives each
 * field a column name and an ordinal; createTable declares the columns in that same order, the
 * bindValues overloads write fields to statement parameters at ordinal plus one, and readEntity
 * reads them back at offset plus ordinal. That shared order is the contract between the three:
 * moving, adding or removing a field means changing Properties, the CREATE statement, both
 * bindValues overloads and readEntity together. After an insert the base DAO calls
 * updateKeyAfterInsert so the object carries its new row id, which save later checks through
 * hasKey to choose update over insert.
 */
package common.app.im.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import common.app.im.model.entity.Friends;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FRIENDS" (written in the style greenDAO generates).
 */
public class FriendsDao extends AbstractDao<Friends, Long> {

    /**
     * Table name greenDAO uses when it builds SQL from this DAO's config; it must match the quoted
     * name in createTable and dropTable.
     */
    public static final String TABLENAME = "FRIENDS";

    /**
     * Properties of entity Friends.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks id as the primary key, mapped to the _id column; the first argument
         * is the ordinal that fixes the column's place in every read and bind.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property Owner = new Property(2, String.class, "owner", false, "OWNER");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property UserName = new Property(4, String.class, "userName", false, "USER_NAME");
        public final static Property NickName = new Property(5, String.class, "nickName", false, "NICK_NAME");
        public final static Property RemarkName = new Property(6, String.class, "remarkName", false, "REMARK_NAME");
        public final static Property Avatar = new Property(7, String.class, "avatar", false, "AVATAR");
        public final static Property Pinyin = new Property(8, String.class, "pinyin", false, "PINYIN");
        public final static Property FirstPinyin = new Property(9, String.class, "firstPinyin", false, "FIRST_PINYIN");
        /**
         * The int properties are primitives, so they map to NOT NULL columns and are always bound
         * and read without null checks; a Friends object can't hold null in them.
         */
        public final static Property Relation = new Property(10, int.class, "relation", false, "RELATION");
        public final static Property IsBother = new Property(11, int.class, "isBother", false, "IS_BOTHER");
        public final static Property IsShield = new Property(12, int.class, "isShield", false, "IS_SHIELD");
        public final static Property Hidden = new Property(13, int.class, "hidden", false, "HIDDEN");
        public final static Property TalkSetting = new Property(14, int.class, "talkSetting", false, "TALK_SETTING");
    }


    public FriendsDao(DaoConfig config) {
        super(config);
    }

    public FriendsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when FRIENDS is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order; _id as INTEGER PRIMARY KEY aliases SQLite's rowid,
        // and AUTOINCREMENT keeps SQLite from handing out an id again even after the row with the
        // highest id is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIENDS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCOUNT\" TEXT," + // 1: account
                "\"OWNER\" TEXT," + // 2: owner
                "\"MOBILE\" TEXT," + // 3: mobile
                "\"USER_NAME\" TEXT," + // 4: userName
                "\"NICK_NAME\" TEXT," + // 5: nickName
                "\"REMARK_NAME\" TEXT," + // 6: remarkName
                "\"AVATAR\" TEXT," + // 7: avatar
                "\"PINYIN\" TEXT," + // 8: pinyin
                "\"FIRST_PINYIN\" TEXT," + // 9: firstPinyin
                "\"RELATION\" INTEGER NOT NULL ," + // 10: relation
                "\"IS_BOTHER\" INTEGER NOT NULL ," + // 11: isBother
                "\"IS_SHIELD\" INTEGER NOT NULL ," + // 12: isShield
                "\"HIDDEN\" INTEGER NOT NULL ," + // 13: hidden
                "\"TALK_SETTING\" INTEGER NOT NULL );"); // 14: talkSetting
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that doesn't exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIENDS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Friends entity) {
        // Statements are reused across entities and SQLite keeps old bindings until cleared;
        // clearing first means every field skipped below as null goes to the database as NULL
        // rather than the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns a new rowid on insert; a set id
        // writes that exact key.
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
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }
 
        String remarkName = entity.getRemarkName();
        if (remarkName != null) {
            stmt.bindString(7, remarkName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(8, avatar);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(9, pinyin);
        }
 
        String firstPinyin = entity.getFirstPinyin();
        if (firstPinyin != null) {
            // Parameters are 1-based, one past the property ordinal: firstPinyin has ordinal 9 and
            // binds at 10, talkSetting has ordinal 14 and binds at 15.
            stmt.bindString(10, firstPinyin);
        }
        // Primitive int fields skip the null check and always bind, matching their NOT NULL
        // columns.
        stmt.bindLong(11, entity.getRelation());
        stmt.bindLong(12, entity.getIsBother());
        stmt.bindLong(13, entity.getIsShield());
        stmt.bindLong(14, entity.getHidden());
        stmt.bindLong(15, entity.getTalkSetting());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Friends entity) {
        // Same binding as the DatabaseStatement overload but on Android's SQLiteStatement; the two
        // must be kept in step or rows will differ by which statement type the base DAO uses.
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
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }
 
        String remarkName = entity.getRemarkName();
        if (remarkName != null) {
            stmt.bindString(7, remarkName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(8, avatar);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(9, pinyin);
        }
 
        String firstPinyin = entity.getFirstPinyin();
        if (firstPinyin != null) {
            stmt.bindString(10, firstPinyin);
        }
        stmt.bindLong(11, entity.getRelation());
        stmt.bindLong(12, entity.getIsBother());
        stmt.bindLong(13, entity.getIsShield());
        stmt.bindLong(14, entity.getHidden());
        stmt.bindLong(15, entity.getTalkSetting());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns; a NULL _id yields null rather than the 0
        // that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Friends readEntity(Cursor cursor, int offset) {
        // Builds a blank Friends and fills it through the overload below, so the column mapping
        // lives in one place.
        Friends entity = new Friends();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Friends entity, int offset) {
        // offset is where this entity's columns begin in the row, so the same code works when they
        // follow other columns, as in a join: with offset 3, account is read from column 4 and
        // talkSetting from column 17.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOwner(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNickName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemarkName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAvatar(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPinyin(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFirstPinyin(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // getInt is called without an isNull check because these columns are NOT NULL.
        entity.setRelation(cursor.getInt(offset + 10));
        entity.setIsBother(cursor.getInt(offset + 11));
        entity.setIsShield(cursor.getInt(offset + 12));
        entity.setHidden(cursor.getInt(offset + 13));
        entity.setTalkSetting(cursor.getInt(offset + 14));
     }

    @Override
    protected final Long updateKeyAfterInsert(Friends entity, long rowId) {
        // The row id SQLite returns is the _id value, since _id is the INTEGER PRIMARY KEY;
        // writing it back lets later updates and deletes address this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Friends entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Friends entity) {
        // Unlike getKey this calls entity.getId() directly, so it needs a non-null argument; a
        // Friends with no id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO run UPDATE statements on Friends rows.
        return true;
    }

}
