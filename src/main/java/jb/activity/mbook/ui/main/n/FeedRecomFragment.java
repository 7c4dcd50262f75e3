/*
 * Home feed screen that keeps the top bar's listen control in step with playback and shows at most
 * one activity banner that can be dismissed. `initViews` requests the activity items for the
 * current gender. `showActivityBanner` then picks the first eligible item, using per-item
 * preference flags. Tapping or closing the banner writes those flags, so the same item is skipped
 * on later checks. A tap also goes through `handleActivityClick`, which routes on `typeSort`. The
 * bus subscription lives from `onStart` to `onStop`, and the banner request until `onDestroy`.
 */
package jb.activity.mbook.ui.main.n;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norrobex.AppConfig;
import com.norrobex.recharge.RechargeActivity;
import com.norrobex.account.UserManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.ActivityItem;
import jb.activity.mbook.bean.rxbus.ListenTopEvent;
import jb.activity.mbook.bean.user.GGUserInfo;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.manager.AdWallManager;
import jb.activity.mbook.ui.BookMainActivity;
import jb.activity.mbook.ui.feed.BaseHomeFeedFragment;
import jb.activity.mbook.ui.user.LoginActivity;
import jb.activity.mbook.ui.view.ActivityBannerTarget;
import jb.activity.mbook.utils.MissionPrefs;
import jb.activity.mbook.utils.log.LogUtil;

public class FeedRecomFragment extends BaseHomeFeedFragment {

    @BindView(R.id.bg_boutique)
    ImageView bgBoutique;
    @BindView(R.id.bg_boutique_delete)
    ImageView bgBoutiqueDelete;
    @BindView(R.id.bg_layout)
    RelativeLayout bgLayout;

    /**
     * Bus subscriptions are created anew in each `onStart` and disposed in `onStop`, so listen
     * events are handled only between those two calls.
     */
    private CompositeDisposable disposable;
    /**
     * Holds the banner request started in `setupLeftButton`. It is disposed in `onDestroy`, so a
     * late response no longer reaches `showActivityBanner`.
     */
    private Disposable activityDisposable;
    /**
     * Day of week in the range 1..7, because 0 is mapped to 7. It is set in `showActivityBanner`
     * and read later by the banner listeners when they record the day the banner was handled.
     */
    private int weekDay;

