/*
 * Maps ListenCache objects to rows of the LISTEN_CACHE SQLite table for greenDAO. createTable and
 * dropTable manage the schema, and the two bindValues overloads copy an entity's fields into a
 * statement in column order. readKey and both readEntity methods rebuild data from a cursor,
 * starting at a caller-supplied column offset. The Properties ordinals, the bind indices and the
 * cursor offsets must all follow the CREATE TABLE column order. After an insert, the row id
 * becomes the entity's id.
 */
package jb.activity.mbook.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import jb.activity.mbook.bean.ListenCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LISTEN_CACHE".
 */
public class ListenCacheDao extends AbstractDao<ListenCache, Long> {

    public static final String TABLENAME = "LISTEN_CACHE";

    /**
     * Properties of entity ListenCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals match the cursor offsets in readEntity and are one less than the bind indices;
         * for example, URI has ordinal 3, is read at offset + 3 and is bound at index 4.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, int.class, "bookId", false, "BOOK_ID");
        public final static Property Pid = new Property(2, int.class, "pid", false, "PID");
        public final static Property Uri = new Property(3, String.class, "uri", false, "URI");
        public final static Property Position = new Property(4, long.class, "position", false, "POSITION");
    }


    public ListenCacheDao(DaoConfig config) {
        super(config);
    }
    
    public ListenCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does not raise an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LISTEN_CACHE\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"BOOK_ID\" INTEGER NOT NULL ," + // 1: bookId
                "\"PID\" INTEGER NOT NULL ," + // 2: pid
                "\"URI\" TEXT," + // 3: uri
                "\"POSITION\" INTEGER NOT NULL );"); // 4: position
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LISTEN_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ListenCache entity) {
        // Clearing first matters because a null uri leaves index 4 unbound; without it, a reused
        // statement would keep the previous entity's uri instead of writing NULL.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getBookId());
        stmt.bindLong(3, entity.getPid());
 
        String uri = entity.getUri();
        // URI is the only nullable column, so it is the only field bound conditionally.
        if (uri != null) {
            stmt.bindString(4, uri);
        }
        stmt.bindLong(5, entity.getPosition());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ListenCache entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; both
        // must change together when columns change.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getBookId());
        stmt.bindLong(3, entity.getPid());
 
        String uri = entity.getUri();
        if (uri != null) {
            stmt.bindString(4, uri);
        }
        stmt.bindLong(5, entity.getPosition());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the row's first column; the offset is nonzero when this entity's columns
        // follow other columns in a joined query.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public ListenCache readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow table column order, and only uri is read with an isNull
        // check, matching the only nullable column.
        ListenCache entity = new ListenCache(
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // bookId
            cursor.getInt(offset + 2), // pid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uri
            cursor.getLong(offset + 4) // position
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ListenCache entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor-based
        // readEntity.
        entity.setId(cursor.getLong(offset + 0));
        entity.setBookId(cursor.getInt(offset + 1));
        entity.setPid(cursor.getInt(offset + 2));
        entity.setUri(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPosition(cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ListenCache entity, long rowId) {
        // Copies the row id assigned by SQLite into the entity so later lookups by key find it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ListenCache entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ListenCache entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
