/*
 * Maps GGUserInfo objects to rows of the GGUSER_INFO SQLite table through greenDAO's AbstractDao,
 * keyed by the text column GGID. Several places follow one shared order of 23 columns: the
 * Properties ordinals, the column order in createTable, the 1-based parameter indexes in both
 * bindValues overloads, and the cursor offsets in readKey and both readEntity methods. A column
 * added or moved must therefore be changed in all of them together. Writes pass from the entity
 * through bindValues into a statement, and reads pass from a cursor through readEntity into a new
 * or an existing entity. The key never comes from the SQLite row id, because updateKeyAfterInsert
 * hands back the entity's own ggid.
 */
package jb.activity.mbook.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import jb.activity.mbook.bean.user.GGUserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GGUSER_INFO".
*/
public class GGUserInfoDao extends AbstractDao<GGUserInfo, String> {

    /**
     * Must match the table name written literally in createTable and dropTable, or lookups by this
     * constant and the SQL below would refer to different tables.
     */
    public static final String TABLENAME = "GGUSER_INFO";

    /**
     * Properties of entity GGUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. Ordinal n is cursor column offset + n and statement parameter n + 1, so Phone (5)
         * binds at index 6. Only Ggid is flagged as the primary key.
         */
        public final static Property Ggid = new Property(0, String.class, "ggid", true, "GGID");
        public final static Property Balance = new Property(1, int.class, "balance", false, "BALANCE");
        public final static Property Chargebalance = new Property(2, int.class, "chargebalance", false, "CHARGEBALANCE");
        public final static Property Giftbalance = new Property(3, int.class, "giftbalance", false, "GIFTBALANCE");
        public final static Property IsBindMobile = new Property(4, int.class, "isBindMobile", false, "IS_BIND_MOBILE");
        public final static Property Phone = new Property(5, String.class, "phone", false, "PHONE");
        public final static Property Nickname = new Property(6, String.class, "nickname", false, "NICKNAME");
        public final static Property Sex = new Property(7, int.class, "sex", false, "SEX");
        /**
         * Boolean properties live in INTEGER columns as 1 or 0, converted in bindValues and
         * readEntity.
         */
        public final static Property IsNewUser = new Property(8, boolean.class, "isNewUser", false, "IS_NEW_USER");
        public final static Property Loginclass = new Property(9, int.class, "loginclass", false, "LOGINCLASS");
        public final static Property Faceid = new Property(10, String.class, "faceid", false, "FACEID");
        public final static Property Imgsrc = new Property(11, String.class, "imgsrc", false, "IMGSRC");
        public final static Property Rechargetip = new Property(12, int.class, "rechargetip", false, "RECHARGETIP");
        public final static Property HasNewMsgNotify = new Property(13, boolean.class, "hasNewMsgNotify", false, "HAS_NEW_MSG_NOTIFY");
        public final static Property VipPageUrl = new Property(14, String.class, "vipPageUrl", false, "VIP_PAGE_URL");
        public final static Property VipRedPoint = new Property(15, int.class, "vipRedPoint", false, "VIP_RED_POINT");
        public final static Property VipTipMsg = new Property(16, String.class, "vipTipMsg", false, "VIP_TIP_MSG");
        public final static Property IsVipUser = new Property(17, int.class, "isVipUser", false, "IS_VIP_USER");
        public final static Property Isauto = new Property(18, int.class, "isauto", false, "ISAUTO");
        public final static Property Ggid_code = new Property(19, String.class, "ggid_code", false, "GGID_CODE");
        public final static Property Status = new Property(20, int.class, "status", false, "STATUS");
        public final static Property DailyTaskMsg = new Property(21, String.class, "dailyTaskMsg", false, "DAILY_TASK_MSG");
        public final static Property NewActID = new Property(22, int.class, "newActID", false, "NEW_ACT_ID");
    }


    public GGUserInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session through to AbstractDao along with the config; the one-argument form above
     * leaves the DAO without a session.
     */
    public GGUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint makes CREATE TABLE fail when the table already exists, while "IF NOT
        // EXISTS " turns a repeated call into a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The int and boolean columns are NOT NULL, matching primitives that always get a bound
        // value. The string columns, except GGID, accept NULL. The trailing numbers are the
        // Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"GGUSER_INFO\" (" +
                "\"GGID\" TEXT PRIMARY KEY NOT NULL ," + // 0: ggid
                "\"BALANCE\" INTEGER NOT NULL ," + // 1: balance
                "\"CHARGEBALANCE\" INTEGER NOT NULL ," + // 2: chargebalance
                "\"GIFTBALANCE\" INTEGER NOT NULL ," + // 3: giftbalance
                "\"IS_BIND_MOBILE\" INTEGER NOT NULL ," + // 4: isBindMobile
                "\"PHONE\" TEXT," + // 5: phone
                "\"NICKNAME\" TEXT," + // 6: nickname
                "\"SEX\" INTEGER NOT NULL ," + // 7: sex
                "\"IS_NEW_USER\" INTEGER NOT NULL ," + // 8: isNewUser
                "\"LOGINCLASS\" INTEGER NOT NULL ," + // 9: loginclass
                "\"FACEID\" TEXT," + // 10: faceid
                "\"IMGSRC\" TEXT," + // 11: imgsrc
                "\"RECHARGETIP\" INTEGER NOT NULL ," + // 12: rechargetip
                "\"HAS_NEW_MSG_NOTIFY\" INTEGER NOT NULL ," + // 13: hasNewMsgNotify
                "\"VIP_PAGE_URL\" TEXT," + // 14: vipPageUrl
                "\"VIP_RED_POINT\" INTEGER NOT NULL ," + // 15: vipRedPoint
                "\"VIP_TIP_MSG\" TEXT," + // 16: vipTipMsg
                "\"IS_VIP_USER\" INTEGER NOT NULL ," + // 17: isVipUser
                "\"ISAUTO\" INTEGER NOT NULL ," + // 18: isauto
                "\"GGID_CODE\" TEXT," + // 19: ggid_code
                "\"STATUS\" INTEGER NOT NULL ," + // 20: status
                "\"DAILY_TASK_MSG\" TEXT," + // 21: dailyTaskMsg
                "\"NEW_ACT_ID\" INTEGER NOT NULL );"); // 22: newActID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error; with true it does
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GGUSER_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity into an insert or update statement for greenDAO's Database wrapper. The
     * SQLiteStatement overload below binds exactly the same indexes and must stay identical to
     * this one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GGUserInfo entity) {
        // Null strings are skipped rather than bound, and a statement can be reused for the next
        // entity. Without clearing, a skipped slot would keep the previous entity's value; after
        // clearing it is NULL.
        stmt.clearBindings();
 
        // A null ggid leaves parameter 1 NULL, which the NOT NULL primary key rejects, so ggid
        // must be set before the entity is written.
        String ggid = entity.getGgid();
        if (ggid != null) {
            stmt.bindString(1, ggid);
        }
        // Each int getter widens to long for bindLong with no loss; a balance of -5 is stored as
        // -5.
        stmt.bindLong(2, entity.getBalance());
        stmt.bindLong(3, entity.getChargebalance());
        stmt.bindLong(4, entity.getGiftbalance());
        stmt.bindLong(5, entity.getIsBindMobile());
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(7, nickname);
        }
        stmt.bindLong(8, entity.getSex());
        // True becomes 1L and false 0L, e.g. a new user is stored with IS_NEW_USER = 1.
        stmt.bindLong(9, entity.getIsNewUser() ? 1L: 0L);
        stmt.bindLong(10, entity.getLoginclass());
 
        String faceid = entity.getFaceid();
        if (faceid != null) {
            stmt.bindString(11, faceid);
        }
 
        String imgsrc = entity.getImgsrc();
        if (imgsrc != null) {
            stmt.bindString(12, imgsrc);
        }
        stmt.bindLong(13, entity.getRechargetip());
        stmt.bindLong(14, entity.getHasNewMsgNotify() ? 1L: 0L);
 
        String vipPageUrl = entity.getVipPageUrl();
        if (vipPageUrl != null) {
            stmt.bindString(15, vipPageUrl);
        }
        stmt.bindLong(16, entity.getVipRedPoint());
 
        String vipTipMsg = entity.getVipTipMsg();
        if (vipTipMsg != null) {
            stmt.bindString(17, vipTipMsg);
        }
        stmt.bindLong(18, entity.getIsVipUser());
        stmt.bindLong(19, entity.getIsauto());
 
        String ggid_code = entity.getGgid_code();
        if (ggid_code != null) {
            stmt.bindString(20, ggid_code);
        }
        stmt.bindLong(21, entity.getStatus());
 
        String dailyTaskMsg = entity.getDailyTaskMsg();
        if (dailyTaskMsg != null) {
            stmt.bindString(22, dailyTaskMsg);
        }
        // Parameter 23 is the last slot and pairs with ordinal 22, NEW_ACT_ID.
        stmt.bindLong(23, entity.getNewActID());
    }

    /**
     * Same bindings against Android's SQLiteStatement; any change to the Database overload above
     * has to be repeated here, index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GGUserInfo entity) {
        stmt.clearBindings();
 
        String ggid = entity.getGgid();
        if (ggid != null) {
            stmt.bindString(1, ggid);
        }
        stmt.bindLong(2, entity.getBalance());
        stmt.bindLong(3, entity.getChargebalance());
        stmt.bindLong(4, entity.getGiftbalance());
        stmt.bindLong(5, entity.getIsBindMobile());
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(7, nickname);
        }
        stmt.bindLong(8, entity.getSex());
        stmt.bindLong(9, entity.getIsNewUser() ? 1L: 0L);
        stmt.bindLong(10, entity.getLoginclass());
 
        String faceid = entity.getFaceid();
        if (faceid != null) {
            stmt.bindString(11, faceid);
        }
 
        String imgsrc = entity.getImgsrc();
        if (imgsrc != null) {
            stmt.bindString(12, imgsrc);
        }
        stmt.bindLong(13, entity.getRechargetip());
        stmt.bindLong(14, entity.getHasNewMsgNotify() ? 1L: 0L);
 
        String vipPageUrl = entity.getVipPageUrl();
        if (vipPageUrl != null) {
            stmt.bindString(15, vipPageUrl);
        }
        stmt.bindLong(16, entity.getVipRedPoint());
 
        String vipTipMsg = entity.getVipTipMsg();
        if (vipTipMsg != null) {
            stmt.bindString(17, vipTipMsg);
        }
        stmt.bindLong(18, entity.getIsVipUser());
        stmt.bindLong(19, entity.getIsauto());
 
        String ggid_code = entity.getGgid_code();
        if (ggid_code != null) {
            stmt.bindString(20, ggid_code);
        }
        stmt.bindLong(21, entity.getStatus());
 
        String dailyTaskMsg = entity.getDailyTaskMsg();
        if (dailyTaskMsg != null) {
            stmt.bindString(22, dailyTaskMsg);
        }
        stmt.bindLong(23, entity.getNewActID());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, returning null for a NULL GGID instead of
        // calling getString on it.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GGUserInfo readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row. With offset 5, ggid
        // comes from column 5 and newActID from column 27. Integer columns are NOT NULL and are
        // read without null checks. The arguments must follow GGUserInfo's constructor parameter
        // order.
        GGUserInfo entity = new GGUserInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ggid
            cursor.getInt(offset + 1), // balance
            cursor.getInt(offset + 2), // chargebalance
            cursor.getInt(offset + 3), // giftbalance
            cursor.getInt(offset + 4), // isBindMobile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // phone
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nickname
            cursor.getInt(offset + 7), // sex
            cursor.getShort(offset + 8) != 0, // isNewUser
            cursor.getInt(offset + 9), // loginclass
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // faceid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // imgsrc
            cursor.getInt(offset + 12), // rechargetip
            cursor.getShort(offset + 13) != 0, // hasNewMsgNotify
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // vipPageUrl
            cursor.getInt(offset + 15), // vipRedPoint
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // vipTipMsg
            cursor.getInt(offset + 17), // isVipUser
            cursor.getInt(offset + 18), // isauto
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // ggid_code
            cursor.getInt(offset + 20), // status
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // dailyTaskMsg
            cursor.getInt(offset + 22) // newActID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GGUserInfo entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same column layout as
        // the constructor-based readEntity above.
        entity.setGgid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBalance(cursor.getInt(offset + 1));
        entity.setChargebalance(cursor.getInt(offset + 2));
        entity.setGiftbalance(cursor.getInt(offset + 3));
        entity.setIsBindMobile(cursor.getInt(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNickname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSex(cursor.getInt(offset + 7));
        // getShort(...) != 0 treats any non-zero value as true, so a stored 1 gives true and 0
        // gives false.
        entity.setIsNewUser(cursor.getShort(offset + 8) != 0);
        entity.setLoginclass(cursor.getInt(offset + 9));
        entity.setFaceid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImgsrc(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRechargetip(cursor.getInt(offset + 12));
        entity.setHasNewMsgNotify(cursor.getShort(offset + 13) != 0);
        entity.setVipPageUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVipRedPoint(cursor.getInt(offset + 15));
        entity.setVipTipMsg(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsVipUser(cursor.getInt(offset + 17));
        entity.setIsauto(cursor.getInt(offset + 18));
        entity.setGgid_code(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setStatus(cursor.getInt(offset + 20));
        entity.setDailyTaskMsg(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setNewActID(cursor.getInt(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(GGUserInfo entity, long rowId) {
        // GGID is a text key, not the row id, so the rowId argument is ignored and the entity
        // keeps the ggid it was inserted with.
        return entity.getGgid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(GGUserInfo entity) {
        // Returns null for a null entity instead of throwing; otherwise returns the ggid, which
        // may itself be null.
        if(entity != null) {
            return entity.getGgid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(GGUserInfo entity) {
        // True once ggid is set. Unlike getKey, this dereferences the entity directly, so passing
        // null throws NullPointerException.
        return entity.getGgid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base DAO that this entity can be changed in place, which the
        // three-argument readEntity relies on.
        return true;
    }
    
}
