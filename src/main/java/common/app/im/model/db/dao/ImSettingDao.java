/*
 * Maps ImSetting objects to rows of the IM_SETTING table and back for greenDAO's AbstractDao.
 * AbstractDao calls bindValues when writing, readEntity and readKey when loading, and
 * updateKeyAfterInsert after an insert. The column order is set in createTable and repeated in the
 * Properties ordinals, the 1-based bind indexes and the cursor offsets, so a new column must go at
 * the same position in all four. Only id and owner may be NULL; the nine numeric settings are NOT
 * NULL columns and are always bound.
 */
package common.app.im.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import common.app.im.model.entity.ImSetting;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IM_SETTING" (written in the style greenDAO generates).
 */
public class ImSettingDao extends AbstractDao<ImSetting, Long> {

    /**
     * The same table name is also written out literally in createTable and dropTable, so a rename
     * has to touch all three places.
     */
    public static final String TABLENAME = "IM_SETTING";

    /**
     * Properties of entity ImSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 lines up with cursor offset + 0 and bind parameter 1. The true flag marks the
         * primary key, which is stored in the "_id" column rather than "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Owner = new Property(1, String.class, "owner", false, "OWNER");
        public final static Property VoiceAvailable = new Property(2, int.class, "voiceAvailable", false, "VOICE_AVAILABLE");
        public final static Property VibrateAvailable = new Property(3, int.class, "vibrateAvailable", false, "VIBRATE_AVAILABLE");
        public final static Property Receiver2Voice = new Property(4, int.class, "receiver2Voice", false, "RECEIVER2_VOICE");
        public final static Property RNotice = new Property(5, int.class, "rNotice", false, "R_NOTICE");
        public final static Property SNotice = new Property(6, int.class, "sNotice", false, "S_NOTICE");
        public final static Property Enter4SendMsg = new Property(7, int.class, "enter4SendMsg", false, "ENTER4_SEND_MSG");
        public final static Property DisturbPattern = new Property(8, int.class, "disturbPattern", false, "DISTURB_PATTERN");
        /**
         * beginTime and endTime are long fields read with getLong; the other numeric settings are
         * int fields, though all of them sit in INTEGER columns.
         */
        public final static Property BeginTime = new Property(9, long.class, "beginTime", false, "BEGIN_TIME");
        public final static Property EndTime = new Property(10, long.class, "endTime", false, "END_TIME");
    }


    public ImSettingDao(DaoConfig config) {
        super(config);
    }

    public ImSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the SQL becomes CREATE TABLE IF NOT EXISTS "IM_SETTING" (...), so
        // calling it again on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite choose the key when an insert leaves it unbound, and
        // keeps it from reusing keys of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_SETTING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OWNER\" TEXT," + // 1: owner
                "\"VOICE_AVAILABLE\" INTEGER NOT NULL ," + // 2: voiceAvailable
                "\"VIBRATE_AVAILABLE\" INTEGER NOT NULL ," + // 3: vibrateAvailable
                "\"RECEIVER2_VOICE\" INTEGER NOT NULL ," + // 4: receiver2Voice
                "\"R_NOTICE\" INTEGER NOT NULL ," + // 5: rNotice
                "\"S_NOTICE\" INTEGER NOT NULL ," + // 6: sNotice
                "\"ENTER4_SEND_MSG\" INTEGER NOT NULL ," + // 7: enter4SendMsg
                "\"DISTURB_PATTERN\" INTEGER NOT NULL ," + // 8: disturbPattern
                "\"BEGIN_TIME\" INTEGER NOT NULL ," + // 9: beginTime
                "\"END_TIME\" INTEGER NOT NULL );"); // 10: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_SETTING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImSetting entity) {
        // Statements are reused between entities, and a null id or owner is simply skipped below.
        // Without this clear, the skipped parameter would keep the previous entity's value instead
        // of being NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so an insert lets SQLite pick the key;
        // updateKeyAfterInsert then copies that key back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(2, owner);
        }
        // Bind indexes run one ahead of the Property ordinal: voiceAvailable has ordinal 2 and
        // goes to parameter 3, endTime has ordinal 10 and goes to parameter 11.
        stmt.bindLong(3, entity.getVoiceAvailable());
        stmt.bindLong(4, entity.getVibrateAvailable());
        stmt.bindLong(5, entity.getReceiver2Voice());
        stmt.bindLong(6, entity.getRNotice());
        stmt.bindLong(7, entity.getSNotice());
        stmt.bindLong(8, entity.getEnter4SendMsg());
        stmt.bindLong(9, entity.getDisturbPattern());
        stmt.bindLong(10, entity.getBeginTime());
        stmt.bindLong(11, entity.getEndTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImSetting entity) {
        // Binds the same values as the DatabaseStatement overload, but for a raw android
        // SQLiteStatement. The two must stay identical, or rows would differ depending on which
        // path wrote them.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(2, owner);
        }
        stmt.bindLong(3, entity.getVoiceAvailable());
        stmt.bindLong(4, entity.getVibrateAvailable());
        stmt.bindLong(5, entity.getReceiver2Voice());
        stmt.bindLong(6, entity.getRNotice());
        stmt.bindLong(7, entity.getSNotice());
        stmt.bindLong(8, entity.getEnter4SendMsg());
        stmt.bindLong(9, entity.getDisturbPattern());
        stmt.bindLong(10, entity.getBeginTime());
        stmt.bindLong(11, entity.getEndTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start. It is 0 when a row holds
        // only this table's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ImSetting readEntity(Cursor cursor, int offset) {
        ImSetting entity = new ImSetting();
        // Fills the new object through the three-argument overload, so both read paths share one
        // column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ImSetting entity, int offset) {
        // Only id and owner are checked for SQL NULL, because the rest are NOT NULL and read
        // directly. For example, at offset 0 endTime comes from cursor column 10.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwner(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVoiceAvailable(cursor.getInt(offset + 2));
        entity.setVibrateAvailable(cursor.getInt(offset + 3));
        entity.setReceiver2Voice(cursor.getInt(offset + 4));
        entity.setRNotice(cursor.getInt(offset + 5));
        entity.setSNotice(cursor.getInt(offset + 6));
        entity.setEnter4SendMsg(cursor.getInt(offset + 7));
        entity.setDisturbPattern(cursor.getInt(offset + 8));
        entity.setBeginTime(cursor.getLong(offset + 9));
        entity.setEndTime(cursor.getLong(offset + 10));
     }

    @Override
    protected final Long updateKeyAfterInsert(ImSetting entity, long rowId) {
        // rowId is the key SQLite assigned during the insert. Storing it on the entity lets later
        // updates and deletes find the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ImSetting entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImSetting entity) {
        // Unlike getKey, this reads from its argument without a null check, so it expects a
        // non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write changes to existing rows, matched by their id.
        return true;
    }

}
