/*
 * Maps ImGroup objects to rows of the IM_GROUP SQLite table for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues methods copy an entity's fields into a prepared
 * statement for insert or update, and the readEntity methods copy a cursor row back into an
 * entity. All of these share one column order, fixed by the ordinals in Properties, so a column
 * with ordinal n is read at cursor index offset + n and bound at statement position n + 1. After
 * an insert without an id, updateKeyAfterInsert writes the row id that SQLite assigned back into
 * the entity.
 */
package common.app.im.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import common.app.im.model.entity.ImGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Uses the Long _id column as its key; a null id marks an entity that has not been inserted yet.
 */
public class ImGroupDao extends AbstractDao<ImGroup, Long> {

    /**
     * Must stay equal to the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "IM_GROUP";

    /**
     * Properties of entity ImGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the fourth argument is true) and maps the field id to the
         * column _id. Every ordinal below must match the column's position in createTable, because
         * bindValues and readEntity index columns by that position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property GroupName = new Property(2, String.class, "groupName", false, "GROUP_NAME");
        public final static Property GType = new Property(3, String.class, "gType", false, "G_TYPE");
        public final static Property Auth = new Property(4, int.class, "auth", false, "AUTH");
        public final static Property Allowinvites = new Property(5, int.class, "allowinvites", false, "ALLOWINVITES");
        public final static Property Invite_need_confirm = new Property(6, int.class, "invite_need_confirm", false, "INVITE_NEED_CONFIRM");
        public final static Property Is_show_member_info = new Property(7, int.class, "is_show_member_info", false, "IS_SHOW_MEMBER_INFO");
        public final static Property Visitor_auth = new Property(8, int.class, "visitor_auth", false, "VISITOR_AUTH");
        public final static Property Managers = new Property(9, String.class, "managers", false, "MANAGERS");
        public final static Property Can_friend = new Property(10, int.class, "can_friend", false, "CAN_FRIEND");
        public final static Property GroupLogo = new Property(11, String.class, "groupLogo", false, "GROUP_LOGO");
        public final static Property GroupDesc = new Property(12, String.class, "groupDesc", false, "GROUP_DESC");
        public final static Property GroupOwner = new Property(13, String.class, "groupOwner", false, "GROUP_OWNER");
        public final static Property CreateTime = new Property(14, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property IsShield = new Property(15, int.class, "isShield", false, "IS_SHIELD");
        public final static Property IsBother = new Property(16, int.class, "isBother", false, "IS_BOTHER");
        public final static Property MMemberCount = new Property(17, int.class, "mMemberCount", false, "M_MEMBER_COUNT");
        public final static Property RowOwner = new Property(18, String.class, "rowOwner", false, "ROW_OWNER");
        public final static Property MAvatarOrigin = new Property(19, String.class, "mAvatarOrigin", false, "M_AVATAR_ORIGIN");
        public final static Property NickName = new Property(20, String.class, "nickName", false, "NICK_NAME");
        public final static Property Background = new Property(21, String.class, "background", false, "BACKGROUND");
        /**
         * Auth_see is the only boxed Integer property, so unlike the int flags above it can hold
         * null; both bindValues and readEntity check it for null.
         */
        public final static Property Auth_see = new Property(22, Integer.class, "auth_see", false, "AUTH_SEE");
    }


    /**
     * Builds the DAO without a session; the second constructor also passes in the DaoSession it
     * belongs to.
     */
    public ImGroupDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public ImGroupDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "IM_GROUP" (...),
        // so calling it again on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns marked NOT NULL are the ones bindValues binds without a null check, and the
        // columns without it are the fields bindValues skips when they are null. AUTOINCREMENT on
        // _id lets SQLite assign the key when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_GROUP\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT NOT NULL ," + // 1: groupId
                "\"GROUP_NAME\" TEXT NOT NULL ," + // 2: groupName
                "\"G_TYPE\" TEXT NOT NULL ," + // 3: gType
                "\"AUTH\" INTEGER NOT NULL ," + // 4: auth
                "\"ALLOWINVITES\" INTEGER NOT NULL ," + // 5: allowinvites
                "\"INVITE_NEED_CONFIRM\" INTEGER NOT NULL ," + // 6: invite_need_confirm
                "\"IS_SHOW_MEMBER_INFO\" INTEGER NOT NULL ," + // 7: is_show_member_info
                "\"VISITOR_AUTH\" INTEGER NOT NULL ," + // 8: visitor_auth
                "\"MANAGERS\" TEXT," + // 9: managers
                "\"CAN_FRIEND\" INTEGER NOT NULL ," + // 10: can_friend
                "\"GROUP_LOGO\" TEXT," + // 11: groupLogo
                "\"GROUP_DESC\" TEXT," + // 12: groupDesc
                "\"GROUP_OWNER\" TEXT NOT NULL ," + // 13: groupOwner
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 14: createTime
                "\"IS_SHIELD\" INTEGER NOT NULL ," + // 15: isShield
                "\"IS_BOTHER\" INTEGER NOT NULL ," + // 16: isBother
                "\"M_MEMBER_COUNT\" INTEGER NOT NULL ," + // 17: mMemberCount
                "\"ROW_OWNER\" TEXT NOT NULL ," + // 18: rowOwner
                "\"M_AVATAR_ORIGIN\" TEXT," + // 19: mAvatarOrigin
                "\"NICK_NAME\" TEXT," + // 20: nickName
                "\"BACKGROUND\" TEXT," + // 21: background
                "\"AUTH_SEE\" INTEGER);"); // 22: auth_see
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "IM_GROUP", which succeeds even when
        // the table is missing; with false, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_GROUP\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity. Statement positions are
     * 1-based, so the field with ordinal n goes to position n + 1; for example, managers (ordinal
     * 9) goes to position 10.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ImGroup entity) {
        // Statements can be reused between entities, so clearing first sets every parameter to
        // NULL. A field skipped below because it is null is then stored as NULL rather than
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the insert gets NULL for _id and SQLite picks the next row
        // id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // groupId, groupName and gType go into NOT NULL columns and are bound without a check, so
        // they must be non-null; Android's string binding rejects null.
        stmt.bindString(2, entity.getGroupId());
        stmt.bindString(3, entity.getGroupName());
        stmt.bindString(4, entity.getGType());
        stmt.bindLong(5, entity.getAuth());
        stmt.bindLong(6, entity.getAllowinvites());
        stmt.bindLong(7, entity.getInvite_need_confirm());
        stmt.bindLong(8, entity.getIs_show_member_info());
        stmt.bindLong(9, entity.getVisitor_auth());
 
        String managers = entity.getManagers();
        if (managers != null) {
            stmt.bindString(10, managers);
        }
        stmt.bindLong(11, entity.getCan_friend());
 
        String groupLogo = entity.getGroupLogo();
        if (groupLogo != null) {
            stmt.bindString(12, groupLogo);
        }
 
        String groupDesc = entity.getGroupDesc();
        if (groupDesc != null) {
            stmt.bindString(13, groupDesc);
        }
        // groupOwner, and rowOwner at position 19, are also bound without a check and must be
        // non-null.
        stmt.bindString(14, entity.getGroupOwner());
        stmt.bindLong(15, entity.getCreateTime());
        stmt.bindLong(16, entity.getIsShield());
        stmt.bindLong(17, entity.getIsBother());
        stmt.bindLong(18, entity.getMMemberCount());
        stmt.bindString(19, entity.getRowOwner());
 
        String mAvatarOrigin = entity.getMAvatarOrigin();
        if (mAvatarOrigin != null) {
            stmt.bindString(20, mAvatarOrigin);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(21, nickName);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(22, background);
        }
 
        // auth_see is boxed; its value is widened to long for bindLong, and a null leaves position
        // 23 as the NULL set by clearBindings.
        Integer auth_see = entity.getAuth_see();
        if (auth_see != null) {
            stmt.bindLong(23, auth_see);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement. A change to one overload must be made to the other so that their positions
     * keep matching.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ImGroup entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getGroupId());
        stmt.bindString(3, entity.getGroupName());
        stmt.bindString(4, entity.getGType());
        stmt.bindLong(5, entity.getAuth());
        stmt.bindLong(6, entity.getAllowinvites());
        stmt.bindLong(7, entity.getInvite_need_confirm());
        stmt.bindLong(8, entity.getIs_show_member_info());
        stmt.bindLong(9, entity.getVisitor_auth());
 
        String managers = entity.getManagers();
        if (managers != null) {
            stmt.bindString(10, managers);
        }
        stmt.bindLong(11, entity.getCan_friend());
 
        String groupLogo = entity.getGroupLogo();
        if (groupLogo != null) {
            stmt.bindString(12, groupLogo);
        }
 
        String groupDesc = entity.getGroupDesc();
        if (groupDesc != null) {
            stmt.bindString(13, groupDesc);
        }
        stmt.bindString(14, entity.getGroupOwner());
        stmt.bindLong(15, entity.getCreateTime());
        stmt.bindLong(16, entity.getIsShield());
        stmt.bindLong(17, entity.getIsBother());
        stmt.bindLong(18, entity.getMMemberCount());
        stmt.bindString(19, entity.getRowOwner());
 
        String mAvatarOrigin = entity.getMAvatarOrigin();
        if (mAvatarOrigin != null) {
            stmt.bindString(20, mAvatarOrigin);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(21, nickName);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(22, background);
        }
 
        Integer auth_see = entity.getAuth_see();
        if (auth_see != null) {
            stmt.bindLong(23, auth_see);
        }
    }

    /**
     * Reads the key from the row that starts at column offset; _id is column 0 of this table, and
     * a NULL there gives null rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Returns null both for a null entity and for an entity that has not been stored yet.
     */
    @Override
    public Long getKey(ImGroup entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id, whether set by the caller or written back by
     * updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(ImGroup entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO reload an existing instance in place through the three-argument
     * readEntity.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Creates an empty ImGroup and fills it from the row, so every field comes from the cursor.
     */
    @Override    
    public ImGroup readEntity(Cursor cursor, int offset) {
        ImGroup entity = new ImGroup();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /**
     * offset is the cursor index of this table's first column, so with offset 5 the id is read
     * from index 5 and groupId from index 6. Only the nullable columns are checked with isNull, so
     * their NULLs come back as null; NOT NULL columns are read directly.
     */
    @Override
    public void readEntity(Cursor cursor, ImGroup entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.getString(offset + 1));
        entity.setGroupName(cursor.getString(offset + 2));
        entity.setGType(cursor.getString(offset + 3));
        entity.setAuth(cursor.getInt(offset + 4));
        entity.setAllowinvites(cursor.getInt(offset + 5));
        entity.setInvite_need_confirm(cursor.getInt(offset + 6));
        entity.setIs_show_member_info(cursor.getInt(offset + 7));
        entity.setVisitor_auth(cursor.getInt(offset + 8));
        entity.setManagers(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCan_friend(cursor.getInt(offset + 10));
        entity.setGroupLogo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGroupDesc(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGroupOwner(cursor.getString(offset + 13));
        entity.setCreateTime(cursor.getLong(offset + 14));
        entity.setIsShield(cursor.getInt(offset + 15));
        entity.setIsBother(cursor.getInt(offset + 16));
        entity.setMMemberCount(cursor.getInt(offset + 17));
        entity.setRowOwner(cursor.getString(offset + 18));
        entity.setMAvatarOrigin(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setNickName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBackground(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // The getInt result is boxed into an Integer, so a NULL column yields null instead of 0.
        entity.setAuth_see(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
     }
    
    /**
     * Copies the row id that SQLite assigned on insert into the entity and returns it as the key.
     * Because _id is INTEGER PRIMARY KEY, the row id is the _id value.
     */
    @Override
    public final Long updateKeyAfterInsert(ImGroup entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
}