    @Override
    protected int getCategory() {
        // Returns 4 when `AppConfig.isMale` is set and 1 otherwise, and hands that value to the
        // base feed class.
        if (AppConfig.isMale)
            return 4;
        return 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("onResume222");
        // Reads the playback status one second after resume rather than at once. The cast requires
        // the host activity to be a `BookMainActivity`.
        mTopview.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTopview.setListenLayoutVisibility(((BookMainActivity) mActivity).getPlaybackStatus());
            }
        }, 1000);

    }

    @Override
    public void onStart() {
        super.onStart();
        disposable = new CompositeDisposable();
        // `onBackpressureBuffer` queues bus events when the main thread falls behind instead of
        // signalling an error.
        Flowable<Object> observable = AdWallManager.getInstance().getBus().onBackpressureBuffer();
        disposable.add(observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The bus carries other event types too; only `ListenTopEvent` changes the
                        // top view, and everything else is ignored.
                        if (o instanceof ListenTopEvent) {
                            LogUtil.log("accept.....");
                            ListenTopEvent event = (ListenTopEvent) o;
                            int visibility = event.visibility;
                            mTopview.setListenLayoutVisibility(visibility);
                        }
                    }
                }));
    }

    @Override
    public void onStop() {
        super.onStop();
        // `disposable` is set in `onStart`, which always runs before `onStop`, so it is not null
        // here.
        disposable.dispose();
    }

    @Override
    public void onDestroy() {
        if (activityDisposable != null)
            activityDisposable.dispose();
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupLeftButton();
    }

    private void setupLeftButton() {
        // Sent as a string: 1 when male, 2 otherwise.
        int gender = AppConfig.isMale ? 1 : 2;
        // The result is moved to the main thread because `showActivityBanner` changes views. On
        // error the message is only logged and the banner layout keeps its current visibility.
        activityDisposable = Http.http.createApi(UserRequest.class)
                .getActivity(gender + "", RequestImpl.buildGetActivity())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ActivityItem>>() {
                    @Override
                    public void accept(List<ActivityItem> activityItems) throws Exception {
                        onActivitiesLoaded(activityItems);
                    }

                    private void onActivitiesLoaded(List<ActivityItem> activityItems) throws Exception {
                        showActivityBanner(activityItems);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onActivityLoadError(throwable);
                    }

                    private void onActivityLoadError(Throwable e) throws Exception {
                        LogUtil.log(e.getMessage());
                    }
                });
    }

    /**
     * 显示活动横幅
     */
    private void showActivityBanner(List<ActivityItem> activityItems) {
        try {
            ActivityItem item2show = null;

            // A stored weekday of 0 becomes 7, so the day matched against `weekstr` and the stored
            // `dayNow_` values lies in 1..7.
            weekDay = MissionPrefs.getWeekDay(mActivity);
            if (weekDay == 0)
                weekDay = 7;
            LogUtil.log("dayNow:" + weekDay);

            // Takes the first qualifying item in list order. A type "2" item qualifies when
            // `weekstr` contains today and the day stored at `dayNow_<id>` is a different one. For
            // example, with `weekstr` "135" and today 3, a stored 1 shows the item, while a stored
            // 3 skips it until another listed day. Any other item qualifies until its `week<id>`
            // flag is true.
            int size = activityItems.size();
            for (int i = 0; i < size; i++) {
                ActivityItem activityItem = activityItems.get(i);
                if ("2".equals(activityItem.type)) {
                    if (activityItem.weekstr.contains(weekDay + "")) {//今天在展示日内才显示
                        // The default of -1 marks an item never handled, and it never equals a day
                        // in 1..7.
                        int yesterday = MissionPrefs.getInt(mActivity, "activity", "dayNow_" + activityItem.id, -1);
                        LogUtil.log("yesterday:" + yesterday + ",id:" + activityItem.id);
                        if (weekDay != yesterday) {
                            item2show = activityItem;
                            break;
                        }
                    }
                } else {
                    if (!MissionPrefs.getBoolean(mActivity, "activity", "week" + activityItem.id)) {
                        item2show = activityItem;
                        break;
                    }
                }
            }


            // When no item qualifies, the banner layout is hidden.
            if (item2show != null) {
                bgLayout.setVisibility(View.VISIBLE);
                // Final copy so the anonymous listeners below can capture the chosen item.
                final ActivityItem activityItem = item2show;
                Glide.with(mActivity).load(item2show.img)
                        .asBitmap()
                        .into(new ActivityBannerTarget(item2show.id, bgBoutique, bgLayout));
                bgBoutique.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mActivity, "click_activity_into");
                        // Both keys are written whatever the item's type. A type "2" item then
                        // stays hidden for the rest of today, and any other item stays hidden for
                        // good, because its `week` flag is never reset here.
                        MissionPrefs.putBoolean(mActivity, "activity", "week" + activityItem.id, true);
                        MissionPrefs.putInt(mActivity, "activity", "dayNow_" + activityItem.id, weekDay);
                        bgLayout.setVisibility(View.GONE);
                        handleActivityClick(mActivity, activityItem);
                    }
                });


                bgBoutiqueDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("Bookself", "delete is click");
                        MobclickAgent.onEvent(mActivity, "click_activity_close");
                        // Closing records the item exactly as a tap does, but opens nothing.
                        MissionPrefs.putBoolean(mActivity, "activity", "week" + activityItem.id, true);
                        MissionPrefs.putInt(mActivity, "activity", "dayNow_" + activityItem.id, weekDay);
                        bgLayout.setVisibility(View.GONE);

                    }
                });
            } else {
                bgLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null `typeSort` does nothing. "2" opens the task-centre page and "3" opens
     * `RechargeActivity`; for both, `LoginActivity` opens instead when there is no user info. "1"
     * opens the item's url through `RequestImpl.buildUrl`. "5", "6", "7" and any other value do
     * nothing.
     */
    public static void handleActivityClick(Activity host, ActivityItem activity) {
        if (activity.typeSort == null)
            return;
        // The intent is filled and started only in the branches that open an activity class
        // directly.
        Intent i = new Intent();
        GGUserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (activity.typeSort.equals("2")) {
            if (userInfo != null) {
                MobclickAgent.onEvent(host, "click_signin", "signin_account");
                RechargeActivity.launch(host, "http://app.example/webApp/taskCenter/index.html");
            } else {
                i.setClass(host, LoginActivity.class);
                host.startActivity(i);
            }
        } else if (activity.typeSort.equals("3")) {
            if (userInfo != null) {
                i.setClass(host, RechargeActivity.class);
                host.startActivity(i);
            } else {
                i.setClass(host, LoginActivity.class);
                host.startActivity(i);
            }
        } else if (activity.typeSort.equals("1")) {
            RechargeActivity.launch(host, RequestImpl.buildUrl(activity.url));
        } else if ("5".equals(activity.typeSort)) {

        } else if ("6".equals(activity.typeSort)) {

        } else if ("7".equals(activity.typeSort)) {

        }
    }

    @Override
    protected String getTitleText() {
        return "精品";
    }
}
