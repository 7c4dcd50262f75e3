package jb.activity.mbook.utils;

import androidx.fragment.app.FragmentActivity;

import com.norrobex.AppConfig;
import com.norrobex.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jb.activity.mbook.bean.UpdateBean;
import jb.activity.mbook.cache.CacheManager;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.dialog.GGVersionDialog;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * Asks the server for a newer version and shows it in GGVersionDialog. The check the app makes on
 * its own runs once a day; one the user asks for always runs, and also says when there is none.
 */
public class UpdateChecker {

    /** The day of the last check, "yyyyMMdd" (TestUpdateActivity clears it). */
    private static final String DAY_KEY = "gg_update_cache_day_json";

    private final FragmentActivity activity;

    public UpdateChecker(FragmentActivity activity) {
        this.activity = activity;
    }

    public void check(final boolean manual) {
        final String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        if (!manual && today.equals(CacheManager.getInstance(activity).get(DAY_KEY))) {
            return;
        }
        Http.http.createApi(UserRequest.class)
                .checkUpdate(AppConfig.getChannel(), RequestImpl.buildUpdate())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<UpdateBean>>() {
                    @Override
                    public void accept(List<UpdateBean> updates) throws Exception {
                        CacheManager.getInstance(activity).put(DAY_KEY, today, false);
                        if (updates != null && updates.size() > 0) {
                            showUpdate(updates.get(0));
                        } else if (manual) {
                            ToastUtils.show(activity, "已是最新版本");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.logError(throwable);
                        if (manual) {
                            ToastUtils.show(activity, throwable.getMessage());
                        }
                    }
                });
    }

    private void showUpdate(UpdateBean update) {
        if (activity.isFinishing()) {
            return;
        }
        GGVersionDialog dialog = new GGVersionDialog();
        dialog.setUpdateInfo(update);
        dialog.show(activity.getSupportFragmentManager(), "update");
    }
}
