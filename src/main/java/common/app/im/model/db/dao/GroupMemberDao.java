/*
 * Maps GroupMember objects to rows of the GROUP_MEMBER table and back for greenDAO, keeping the
 * same ordinal contract as FriendsDao: Properties fixes each field's ordinal, createTable lists
 * columns in that order, both bindValues overloads bind at ordinal plus one, and readEntity reads
 * at offset plus ordinal. Unlike FriendsDao, its single primitive column, relation, sits between
 * text columns at ordinal 9, so it is the one value always bound and read without a null check.
 * Changing a field means editing Properties, the CREATE statement, both bind methods and
 * readEntity together.
 */
package common.app.im.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import common.app.im.model.entity.GroupMember;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GROUP_MEMBER" (written in the style greenDAO generates).
 */
public class GroupMemberDao extends AbstractDao<GroupMember, Long> {

    /**
     * Must match the quoted table name used by createTable and dropTable.
     */
    public static final String TABLENAME = "GROUP_MEMBER";

    /**
     * Properties of entity GroupMember.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag: id maps to _id and is read and bound first.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Gid = new Property(1, String.class, "gid", false, "GID");
        public final static Property Owner = new Property(2, String.class, "owner", false, "OWNER");
        public final static Property Account = new Property(3, String.class, "account", false, "ACCOUNT");
        public final static Property UserName = new Property(4, String.class, "userName", false, "USER_NAME");
        public final static Property NickName = new Property(5, String.class, "nickName", false, "NICK_NAME");
        public final static Property GroupNickName = new Property(6, String.class, "groupNickName", false, "GROUP_NICK_NAME");
        public final static Property Avatar = new Property(7, String.class, "avatar", false, "AVATAR");
        public final static Property Role = new Property(8, String.class, "role", false, "ROLE");
        /**
         * Declared int, so its column is NOT NULL and every row written carries a value here.
         */
        public final static Property Relation = new Property(9, int.class, "relation", false, "RELATION");
        public final static Property Pinyin = new Property(10, String.class, "pinyin", false, "PINYIN");
        public final static Property FirstPinyin = new Property(11, String.class, "firstPinyin", false, "FIRST_PINYIN");
    }


    public GroupMemberDao(DaoConfig config) {
        super(config);
    }

    public GroupMemberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is empty when ifNotExists is false, so creating over an existing table
        // throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEXT columns accept NULL; RELATION is the only column declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_MEMBER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GID\" TEXT," + // 1: gid
                "\"OWNER\" TEXT," + // 2: owner
                "\"ACCOUNT\" TEXT," + // 3: account
                "\"USER_NAME\" TEXT," + // 4: userName
                "\"NICK_NAME\" TEXT," + // 5: nickName
                "\"GROUP_NICK_NAME\" TEXT," + // 6: groupNickName
                "\"AVATAR\" TEXT," + // 7: avatar
                "\"ROLE\" TEXT," + // 8: role
                "\"RELATION\" INTEGER NOT NULL ," + // 9: relation
                "\"PINYIN\" TEXT," + // 10: pinyin
                "\"FIRST_PINYIN\" TEXT);"); // 11: firstPinyin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when the caller asks for it, as DaoMaster's dropAllTables does
        // through its flag.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_MEMBER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupMember entity) {
        // Clears the previous entity's bindings so a null field here is stored as NULL, not left
        // over from the last row.
        stmt.clearBindings();
 
        // Leaving id unbound makes SQLite pick the next rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gid = entity.getGid();
        if (gid != null) {
            stmt.bindString(2, gid);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(3, owner);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(4, account);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }
 
        String groupNickName = entity.getGroupNickName();
        if (groupNickName != null) {
            stmt.bindString(7, groupNickName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(8, avatar);
        }
        // role has ordinal 8, so it binds at 9; every parameter number here is the property
        // ordinal plus one.
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(9, role);
        }
        // relation binds unconditionally at 10 (ordinal 9) to satisfy its NOT NULL column.
        stmt.bindLong(10, entity.getRelation());
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(11, pinyin);
        }
 
        String firstPinyin = entity.getFirstPinyin();
        if (firstPinyin != null) {
            stmt.bindString(12, firstPinyin);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupMember entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; any change to
        // one must be made to the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gid = entity.getGid();
        if (gid != null) {
            stmt.bindString(2, gid);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(3, owner);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(4, account);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }
 
        String groupNickName = entity.getGroupNickName();
        if (groupNickName != null) {
            stmt.bindString(7, groupNickName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(8, avatar);
        }
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(9, role);
        }
        stmt.bindLong(10, entity.getRelation());
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(11, pinyin);
        }
 
        String firstPinyin = entity.getFirstPinyin();
        if (firstPinyin != null) {
            stmt.bindString(12, firstPinyin);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 holds _id; a NULL value comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GroupMember readEntity(Cursor cursor, int offset) {
        // Builds a blank GroupMember and fills it through the overload below, keeping the column
        // mapping in one place.
        GroupMember entity = new GroupMember();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupMember entity, int offset) {
        // Columns are read at offset plus ordinal: with offset 0, relation is column 9 and
        // firstPinyin column 11, and with offset 5 they are 14 and 16.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOwner(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccount(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNickName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupNickName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAvatar(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRole(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // No isNull check here because the column is NOT NULL.
        entity.setRelation(cursor.getInt(offset + 9));
        entity.setPinyin(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFirstPinyin(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }

    @Override
    protected final Long updateKeyAfterInsert(GroupMember entity, long rowId) {
        // rowId equals the new _id because _id is the INTEGER PRIMARY KEY, so the object can be
        // updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupMember entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupMember entity) {
        // Needs a non-null entity; false means the object has no id yet and is treated as new.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base DAO's update calls for this entity.
        return true;
    }

}
