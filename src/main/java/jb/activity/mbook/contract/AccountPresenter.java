package jb.activity.mbook.contract;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import com.norrobex.AppConfig;
import com.norrobex.account.UserManager;
import com.norrobex.net.ProtocolCallback;
import com.norrobex.net.ProtocolListener;
import com.norrobex.net.ProtocolManager;
import com.norrobex.protocol.control.IControl;

import jb.activity.mbook.NorroBexApplication;
import jb.activity.mbook.R;
import jb.activity.mbook.bean.GGExperienceBean;
import jb.activity.mbook.bean.RechargeCouponBean;
import jb.activity.mbook.bean.user.GGUserInfo;
import jb.activity.mbook.business.image.ImageLoader;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.utils.MissionPrefs;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * 帐户页的数据: 用户信息、阅读统计、充值券提示、头像和 VIP 红点. 结果在主线程交给页面; detach 后不再交.
 */
public class AccountPresenter implements AccountContract.Presenter {

    private AccountContract.AccountView view;
    private final UserRequest userRequest = Http.http.createApi(UserRequest.class);
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AccountPresenter(AccountContract.AccountView view) {
        this.view = view;
        view.setData(this);
    }

    @Override
    public void loadUserInfo() {
        if (TextUtils.isEmpty(AppConfig.getUserId())) {
            view.showUserInfo(null);
            return;
        }
        UserManager.getInstance().fetchUserInfo(new UserManager.UserInfoCallback() {
            @Override
            public void onUserInfoLoaded(GGUserInfo userInfo) {
                if (view != null) {
                    // 请求失败时显示已有的信息
                    view.showUserInfo(userInfo != null ? userInfo : UserManager.getInstance().getUserInfo());
                }
            }
        });
    }

    @Override
    public void loadExtras() {
        disposables.add(userRequest.getExperience(RequestImpl.getExperice())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GGExperienceBean>() {
                    @Override
                    public void accept(GGExperienceBean bean) throws Exception {
                        if (view != null) {
                            view.onExperienceLoaded(bean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.debug(throwable.getMessage());
                        if (view != null) {
                            view.onExperienceLoaded(null);
                        }
                    }
                }));
        disposables.add(userRequest.getRechargeCouponBean(RequestImpl.buildRechargeCoupon())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RechargeCouponBean>() {
                    @Override
                    public void accept(RechargeCouponBean bean) throws Exception {
                        if (view != null) {
                            view.showRechargeCoupon(bean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.debug(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadAvatar(ImageView avatarView) {
        GGUserInfo userInfo = TextUtils.isEmpty(AppConfig.getUserId()) ? null : UserManager.getInstance().getUserInfo();
        ImageLoader.load(avatarView, userInfo == null ? null : userInfo.getImgsrc(), R.drawable.user_avatar_default);
    }

    @Override
    public void requestUrl(String url) {
        ProtocolCallback pc = new ProtocolCallback(url);
        pc.setListener(new ProtocolListener() {
            @Override
            public void error(ProtocolCallback callback) {
            }

            @Override
            public void finish(ProtocolCallback callback) {
            }

            @Override
            public void notNetConnection(ProtocolCallback callback) {
            }

            @Override
            public boolean isRecycle() {
                return view == null;
            }

            @Override
            public void handleData(final ProtocolCallback callback, final IControl control) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.handleControl(callback, control);
                        }
                    }
                });
            }
        }, true);
        ProtocolManager.getInstance().submit(pc);
    }

    @Override
    public boolean updateVipDot(boolean touch) {
        String key = "vip_dot_touched_" + AppConfig.getUserId();
        if (touch) {
            MissionPrefs.putBoolean(NorroBexApplication.getContext(), "account", key, true);
        }
        return !MissionPrefs.getBoolean(NorroBexApplication.getContext(), "account", key);
    }

    @Override
    public void detach() {
        disposables.clear();
        view = null;
    }
}
