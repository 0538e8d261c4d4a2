/*
 * Maps SearchEntity objects to rows of the SEARCH_ENTITY table and back for greenDAO's
 * AbstractDao. AbstractDao uses bindValues to write, readEntity and readKey to load, and
 * updateKeyAfterInsert to store the assigned key. The table has eight columns in a fixed order,
 * shared by createTable, the Properties ordinals, the bind indexes (ordinal plus one) and the
 * cursor offsets (offset plus ordinal). type is the only NOT NULL value; the id and the six text
 * columns may be NULL and are bound only when non-null.
 */
package common.app.im.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import common.app.im.model.entity.SearchEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_ENTITY" (written in the style greenDAO generates).
 */
public class SearchEntityDao extends AbstractDao<SearchEntity, Long> {

    /**
     * The same literal appears in createTable and dropTable, so all three must agree.
     */
    public static final String TABLENAME = "SEARCH_ENTITY";

    /**
     * Properties of entity SearchEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 primary key, in the "_id" column. It is null until the row has been inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property Ico = new Property(2, String.class, "ico", false, "ICO");
        /**
         * type is an int, so it always has a value and uses a NOT NULL INTEGER column. The other
         * non-key properties are nullable Strings.
         */
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Pinyin = new Property(5, String.class, "pinyin", false, "PINYIN");
        public final static Property PinyinFirst = new Property(6, String.class, "pinyinFirst", false, "PINYIN_FIRST");
        /**
         * rowOwner is the last column, at ordinal 7: it reads from offset + 7 and binds to
         * parameter 8.
         */
        public final static Property RowOwner = new Property(7, String.class, "rowOwner", false, "ROW_OWNER");
    }


    public SearchEntityDao(DaoConfig config) {
        super(config);
    }

    public SearchEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the SQL becomes CREATE TABLE IF NOT EXISTS "SEARCH_ENTITY" (...), so calling
        // it on an existing table is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCOUNT\" TEXT," + // 1: account
                "\"ICO\" TEXT," + // 2: ico
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"NAME\" TEXT," + // 4: name
                "\"PINYIN\" TEXT," + // 5: pinyin
                "\"PINYIN_FIRST\" TEXT," + // 6: pinyinFirst
                "\"ROW_OWNER\" TEXT);"); // 7: rowOwner
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchEntity entity) {
        // Needed because the statement is reused and null strings are skipped below. A skipped
        // slot would otherwise carry over the previous entity's value instead of being NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving the id unbound on insert makes SQLite assign it; updateKeyAfterInsert copies
            // the new key back.
            stmt.bindLong(1, id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
 
        String ico = entity.getIco();
        if (ico != null) {
            stmt.bindString(3, ico);
        }
        // type (ordinal 3) is always bound, to parameter 4, even when it is 0.
        stmt.bindLong(4, entity.getType());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(6, pinyin);
        }
 
        String pinyinFirst = entity.getPinyinFirst();
        if (pinyinFirst != null) {
            // pinyinFirst goes to parameter 7, one past its ordinal 6, like every other bind here.
            stmt.bindString(7, pinyinFirst);
        }
 
        String rowOwner = entity.getRowOwner();
        if (rowOwner != null) {
            stmt.bindString(8, rowOwner);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchEntity entity) {
        // Same mapping as the DatabaseStatement overload, for the raw android SQLiteStatement. The
        // two lists must stay in sync.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
 
        String ico = entity.getIco();
        if (ico != null) {
            stmt.bindString(3, ico);
        }
        stmt.bindLong(4, entity.getType());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(6, pinyin);
        }
 
        String pinyinFirst = entity.getPinyinFirst();
        if (pinyinFirst != null) {
            stmt.bindString(7, pinyinFirst);
        }
 
        String rowOwner = entity.getRowOwner();
        if (rowOwner != null) {
            stmt.bindString(8, rowOwner);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column at offset is NULL; otherwise it returns the row's _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SearchEntity readEntity(Cursor cursor, int offset) {
        SearchEntity entity = new SearchEntity();
        // Reuses the filling overload, so there is only one place that lists the column offsets.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchEntity entity, int offset) {
        // Each String column is checked for NULL and becomes null in the entity. type at offset +
        // 3 is read directly because it is NOT NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIco(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPinyin(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPinyinFirst(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRowOwner(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(SearchEntity entity, long rowId) {
        // Puts the SQLite row id on the entity, so that later updates through this DAO target that
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchEntity entity) {
        // A null entity returns null rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchEntity entity) {
        // Dereferences the argument directly, so a non-null entity is expected.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao update stored rows in place, matched by id.
        return true;
    }

}
