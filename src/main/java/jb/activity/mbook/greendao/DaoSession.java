package jb.activity.mbook.greendao;

import java.util.Map;

import jb.activity.mbook.bean.ListenBookInfo;
import jb.activity.mbook.bean.ListenCache;
import jb.activity.mbook.bean.user.GGUserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * One session on the database, holding a DAO per entity.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig ggUserInfoDaoConfig;
    private final DaoConfig listenBookInfoDaoConfig;
    private final DaoConfig listenCacheDaoConfig;

    private final GGUserInfoDao ggUserInfoDao;
    private final ListenBookInfoDao listenBookInfoDao;
    private final ListenCacheDao listenCacheDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        ggUserInfoDaoConfig = daoConfigMap.get(GGUserInfoDao.class).clone();
        ggUserInfoDaoConfig.initIdentityScope(type);
        listenBookInfoDaoConfig = daoConfigMap.get(ListenBookInfoDao.class).clone();
        listenBookInfoDaoConfig.initIdentityScope(type);
        listenCacheDaoConfig = daoConfigMap.get(ListenCacheDao.class).clone();
        listenCacheDaoConfig.initIdentityScope(type);

        ggUserInfoDao = new GGUserInfoDao(ggUserInfoDaoConfig, this);
        listenBookInfoDao = new ListenBookInfoDao(listenBookInfoDaoConfig, this);
        listenCacheDao = new ListenCacheDao(listenCacheDaoConfig, this);

        registerDao(GGUserInfo.class, ggUserInfoDao);
        registerDao(ListenBookInfo.class, listenBookInfoDao);
        registerDao(ListenCache.class, listenCacheDao);
    }

    public GGUserInfoDao getGGUserInfoDao() {
        return ggUserInfoDao;
    }

    public ListenBookInfoDao getListenBookInfoDao() {
        return listenBookInfoDao;
    }

    public ListenCacheDao getListenCacheDao() {
        return listenCacheDao;
    }
}
