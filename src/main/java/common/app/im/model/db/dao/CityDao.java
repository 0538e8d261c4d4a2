/*
 * Stores City objects from common.app.mall.db in the CITY table through AbstractDao. It keeps two
 * identifiers apart: dbId is the Long row key in _id, while id is an ordinary TEXT column named
 * ID. createTable and dropTable manage the schema, and bindValues writes an entity into a
 * statement. The readEntity methods build or refill a City from a cursor row, and
 * updateKeyAfterInsert copies the new row id into dbId. Unlike the other DAOs here, the overridden
 * hooks are public.
 */
package common.app.im.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import common.app.mall.db.City;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Maps City to the CITY table, in the generated style of ImGroupDao: the ordinal in Properties,
 * the bind slot (ordinal + 1) and the cursor column (offset + ordinal) stay in step. Every column
 * may be NULL; the key is the row id.
 */
public class CityDao extends AbstractDao<City, Long> {

    /**
     * Repeated as the quoted name in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key property is dbId, not id; a query on Properties.Id matches the TEXT column ID,
         * not the row key.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Code = new Property(3, String.class, "code", false, "CODE");
        /**
         * Field and column names keep the underscore: parent_code maps to PARENT_CODE.
         */
        public final static Property Parent_code = new Property(4, String.class, "parent_code", false, "PARENT_CODE");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property SortLetters = new Property(6, String.class, "sortLetters", false, "SORT_LETTERS");
    }


    /**
     * Builds the DAO from the configuration alone, without a session.
     */
    public CityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public CityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // ifNotExists true turns the call into a no-op when CITY exists; false makes SQLite reject
        // a second create.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The trailing numbers are Property ordinals; ID, CODE and PARENT_CODE are plain TEXT with
        // no uniqueness rule, so duplicate values can be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"ID\" TEXT," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"CODE\" TEXT," + // 3: code
                "\"PARENT_CODE\" TEXT," + // 4: parent_code
                "\"TYPE\" TEXT," + // 5: type
                "\"SORT_LETTERS\" TEXT);"); // 6: sortLetters
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when CITY is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, City entity) {
        // Clears old bindings so a null field is written as NULL rather than a value left from an
        // entity bound earlier on the same statement.
        stmt.clearBindings();
 
        // A null dbId leaves slot 1 NULL, so SQLite assigns the row id; updateKeyAfterInsert then
        // copies it into dbId.
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        // The TEXT id goes to slot 2 (ordinal 1 plus one) and is not the key.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }
 
        String parent_code = entity.getParent_code();
        if (parent_code != null) {
            stmt.bindString(5, parent_code);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String sortLetters = entity.getSortLetters();
        if (sortLetters != null) {
            stmt.bindString(7, sortLetters);
        }
    }

    /**
     * Raw SQLiteStatement variant with the same slot numbers; change both variants together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, City entity) {
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }
 
        String parent_code = entity.getParent_code();
        if (parent_code != null) {
            stmt.bindString(5, parent_code);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String sortLetters = entity.getSortLetters();
        if (sortLetters != null) {
            stmt.bindString(7, sortLetters);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads dbId, the row id, at the start of the entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public City readEntity(Cursor cursor, int offset) {
        // Passes the seven columns in ordinal order to the City constructor; since six of them are
        // Strings, a change in that constructor's parameter order would compile but swap fields.
        City entity = new City( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // parent_code
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // sortLetters
        );
        return entity;
    }
     
    /**
     * Refills an existing City through its setters; with offset 0 name comes from column 2, and
     * with offset 4 from column 6.
     */
    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParent_code(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSortLetters(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /**
     * Copies the SQLite-assigned row id into dbId and leaves the TEXT id untouched.
     */
    @Override
    public final Long updateKeyAfterInsert(City entity, long rowId) {
        entity.setDbId(rowId);
        return rowId;
    }
    
    /**
     * Returns dbId, or null for a null entity or one that was never inserted.
     */
    @Override
    public Long getKey(City entity) {
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity and checks only dbId, so a City with just its TEXT id set still
     * counts as having no key.
     */
    @Override
    public boolean hasKey(City entity) {
        return entity.getDbId() != null;
    }

    /**
     * true lets the base class refill an existing City in place through the setter-based
     * readEntity.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
