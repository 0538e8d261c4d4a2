/*
 * Maps ImCollectList objects to rows of the IM_COLLECT_LIST SQLite table and back, using
 * greenDAO's AbstractDao with a Long key. Properties fixes each field's ordinal and column name,
 * and createTable lays out the columns in that same order. The two bindValues methods fill
 * statement parameters at ordinal plus one, and readEntity reads cursor columns at offset plus
 * ordinal. These places must change together: adding, removing or reordering a column in one but
 * not the others shifts every later value into the wrong field. SQLite assigns each key on insert,
 * and updateKeyAfterInsert copies it back into the entity.
 */
package common.app.im.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import common.app.im.model.entity.ImCollectList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IM_COLLECT_LIST" (written in the style greenDAO generates).
 */
public class ImCollectListDao extends AbstractDao<ImCollectList, Long> {

    /**
     * The SQL strings in createTable and dropTable spell the table name out instead of using this
     * constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "IM_COLLECT_LIST";

    /**
     * Properties of entity ImCollectList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. Id
         * is the only primary key, and it maps to the column _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Owner = new Property(1, String.class, "owner", false, "OWNER");
        public final static Property BareJid = new Property(2, String.class, "bareJid", false, "BARE_JID");
        public final static Property ChatInfo = new Property(3, String.class, "chatInfo", false, "CHAT_INFO");
        /**
         * Ordinals 4, 8 and 13 are the only primitive fields (long, int, int). Their columns are
         * NOT NULL, and the DAO binds and reads them without null checks.
         */
        public final static Property CollcetTime = new Property(4, long.class, "collcetTime", false, "COLLCET_TIME");
        public final static Property CollectTag = new Property(5, String.class, "collectTag", false, "COLLECT_TAG");
        public final static Property CollectTitle = new Property(6, String.class, "collectTitle", false, "COLLECT_TITLE");
        /**
         * Ordinals 7 to 11 and 12 to 16 form two groups with the same shape: String content, int
         * type, String sender, String img and String imgLocal. Each of the two bindValues methods
         * and readEntity handles the groups in this order.
         */
        public final static Property Msg1Content = new Property(7, String.class, "msg1Content", false, "MSG1_CONTENT");
        public final static Property Msg1Type = new Property(8, int.class, "msg1Type", false, "MSG1_TYPE");
        public final static Property Msg1Sender = new Property(9, String.class, "msg1Sender", false, "MSG1_SENDER");
        public final static Property Msg1Img = new Property(10, String.class, "msg1Img", false, "MSG1_IMG");
        public final static Property Msg1ImgLocal = new Property(11, String.class, "msg1ImgLocal", false, "MSG1_IMG_LOCAL");
        public final static Property Msg2Content = new Property(12, String.class, "msg2Content", false, "MSG2_CONTENT");
        public final static Property Msg2Type = new Property(13, int.class, "msg2Type", false, "MSG2_TYPE");
        public final static Property Msg2Sender = new Property(14, String.class, "msg2Sender", false, "MSG2_SENDER");
        public final static Property Msg2Img = new Property(15, String.class, "msg2Img", false, "MSG2_IMG");
        public final static Property Msg2ImgLocal = new Property(16, String.class, "msg2ImgLocal", false, "MSG2_IMG_LOCAL");
        /**
         * MsgIds is a single TEXT column. The DAO stores whatever string the entity holds and
         * never splits or parses it.
         */
        public final static Property MsgIds = new Property(17, String.class, "msgIds", false, "MSG_IDS");
    }


    public ImCollectListDao(DaoConfig config) {
        super(config);
    }

    public ImCollectListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing. With false, an existing table makes
        // execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every identifier is double-quoted. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it is
        // the rowid and SQLite never reuses the id of a deleted row. Only the three
        // primitive-backed columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_COLLECT_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OWNER\" TEXT," + // 1: owner
                "\"BARE_JID\" TEXT," + // 2: bareJid
                "\"CHAT_INFO\" TEXT," + // 3: chatInfo
                "\"COLLCET_TIME\" INTEGER NOT NULL ," + // 4: collcetTime
                "\"COLLECT_TAG\" TEXT," + // 5: collectTag
                "\"COLLECT_TITLE\" TEXT," + // 6: collectTitle
                "\"MSG1_CONTENT\" TEXT," + // 7: msg1Content
                "\"MSG1_TYPE\" INTEGER NOT NULL ," + // 8: msg1Type
                "\"MSG1_SENDER\" TEXT," + // 9: msg1Sender
                "\"MSG1_IMG\" TEXT," + // 10: msg1Img
                "\"MSG1_IMG_LOCAL\" TEXT," + // 11: msg1ImgLocal
                "\"MSG2_CONTENT\" TEXT," + // 12: msg2Content
                "\"MSG2_TYPE\" INTEGER NOT NULL ," + // 13: msg2Type
                "\"MSG2_SENDER\" TEXT," + // 14: msg2Sender
                "\"MSG2_IMG\" TEXT," + // 15: msg2Img
                "\"MSG2_IMG_LOCAL\" TEXT," + // 16: msg2ImgLocal
                "\"MSG_IDS\" TEXT);"); // 17: msgIds
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing raises an SQL error; with true it
        // is skipped. Any rows in the table are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_COLLECT_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImCollectList entity) {
        // SQLite keeps a statement's bindings until they are cleared, and a statement may be run
        // again for another entity. Clearing first makes every parameter skipped below (a null
        // field) bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // SQLite parameters are numbered from 1, so the bind index is ordinal plus one. A null id
        // leaves parameter 1 NULL, which lets AUTOINCREMENT pick the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(2, owner);
        }
 
        String bareJid = entity.getBareJid();
        if (bareJid != null) {
            stmt.bindString(3, bareJid);
        }
 
        String chatInfo = entity.getChatInfo();
        if (chatInfo != null) {
            stmt.bindString(4, chatInfo);
        }
        // collcetTime is a primitive long, so it is bound on every call with no null check:
        // ordinal 4 goes to index 5.
        stmt.bindLong(5, entity.getCollcetTime());
 
        String collectTag = entity.getCollectTag();
        if (collectTag != null) {
            stmt.bindString(6, collectTag);
        }
 
        String collectTitle = entity.getCollectTitle();
        if (collectTitle != null) {
            stmt.bindString(7, collectTitle);
        }
 
        String msg1Content = entity.getMsg1Content();
        if (msg1Content != null) {
            stmt.bindString(8, msg1Content);
        }
        stmt.bindLong(9, entity.getMsg1Type());
 
        String msg1Sender = entity.getMsg1Sender();
        if (msg1Sender != null) {
            stmt.bindString(10, msg1Sender);
        }
 
        String msg1Img = entity.getMsg1Img();
        if (msg1Img != null) {
            stmt.bindString(11, msg1Img);
        }
 
        String msg1ImgLocal = entity.getMsg1ImgLocal();
        if (msg1ImgLocal != null) {
            stmt.bindString(12, msg1ImgLocal);
        }
 
        String msg2Content = entity.getMsg2Content();
        if (msg2Content != null) {
            stmt.bindString(13, msg2Content);
        }
        stmt.bindLong(14, entity.getMsg2Type());
 
        String msg2Sender = entity.getMsg2Sender();
        if (msg2Sender != null) {
            stmt.bindString(15, msg2Sender);
        }
 
        String msg2Img = entity.getMsg2Img();
        if (msg2Img != null) {
            stmt.bindString(16, msg2Img);
        }
 
        String msg2ImgLocal = entity.getMsg2ImgLocal();
        if (msg2ImgLocal != null) {
            stmt.bindString(17, msg2ImgLocal);
        }
 
        String msgIds = entity.getMsgIds();
        if (msgIds != null) {
            stmt.bindString(18, msgIds);
        }
    }

    /**
     * Same mapping as the Database overload above, but on Android's SQLiteStatement directly.
     * Change both together, or rows written through one overload will be laid out differently from
     * rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ImCollectList entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(2, owner);
        }
 
        String bareJid = entity.getBareJid();
        if (bareJid != null) {
            stmt.bindString(3, bareJid);
        }
 
        String chatInfo = entity.getChatInfo();
        if (chatInfo != null) {
            stmt.bindString(4, chatInfo);
        }
        stmt.bindLong(5, entity.getCollcetTime());
 
        String collectTag = entity.getCollectTag();
        if (collectTag != null) {
            stmt.bindString(6, collectTag);
        }
 
        String collectTitle = entity.getCollectTitle();
        if (collectTitle != null) {
            stmt.bindString(7, collectTitle);
        }
 
        String msg1Content = entity.getMsg1Content();
        if (msg1Content != null) {
            stmt.bindString(8, msg1Content);
        }
        stmt.bindLong(9, entity.getMsg1Type());
 
        String msg1Sender = entity.getMsg1Sender();
        if (msg1Sender != null) {
            stmt.bindString(10, msg1Sender);
        }
 
        String msg1Img = entity.getMsg1Img();
        if (msg1Img != null) {
            stmt.bindString(11, msg1Img);
        }
 
        String msg1ImgLocal = entity.getMsg1ImgLocal();
        if (msg1ImgLocal != null) {
            stmt.bindString(12, msg1ImgLocal);
        }
 
        String msg2Content = entity.getMsg2Content();
        if (msg2Content != null) {
            stmt.bindString(13, msg2Content);
        }
        stmt.bindLong(14, entity.getMsg2Type());
 
        String msg2Sender = entity.getMsg2Sender();
        if (msg2Sender != null) {
            stmt.bindString(15, msg2Sender);
        }
 
        String msg2Img = entity.getMsg2Img();
        if (msg2Img != null) {
            stmt.bindString(16, msg2Img);
        }
 
        String msg2ImgLocal = entity.getMsg2ImgLocal();
        if (msg2ImgLocal != null) {
            stmt.bindString(17, msg2ImgLocal);
        }
 
        String msgIds = entity.getMsgIds();
        if (msgIds != null) {
            stmt.bindString(18, msgIds);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block. A NULL _id gives a null key
        // instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ImCollectList readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and lets the three-argument overload fill it, so the column
        // mapping lives in one place.
        ImCollectList entity = new ImCollectList();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ImCollectList entity, int offset) {
        // offset is the cursor column where this entity's columns begin, so a query that puts
        // other columns first can still be read. With offset 0, CHAT_INFO comes from column 3 and
        // MSG2_TYPE from column 13. Nullable columns go through isNull so NULL becomes null. The
        // NOT NULL columns at offsets 4, 8 and 13 are read directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwner(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBareJid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChatInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCollcetTime(cursor.getLong(offset + 4));
        entity.setCollectTag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCollectTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMsg1Content(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMsg1Type(cursor.getInt(offset + 8));
        entity.setMsg1Sender(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMsg1Img(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMsg1ImgLocal(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMsg2Content(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMsg2Type(cursor.getInt(offset + 13));
        entity.setMsg2Sender(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMsg2Img(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMsg2ImgLocal(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMsgIds(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }

    @Override
    protected final Long updateKeyAfterInsert(ImCollectList entity, long rowId) {
        // rowId is the id SQLite gave the new row. Because _id is the rowid column, storing it in
        // the entity makes later updates and deletes of the same object hit that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ImCollectList entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImCollectList entity) {
        // Unlike getKey, this needs a non-null entity. An entity that has been read from the
        // table, or passed through updateKeyAfterInsert, has a key. A newly built one has none
        // until it is inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
