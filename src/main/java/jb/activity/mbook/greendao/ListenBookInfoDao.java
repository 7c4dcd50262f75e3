/*
 * Maps ListenBookInfo objects to rows of LISTEN_BOOK_INFO through AbstractDao, keyed by a long
 * bookId stored in the "_id" column. The twelve Properties ordinals share one column order with
 * createTable, the parameter indexes in both bindValues overloads, and the cursor offsets in
 * readKey and readEntity. These must change together. Because "_id" is declared INTEGER PRIMARY
 * KEY, it is SQLite's row id, and updateKeyAfterInsert copies the row id of each insert back into
 * bookId. The key is a primitive long, so readKey and getKey box a value that is never null for a
 * real row or entity.
 */
package jb.activity.mbook.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import jb.activity.mbook.bean.ListenBookInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LISTEN_BOOK_INFO".
*/
public class ListenBookInfoDao extends AbstractDao<ListenBookInfo, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "LISTEN_BOOK_INFO";

    /**
     * Properties of entity ListenBookInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only BookId is the primary key, and its column is "_id" rather than a name derived from
         * the field. Ordinal n maps to cursor column offset + n and statement parameter n + 1,
         * e.g. CurrentEpisodePosition (6) binds at 7.
         */
        public final static Property BookId = new Property(0, long.class, "bookId", true, "_id");
        public final static Property Pid = new Property(1, int.class, "pid", false, "PID");
        public final static Property PkId = new Property(2, int.class, "pkId", false, "PK_ID");
        public final static Property Intro = new Property(3, String.class, "intro", false, "INTRO");
        public final static Property CurrentEpisodeUrl = new Property(4, String.class, "currentEpisodeUrl", false, "CURRENT_EPISODE_URL");
        public final static Property CurrentEpisodeName = new Property(5, String.class, "currentEpisodeName", false, "CURRENT_EPISODE_NAME");
        /**
         * Stored as INTEGER NOT NULL and written with bindLong and read with getLong, so the full
         * long range round-trips.
         */
        public final static Property CurrentEpisodePosition = new Property(6, long.class, "currentEpisodePosition", false, "CURRENT_EPISODE_POSITION");
        public final static Property CoverUrl = new Property(7, String.class, "coverUrl", false, "COVER_URL");
        public final static Property BookUrl = new Property(8, String.class, "bookUrl", false, "BOOK_URL");
        public final static Property Author = new Property(9, String.class, "author", false, "AUTHOR");
        public final static Property Artist = new Property(10, String.class, "artist", false, "ARTIST");
        public final static Property BookName = new Property(11, String.class, "bookName", false, "BOOK_NAME");
    }


    public ListenBookInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ListenBookInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // "IF NOT EXISTS " makes a repeated call a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY is an alias for the SQLite row id. The three numeric columns
        // are NOT NULL and every text column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LISTEN_BOOK_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: bookId
                "\"PID\" INTEGER NOT NULL ," + // 1: pid
                "\"PK_ID\" INTEGER NOT NULL ," + // 2: pkId
                "\"INTRO\" TEXT," + // 3: intro
                "\"CURRENT_EPISODE_URL\" TEXT," + // 4: currentEpisodeUrl
                "\"CURRENT_EPISODE_NAME\" TEXT," + // 5: currentEpisodeName
                "\"CURRENT_EPISODE_POSITION\" INTEGER NOT NULL ," + // 6: currentEpisodePosition
                "\"COVER_URL\" TEXT," + // 7: coverUrl
                "\"BOOK_URL\" TEXT," + // 8: bookUrl
                "\"AUTHOR\" TEXT," + // 9: author
                "\"ARTIST\" TEXT," + // 10: artist
                "\"BOOK_NAME\" TEXT);"); // 11: bookName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LISTEN_BOOK_INFO\"";
        db.execSQL(sql);
    }

    /**
     * bookId is a primitive and is always bound at index 1, so an insert stores the entity's own
     * id rather than letting SQLite choose one; a bookId of 0 is stored as row id 0. The
     * SQLiteStatement overload below must match index for index.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ListenBookInfo entity) {
        // Cleared first because skipped null strings would otherwise keep a previous entity's
        // bound value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getBookId());
        stmt.bindLong(2, entity.getPid());
        stmt.bindLong(3, entity.getPkId());
 
        // Nullable strings are bound only when present; a skipped slot stays NULL after
        // clearBindings.
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(4, intro);
        }
 
        String currentEpisodeUrl = entity.getCurrentEpisodeUrl();
        if (currentEpisodeUrl != null) {
            stmt.bindString(5, currentEpisodeUrl);
        }
 
        String currentEpisodeName = entity.getCurrentEpisodeName();
        if (currentEpisodeName != null) {
            stmt.bindString(6, currentEpisodeName);
        }
        // The position is the only numeric value between the string slots, at index 7.
        stmt.bindLong(7, entity.getCurrentEpisodePosition());
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(8, coverUrl);
        }
 
        String bookUrl = entity.getBookUrl();
        if (bookUrl != null) {
            stmt.bindString(9, bookUrl);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(10, author);
        }
 
        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(11, artist);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(12, bookName);
        }
    }

    /**
     * Mirror of the Database overload for Android's SQLiteStatement; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ListenBookInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getBookId());
        stmt.bindLong(2, entity.getPid());
        stmt.bindLong(3, entity.getPkId());
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(4, intro);
        }
 
        String currentEpisodeUrl = entity.getCurrentEpisodeUrl();
        if (currentEpisodeUrl != null) {
            stmt.bindString(5, currentEpisodeUrl);
        }
 
        String currentEpisodeName = entity.getCurrentEpisodeName();
        if (currentEpisodeName != null) {
            stmt.bindString(6, currentEpisodeName);
        }
        stmt.bindLong(7, entity.getCurrentEpisodePosition());
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(8, coverUrl);
        }
 
        String bookUrl = entity.getBookUrl();
        if (bookUrl != null) {
            stmt.bindString(9, bookUrl);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(10, author);
        }
 
        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(11, artist);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(12, bookName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key as a primitive with no NULL check, relying on "_id" being NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ListenBookInfo readEntity(Cursor cursor, int offset) {
        // Fields are read from consecutive columns starting at offset. With offset 0, bookId is
        // column 0 and bookName column 11. The arguments must follow ListenBookInfo's constructor
        // order.
        ListenBookInfo entity = new ListenBookInfo(
            cursor.getLong(offset + 0), // bookId
            cursor.getInt(offset + 1), // pid
            cursor.getInt(offset + 2), // pkId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // intro
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // currentEpisodeUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // currentEpisodeName
            cursor.getLong(offset + 6), // currentEpisodePosition
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // coverUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bookUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // author
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // artist
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // bookName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ListenBookInfo entity, int offset) {
        // Refreshes an existing entity in place from the same column layout, including the key.
        entity.setBookId(cursor.getLong(offset + 0));
        entity.setPid(cursor.getInt(offset + 1));
        entity.setPkId(cursor.getInt(offset + 2));
        entity.setIntro(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCurrentEpisodeUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCurrentEpisodeName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCurrentEpisodePosition(cursor.getLong(offset + 6));
        entity.setCoverUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBookUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAuthor(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setArtist(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBookName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ListenBookInfo entity, long rowId) {
        // The row id of the new row is the "_id" value itself. Inserting bookId 42 yields rowId
        // 42, setBookId writes back 42, and 42 is returned as the key.
        entity.setBookId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ListenBookInfo entity) {
        // Null entity gives null; otherwise the primitive bookId is boxed, so the key is never
        // null.
        if(entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ListenBookInfo entity) {
        // Throws UnsupportedOperationException on every call, so code must not use hasKey to test
        // this entity for a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks the entity as changeable in place, which the three-argument
        // readEntity depends on.
        return true;
    }
    
}
