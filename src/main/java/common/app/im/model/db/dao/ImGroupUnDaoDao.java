/*
 * Maps ImGroupUnDao objects to rows of the IM_GROUP_UN_DAO SQLite table for greenDAO, with a table
 * schema, statement binding and cursor reading that all share one column order. The primary key
 * _id is not the first column: the nullable announcement column takes ordinal 0 and _id takes
 * ordinal 1. As a result, key access uses cursor index offset + 1 and statement position 2.
 * updateKeyAfterInsert stores the row id that SQLite assigns back into the entity.
 */
package common.app.im.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import common.app.im.model.entity.ImGroupUnDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * The Long key type maps to the _id column; a null id marks an entity that has not been inserted
 * yet.
 */
public class ImGroupUnDaoDao extends AbstractDao<ImGroupUnDao, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "IM_GROUP_UN_DAO";

    /**
     * Properties of entity ImGroupUnDao.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Announcement sits at ordinal 0, ahead of the key, which shifts every other column down
         * by one. The ordinals must keep matching createTable's column order, because bindValues
         * and readEntity index columns by them.
         */
        public final static Property Announcement = new Property(0, String.class, "announcement", false, "ANNOUNCEMENT");
        public final static Property Id = new Property(1, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(2, String.class, "groupId", false, "GROUP_ID");
        public final static Property GroupName = new Property(3, String.class, "groupName", false, "GROUP_NAME");
        public final static Property GType = new Property(4, String.class, "gType", false, "G_TYPE");
        public final static Property Auth = new Property(5, int.class, "auth", false, "AUTH");
        public final static Property Allowinvites = new Property(6, int.class, "allowinvites", false, "ALLOWINVITES");
        public final static Property Invite_need_confirm = new Property(7, int.class, "invite_need_confirm", false, "INVITE_NEED_CONFIRM");
        public final static Property GroupLogo = new Property(8, String.class, "groupLogo", false, "GROUP_LOGO");
        public final static Property GroupDesc = new Property(9, String.class, "groupDesc", false, "GROUP_DESC");
        public final static Property GroupOwner = new Property(10, String.class, "groupOwner", false, "GROUP_OWNER");
        public final static Property CreateTime = new Property(11, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property IsShield = new Property(12, int.class, "isShield", false, "IS_SHIELD");
        public final static Property IsBother = new Property(13, int.class, "isBother", false, "IS_BOTHER");
        public final static Property MMemberCount = new Property(14, int.class, "mMemberCount", false, "M_MEMBER_COUNT");
        public final static Property RowOwner = new Property(15, String.class, "rowOwner", false, "ROW_OWNER");
        public final static Property MAvatarOrigin = new Property(16, String.class, "mAvatarOrigin", false, "M_AVATAR_ORIGIN");
        public final static Property NickName = new Property(17, String.class, "nickName", false, "NICK_NAME");
        public final static Property Background = new Property(18, String.class, "background", false, "BACKGROUND");
        /**
         * Auth_see is the only boxed Integer property, so it alone among the numeric fields can
         * hold null.
         */
        public final static Property Auth_see = new Property(19, Integer.class, "auth_see", false, "AUTH_SEE");
    }


    /**
     * Builds a standalone DAO; the second constructor also ties it to a DaoSession.
     */
    public ImGroupUnDaoDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public ImGroupUnDaoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // When true this adds the prefix IF NOT EXISTS, so calling it on an existing table does
        // nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns here are the ones bindValues binds without a check. Although _id is
        // the second column, it is still INTEGER PRIMARY KEY AUTOINCREMENT and receives a
        // generated value when left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_GROUP_UN_DAO\" (" +
                "\"ANNOUNCEMENT\" TEXT," + // 0: announcement
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 1: id
                "\"GROUP_ID\" TEXT NOT NULL ," + // 2: groupId
                "\"GROUP_NAME\" TEXT NOT NULL ," + // 3: groupName
                "\"G_TYPE\" TEXT NOT NULL ," + // 4: gType
                "\"AUTH\" INTEGER NOT NULL ," + // 5: auth
                "\"ALLOWINVITES\" INTEGER NOT NULL ," + // 6: allowinvites
                "\"INVITE_NEED_CONFIRM\" INTEGER NOT NULL ," + // 7: invite_need_confirm
                "\"GROUP_LOGO\" TEXT," + // 8: groupLogo
                "\"GROUP_DESC\" TEXT," + // 9: groupDesc
                "\"GROUP_OWNER\" TEXT NOT NULL ," + // 10: groupOwner
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 11: createTime
                "\"IS_SHIELD\" INTEGER NOT NULL ," + // 12: isShield
                "\"IS_BOTHER\" INTEGER NOT NULL ," + // 13: isBother
                "\"M_MEMBER_COUNT\" INTEGER NOT NULL ," + // 14: mMemberCount
                "\"ROW_OWNER\" TEXT NOT NULL ," + // 15: rowOwner
                "\"M_AVATAR_ORIGIN\" TEXT," + // 16: mAvatarOrigin
                "\"NICK_NAME\" TEXT," + // 17: nickName
                "\"BACKGROUND\" TEXT," + // 18: background
                "\"AUTH_SEE\" INTEGER);"); // 19: auth_see
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL fail; with true, the drop is skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_GROUP_UN_DAO\"";
        db.execSQL(sql);
    }

    /**
     * Binds each entity field at its ordinal + 1: announcement at 1, id at 2 and auth_see at 20.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ImGroupUnDao entity) {
        // Clears parameters left from a previous use, so each nullable field skipped below ends up
        // NULL.
        stmt.clearBindings();
 
        // announcement is nullable and sits before the key, so it is bound first, at position 1.
        String announcement = entity.getAnnouncement();
        if (announcement != null) {
            stmt.bindString(1, announcement);
        }
 
        Long id = entity.getId();
        // Leaving position 2 unbound on insert lets SQLite generate the _id value.
        if (id != null) {
            stmt.bindLong(2, id);
        }
        // groupId, groupName and gType go into NOT NULL columns and are bound without a check, so
        // they must be non-null.
        stmt.bindString(3, entity.getGroupId());
        stmt.bindString(4, entity.getGroupName());
        stmt.bindString(5, entity.getGType());
        stmt.bindLong(6, entity.getAuth());
        stmt.bindLong(7, entity.getAllowinvites());
        stmt.bindLong(8, entity.getInvite_need_confirm());
 
        String groupLogo = entity.getGroupLogo();
        if (groupLogo != null) {
            stmt.bindString(9, groupLogo);
        }
 
        String groupDesc = entity.getGroupDesc();
        if (groupDesc != null) {
            stmt.bindString(10, groupDesc);
        }
        // groupOwner, and rowOwner at position 16, are likewise bound without a check and must be
        // non-null.
        stmt.bindString(11, entity.getGroupOwner());
        stmt.bindLong(12, entity.getCreateTime());
        stmt.bindLong(13, entity.getIsShield());
        stmt.bindLong(14, entity.getIsBother());
        stmt.bindLong(15, entity.getMMemberCount());
        stmt.bindString(16, entity.getRowOwner());
 
        String mAvatarOrigin = entity.getMAvatarOrigin();
        if (mAvatarOrigin != null) {
            stmt.bindString(17, mAvatarOrigin);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(18, nickName);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(19, background);
        }
 
        // A null auth_see keeps position 20 as the NULL set by clearBindings; otherwise the
        // Integer is unboxed into bindLong.
        Integer auth_see = entity.getAuth_see();
        if (auth_see != null) {
            stmt.bindLong(20, auth_see);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement; the positions must stay
     * identical in both overloads.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ImGroupUnDao entity) {
        stmt.clearBindings();
 
        String announcement = entity.getAnnouncement();
        if (announcement != null) {
            stmt.bindString(1, announcement);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        stmt.bindString(3, entity.getGroupId());
        stmt.bindString(4, entity.getGroupName());
        stmt.bindString(5, entity.getGType());
        stmt.bindLong(6, entity.getAuth());
        stmt.bindLong(7, entity.getAllowinvites());
        stmt.bindLong(8, entity.getInvite_need_confirm());
 
        String groupLogo = entity.getGroupLogo();
        if (groupLogo != null) {
            stmt.bindString(9, groupLogo);
        }
 
        String groupDesc = entity.getGroupDesc();
        if (groupDesc != null) {
            stmt.bindString(10, groupDesc);
        }
        stmt.bindString(11, entity.getGroupOwner());
        stmt.bindLong(12, entity.getCreateTime());
        stmt.bindLong(13, entity.getIsShield());
        stmt.bindLong(14, entity.getIsBother());
        stmt.bindLong(15, entity.getMMemberCount());
        stmt.bindString(16, entity.getRowOwner());
 
        String mAvatarOrigin = entity.getMAvatarOrigin();
        if (mAvatarOrigin != null) {
            stmt.bindString(17, mAvatarOrigin);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(18, nickName);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(19, background);
        }
 
        Integer auth_see = entity.getAuth_see();
        if (auth_see != null) {
            stmt.bindLong(20, auth_see);
        }
    }

    // The key column "_id" is the second column of this table.
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }

    /**
     * A null entity and an entity that has not been saved both give null.
     */
    @Override
    public Long getKey(ImGroupUnDao entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True whenever an id is present, including after updateKeyAfterInsert has run.
     */
    @Override
    public boolean hasKey(ImGroupUnDao entity) {
        return entity.getId() != null;
    }

    /**
     * Lets greenDAO refresh an existing instance through the three-argument readEntity.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity and fills every field from the current cursor row.
     */
    @Override    
    public ImGroupUnDao readEntity(Cursor cursor, int offset) {
        ImGroupUnDao entity = new ImGroupUnDao();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /**
     * Column n of this table is read at offset + n, so with offset 0 the key comes from index 1
     * and groupId from index 2. Nullable columns are guarded with isNull so that they yield null;
     * the rest are read directly.
     */
    @Override
    public void readEntity(Cursor cursor, ImGroupUnDao entity, int offset) {
        entity.setAnnouncement(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGroupId(cursor.getString(offset + 2));
        entity.setGroupName(cursor.getString(offset + 3));
        entity.setGType(cursor.getString(offset + 4));
        entity.setAuth(cursor.getInt(offset + 5));
        entity.setAllowinvites(cursor.getInt(offset + 6));
        entity.setInvite_need_confirm(cursor.getInt(offset + 7));
        entity.setGroupLogo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGroupDesc(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGroupOwner(cursor.getString(offset + 10));
        entity.setCreateTime(cursor.getLong(offset + 11));
        entity.setIsShield(cursor.getInt(offset + 12));
        entity.setIsBother(cursor.getInt(offset + 13));
        entity.setMMemberCount(cursor.getInt(offset + 14));
        entity.setRowOwner(cursor.getString(offset + 15));
        entity.setMAvatarOrigin(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setNickName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBackground(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // A NULL auth_see stays null instead of becoming 0.
        entity.setAuth_see(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
     }
    
    /**
     * Writes the generated row id into the entity so that later updates and deletes can find this
     * row; because _id is INTEGER PRIMARY KEY, it holds that row id.
     */
    @Override
    public final Long updateKeyAfterInsert(ImGroupUnDao entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
}
