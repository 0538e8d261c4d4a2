/*
 * Maps ImPic objects to the five-column IM_PIC table and back, using greenDAO's AbstractDao with a
 * Long key. Properties, createTable, both bindValues methods and readEntity list the columns in
 * the same order: the bind index is the ordinal plus one, and the cursor column is offset plus
 * ordinal. The three strings are nullable TEXT. rDate is a NOT NULL INTEGER written on every bind.
 * SQLite assigns the key on insert, and it is copied back afterwards.
 */
package common.app.im.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import common.app.im.model.entity.ImPic;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IM_PIC" (written in the style greenDAO generates).
 */
public class ImPicDao extends AbstractDao<ImPic, Long> {

    public static final String TABLENAME = "IM_PIC";

    /**
     * Properties of entity ImPic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Owner = new Property(1, String.class, "owner", false, "OWNER");
        public final static Property ChatId = new Property(2, String.class, "chatId", false, "CHAT_ID");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        /**
         * RDate is the only primitive field: ordinal 4, bound at index 5 and read from offset plus
         * 4, with no null handling.
         */
        public final static Property RDate = new Property(4, long.class, "rDate", false, "R_DATE");
    }


    public ImPicDao(DaoConfig config) {
        super(config);
    }

    public ImPicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone. With false, execSQL fails if the
        // table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IM_PIC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OWNER\" TEXT," + // 1: owner
                "\"CHAT_ID\" TEXT," + // 2: chatId
                "\"URL\" TEXT," + // 3: url
                "\"R_DATE\" INTEGER NOT NULL );"); // 4: rDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_PIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImPic entity) {
        // Clearing old bindings makes each field skipped below as null bind as NULL, not as the
        // value from the previous entity run on this statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so AUTOINCREMENT assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(2, owner);
        }
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(3, chatId);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        stmt.bindLong(5, entity.getRDate());
    }

    /**
     * Mirrors the Database overload above for Android's SQLiteStatement. Keep the two in step so
     * both write paths store the same row layout.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ImPic entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(2, owner);
        }
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(3, chatId);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        stmt.bindLong(5, entity.getRDate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ImPic readEntity(Cursor cursor, int offset) {
        ImPic entity = new ImPic();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ImPic entity, int offset) {
        // With offset 0, URL comes from column 3 and R_DATE from column 4. NULL in the text
        // columns becomes null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwner(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChatId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRDate(cursor.getLong(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(ImPic entity, long rowId) {
        // _id is the rowid column, so the returned rowId is the new key. Storing it lets later
        // updates and deletes of this object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ImPic entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImPic entity) {
        // Must not be given a null entity. An ImPic has a key once it has been inserted or read
        // from the table.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
