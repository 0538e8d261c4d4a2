/*
 * Maps ImCollectMsgs objects to rows of the IM_COLLECT_MSGS SQLite table and back, using
 * greenDAO's AbstractDao with a Long key. The Properties ordinals, the column order in
 * createTable, the bind indexes in both bindValues methods (ordinal plus one) and the cursor
 * columns in readEntity (offset plus ordinal) all describe the same 28 columns. Strings are stored
 * as nullable TEXT. The boolean, int, long and double fields go into NOT NULL INTEGER or REAL
 * columns and are written on every bind. SQLite assigns the key on insert, and
 * updateKeyAfterInsert copies it back into the entity.
 */
package common.app.im.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import common.app.im.model.entity.ImCollectMsgs;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IM_COLLECT_MSGS" (written in the style greenDAO generates).
 */
public class ImCollectMsgsDao extends AbstractDao<ImCollectMsgs, Long> {

    /**
     * createTable and dropTable spell this name out in their SQL instead of using the constant, so
     * a rename must touch all three.
     */
    public static final String TABLENAME = "IM_COLLECT_MSGS";

    /**
     * Properties of entity ImCollectMsgs.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary-key property and maps to _id. Every other ordinal equals
         * its column's position in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Owner = new Property(1, String.class, "owner", false, "OWNER");
        /**
         * TO and FROM are SQL keywords. They work as column names only because every statement
         * here double-quotes identifiers, so any hand-written query on these columns must quote
         * them too.
         */
        public final static Property To = new Property(2, String.class, "to", false, "TO");
        public final static Property From = new Property(3, String.class, "from", false, "FROM");
        /**
         * Offline is the only boolean field. It is stored in an INTEGER column as 1 for true and 0
         * for false.
         */
        public final static Property Offline = new Property(4, boolean.class, "offline", false, "OFFLINE");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property ChatType = new Property(6, int.class, "chatType", false, "CHAT_TYPE");
        public final static Property Status = new Property(7, int.class, "status", false, "STATUS");
        public final static Property Direct = new Property(8, int.class, "direct", false, "DIRECT");
        public final static Property ConversionId = new Property(9, String.class, "conversionId", false, "CONVERSION_ID");
        /**
         * MsgId is a primitive long in its own NOT NULL column, separate from the Long key Id.
         * Nothing in this DAO links the two values.
         */
        public final static Property MsgId = new Property(10, long.class, "msgId", false, "MSG_ID");
        public final static Property Stanza_id = new Property(11, String.class, "stanza_id", false, "STANZA_ID");
        public final static Property Thread_id = new Property(12, String.class, "thread_id", false, "THREAD_ID");
        public final static Property MsgTime = new Property(13, long.class, "msgTime", false, "MSG_TIME");
        public final static Property Ext_data = new Property(14, String.class, "ext_data", false, "EXT_DATA");
        public final static Property Body = new Property(15, String.class, "body", false, "BODY");
        public final static Property FilePath = new Property(16, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileName = new Property(17, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileSize = new Property(18, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property RemoteUrl = new Property(19, String.class, "remoteUrl", false, "REMOTE_URL");
        public final static Property ThumUrl = new Property(20, String.class, "thumUrl", false, "THUM_URL");
        public final static Property LocalThumUrl = new Property(21, String.class, "localThumUrl", false, "LOCAL_THUM_URL");
        public final static Property LocalUrl = new Property(22, String.class, "localUrl", false, "LOCAL_URL");
        public final static Property Length = new Property(23, int.class, "length", false, "LENGTH");
        public final static Property VideoFileLength = new Property(24, long.class, "videoFileLength", false, "VIDEO_FILE_LENGTH");
        /**
         * Latitude and Longitude are primitive doubles in REAL NOT NULL columns. An entity whose
         * coordinates were never set therefore still writes the field defaults, never NULL.
         */
        public final static Property Latitude = new Property(25, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(26, double.class, "longitude", false, "LONGITUDE");
        public final static Property LocationAddress = new Property(27, String.class, "locationAddress", false, "LOCATION_ADDRESS");
    }


    public ImCollectMsgsDao(DaoConfig config) {
        super(config);
    }

    public ImCollectMsgsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing. With false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite hand out ids above any ever used, so ids of deleted
        // rows never come back. The twelve primitive-backed columns are declared NOT NULL. The
        // rest are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_COLLECT_MSGS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OWNER\" TEXT," + // 1: owner
                "\"TO\" TEXT," + // 2: to
                "\"FROM\" TEXT," + // 3: from
                "\"OFFLINE\" INTEGER NOT NULL ," + // 4: offline
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"CHAT_TYPE\" INTEGER NOT NULL ," + // 6: chatType
                "\"STATUS\" INTEGER NOT NULL ," + // 7: status
                "\"DIRECT\" INTEGER NOT NULL ," + // 8: direct
                "\"CONVERSION_ID\" TEXT," + // 9: conversionId
                "\"MSG_ID\" INTEGER NOT NULL ," + // 10: msgId
                "\"STANZA_ID\" TEXT," + // 11: stanza_id
                "\"THREAD_ID\" TEXT," + // 12: thread_id
                "\"MSG_TIME\" INTEGER NOT NULL ," + // 13: msgTime
                "\"EXT_DATA\" TEXT," + // 14: ext_data
                "\"BODY\" TEXT," + // 15: body
                "\"FILE_PATH\" TEXT," + // 16: filePath
                "\"FILE_NAME\" TEXT," + // 17: fileName
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 18: fileSize
                "\"REMOTE_URL\" TEXT," + // 19: remoteUrl
                "\"THUM_URL\" TEXT," + // 20: thumUrl
                "\"LOCAL_THUM_URL\" TEXT," + // 21: localThumUrl
                "\"LOCAL_URL\" TEXT," + // 22: localUrl
                "\"LENGTH\" INTEGER NOT NULL ," + // 23: length
                "\"VIDEO_FILE_LENGTH\" INTEGER NOT NULL ," + // 24: videoFileLength
                "\"LATITUDE\" REAL NOT NULL ," + // 25: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 26: longitude
                "\"LOCATION_ADDRESS\" TEXT);"); // 27: locationAddress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an SQL error. Either way the stored
        // rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_COLLECT_MSGS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImCollectMsgs entity) {
        // SQLite keeps bindings until they are cleared. Clearing first means each parameter
        // skipped below for a null field is written as NULL instead of the value left by the
        // previous entity bound to this statement.
        stmt.clearBindings();
 
        // The bind index is ordinal plus one. A null id leaves parameter 1 NULL, so AUTOINCREMENT
        // chooses the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(2, owner);
        }
 
        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(3, to);
        }
 
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(4, from);
        }
        // The boolean is written as 1L or 0L at index 5 (ordinal 4). readEntity turns it back into
        // a boolean.
        stmt.bindLong(5, entity.getOffline() ? 1L: 0L);
        // The four int fields at indexes 6 to 9 are widened to long for bindLong, which keeps
        // negative values unchanged.
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getChatType());
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getDirect());
 
        String conversionId = entity.getConversionId();
        if (conversionId != null) {
            stmt.bindString(10, conversionId);
        }
        // msgId, ordinal 10, binds at index 11 without a null check because it is a primitive.
        stmt.bindLong(11, entity.getMsgId());
 
        String stanza_id = entity.getStanza_id();
        if (stanza_id != null) {
            stmt.bindString(12, stanza_id);
        }
 
        String thread_id = entity.getThread_id();
        if (thread_id != null) {
            stmt.bindString(13, thread_id);
        }
        stmt.bindLong(14, entity.getMsgTime());
 
        String ext_data = entity.getExt_data();
        if (ext_data != null) {
            stmt.bindString(15, ext_data);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(16, body);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(17, filePath);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(18, fileName);
        }
        stmt.bindLong(19, entity.getFileSize());
 
        String remoteUrl = entity.getRemoteUrl();
        if (remoteUrl != null) {
            stmt.bindString(20, remoteUrl);
        }
 
        String thumUrl = entity.getThumUrl();
        if (thumUrl != null) {
            stmt.bindString(21, thumUrl);
        }
 
        String localThumUrl = entity.getLocalThumUrl();
        if (localThumUrl != null) {
            stmt.bindString(22, localThumUrl);
        }
 
        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(23, localUrl);
        }
        stmt.bindLong(24, entity.getLength());
        stmt.bindLong(25, entity.getVideoFileLength());
        // Latitude and longitude go to indexes 26 and 27 (ordinals 25 and 26) through bindDouble,
        // matching the REAL column type.
        stmt.bindDouble(26, entity.getLatitude());
        stmt.bindDouble(27, entity.getLongitude());
 
        // locationAddress is the last column: ordinal 27, bound at index 28. A new column added
        // after it needs the next ordinal and index in Properties, createTable, both bindValues
        // methods and readEntity.
        String locationAddress = entity.getLocationAddress();
        if (locationAddress != null) {
            stmt.bindString(28, locationAddress);
        }
    }

    /**
     * Same mapping as the Database overload above, on Android's SQLiteStatement directly. Both
     * overloads must stay identical, or the same entity would be stored differently depending on
     * which path writes it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ImCollectMsgs entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(2, owner);
        }
 
        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(3, to);
        }
 
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(4, from);
        }
        stmt.bindLong(5, entity.getOffline() ? 1L: 0L);
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getChatType());
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getDirect());
 
        String conversionId = entity.getConversionId();
        if (conversionId != null) {
            stmt.bindString(10, conversionId);
        }
        stmt.bindLong(11, entity.getMsgId());
 
        String stanza_id = entity.getStanza_id();
        if (stanza_id != null) {
            stmt.bindString(12, stanza_id);
        }
 
        String thread_id = entity.getThread_id();
        if (thread_id != null) {
            stmt.bindString(13, thread_id);
        }
        stmt.bindLong(14, entity.getMsgTime());
 
        String ext_data = entity.getExt_data();
        if (ext_data != null) {
            stmt.bindString(15, ext_data);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(16, body);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(17, filePath);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(18, fileName);
        }
        stmt.bindLong(19, entity.getFileSize());
 
        String remoteUrl = entity.getRemoteUrl();
        if (remoteUrl != null) {
            stmt.bindString(20, remoteUrl);
        }
 
        String thumUrl = entity.getThumUrl();
        if (thumUrl != null) {
            stmt.bindString(21, thumUrl);
        }
 
        String localThumUrl = entity.getLocalThumUrl();
        if (localThumUrl != null) {
            stmt.bindString(22, localThumUrl);
        }
 
        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(23, localUrl);
        }
        stmt.bindLong(24, entity.getLength());
        stmt.bindLong(25, entity.getVideoFileLength());
        stmt.bindDouble(26, entity.getLatitude());
        stmt.bindDouble(27, entity.getLongitude());
 
        String locationAddress = entity.getLocationAddress();
        if (locationAddress != null) {
            stmt.bindString(28, locationAddress);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id at the start of this entity's columns gives a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ImCollectMsgs readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and delegates to the three-argument overload, which holds the
        // only column-to-field mapping for reads.
        ImCollectMsgs entity = new ImCollectMsgs();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ImCollectMsgs entity, int offset) {
        // offset is the cursor column where this entity's 28 columns start. With offset 0, BODY is
        // read from column 15; with offset 10, from column 25. Nullable TEXT columns go through
        // isNull so NULL maps back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwner(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFrom(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // The value is read as a short, and any nonzero value becomes true, so the 1 written by
        // bindValues reads back as true. The column is NOT NULL, so no isNull check is made.
        entity.setOffline(cursor.getShort(offset + 4) != 0);
        entity.setType(cursor.getInt(offset + 5));
        entity.setChatType(cursor.getInt(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setDirect(cursor.getInt(offset + 8));
        entity.setConversionId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // msgId and the other primitive fields are read without an isNull check because their
        // columns are NOT NULL.
        entity.setMsgId(cursor.getLong(offset + 10));
        entity.setStanza_id(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setThread_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMsgTime(cursor.getLong(offset + 13));
        entity.setExt_data(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBody(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFilePath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFileName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFileSize(cursor.getLong(offset + 18));
        entity.setRemoteUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setThumUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLocalThumUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLocalUrl(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLength(cursor.getInt(offset + 23));
        entity.setVideoFileLength(cursor.getLong(offset + 24));
        // getDouble pairs with the bindDouble calls in bindValues, so the coordinates round-trip
        // through the REAL columns.
        entity.setLatitude(cursor.getDouble(offset + 25));
        entity.setLongitude(cursor.getDouble(offset + 26));
        entity.setLocationAddress(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
     }

    @Override
    protected final Long updateKeyAfterInsert(ImCollectMsgs entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. Since _id is the rowid column, storing it
        // makes later updates and deletes of this object target the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ImCollectMsgs entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImCollectMsgs entity) {
        // Dereferences entity, so unlike getKey it must not be given null. Entities that were read
        // from the table or passed through updateKeyAfterInsert report true.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
