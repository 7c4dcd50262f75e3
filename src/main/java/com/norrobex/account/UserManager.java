package com.norrobex.account;

import android.text.TextUtils;

import com.norrobex.AppConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import jb.activity.mbook.NorroBexApplication;
import jb.activity.mbook.bean.user.GGLoginInfo;
import jb.activity.mbook.bean.user.GGUserInfo;
import jb.activity.mbook.greendao.GGUserInfoDao;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;

/**
 * The signed-in user's info: loaded from the server, kept in memory and in the database for the
 * account AppConfig names.
 */
public class UserManager {
    private static UserManager instance;
    private GGUserInfo userInfo;

    public interface UserInfoCallback {
        /** On the main thread; null when the request failed. */
        void onUserInfoLoaded(GGUserInfo userInfo);
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /** The current account's info, or null when signed out or never loaded. */
    public GGUserInfo getUserInfo() {
        String ggid = AppConfig.getGgid();
        if (TextUtils.isEmpty(ggid)) {
            return null;
        }
        if (userInfo == null || !ggid.equals(userInfo.getGgid())) {
            userInfo = dao().load(ggid);
        }
        return userInfo;
    }

    public void clearCache() {
        userInfo = null;
    }

    public String getDisplayName() {
        GGUserInfo info = getUserInfo();
        if (info != null && !TextUtils.isEmpty(info.getNickname())) {
            return info.getNickname();
        }
        return AppConfig.getGgid();
    }

    public void refreshUser(boolean force, GGLoginInfo loginInfo) {
        if (loginInfo != null) {
            sync(force, String.valueOf(loginInfo.getGgid()));
        }
    }

    /** Loads the info of the account userKey (its ggid) unless it is already held and not forced. */
    public void sync(boolean force, String userKey) {
        if (TextUtils.isEmpty(userKey)) {
            return;
        }
        if (!force && userInfo != null && userKey.equals(userInfo.getGgid())) {
            return;
        }
        fetchUserInfo(null);
    }

    public void fetchUserInfo(final UserInfoCallback callback) {
        Http.getInstance().createApi(UserRequest.class)
                .loadUserInfo(RequestImpl.buildUserInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GGUserInfo>() {
                    @Override
                    public void accept(GGUserInfo info) throws Exception {
                        keep(info);
                        if (callback != null) {
                            callback.onUserInfoLoaded(info);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onUserInfoLoaded(null);
                        }
                    }
                });
    }

    private void keep(GGUserInfo info) {
        userInfo = info;
        // AppConfig's copies of the user's phone binding and message flag
        AppConfig.phoneBindState = info.getIsBindMobile();
        AppConfig.mobileSrc = info.getPhone();
        AppConfig.hasNewMsg = info.getHasNewMsgNotify();
        if (info.getGgid() != null) {
            dao().insertOrReplace(info);
        }
    }

    private GGUserInfoDao dao() {
        return NorroBexApplication.getDaoSession().getGGUserInfoDao();
    }
}
