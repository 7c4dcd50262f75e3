/*
 * Wraps the com.qq.e and com.bytedance ad SDKs so a screen can show a full-screen splash ad or a
 * banner inside a container it supplies, and reports every outcome through one shared AdCallback
 * as an integer code plus an optional string. A caller first runs init once, builds an instance
 * with its Activity and container, optionally sets the feedback string, then calls fetchSplashAD
 * or loadBanner with a network type constant that picks the loader. The Activity and container are
 * held weakly, so each loader checks the Activity before any SDK call. The banner view bv is owned
 * here and must be released through doCloseBanner or onDestroy.
 */
package jb.activity.mbook.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;

import jb.activity.mbook.utils.log.LogUtil;

public class GDTAdUtil implements View.OnClickListener {
    private static String TAG = GDTAdUtil.class.getName();
    /**
     * Weak so this helper never keeps a finished Activity alive; once it is collected, every load
     * call silently does nothing and no callback fires.
     */
    private WeakReference<Activity> weakReference;
    private WeakReference<ViewGroup> groupWeakReference;
    /**
     * Network selectors passed to fetchSplashAD and loadBanner; a value neither method matches,
     * such as CSJ_TYPE, starts no load and never reaches the callback.
     */
    public static int GDT_TYPE = 0;
    public static int JRTT_TYPE = 1;
    public static int BD_TYPE = 2;
    public static int HX_TYPE = 3;
    public static int HT_TYPE = 4;
    public static int WM_TYPE = 5;
    public static int MT_TYPE = 6;
    public static int CSJ_TYPE = 7;
    //广点通信息
    public static String RECHARGE_BANNER_ID = "";
    public static String SPLASH_ID = "";
    public static String APP_ID = "";
    //穿山甲信息
    public static String TT_APP_ID = "";
    public static String SPLASH_TT_ID = "";

    private SplashAD splashAD;//开屏
    /**
     * Shared by splash and banner loads, so whichever of fetchSplashAD or setAdCallback ran last
     * receives all later SDK events; the codes mean different things for splash and banner.
     */
    private AdCallback adCallback;
    /**
     * Passed back with the splash load and dismiss codes so the caller can tie the event to the
     * info and slot it configured.
     */
    private String feedBackParam;
    public UnifiedBannerView bv;//Banner


    public GDTAdUtil(Activity context, ViewGroup viewGroup) {
        weakReference = new WeakReference<>(context);
        groupWeakReference = new WeakReference<>(viewGroup);
    }

    /**
     * Only the weak reference is replaced; a banner already added stays in the old container until
     * closed.
     */
    public void setViewGroup(ViewGroup viewGroup) {
        groupWeakReference = new WeakReference<>(viewGroup);
    }

    /**
     * Joins the two ids as a query-style string, for example infoId "7" and slotId "3" give
     * "info_id=7&slot_id=3"; values are appended as given, with no encoding, and null becomes the
     * text "null".
     */
    public void setFeedBackParam(String infoId, String slotId) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("info_id=").append(infoId).append("&slot_id=").append(slotId);
        feedBackParam = buffer.toString();
    }

    /**
     * Must run before any TT splash load, because loadSpalashTT takes its ad factory from
     * TTAdManagerHolder.getInstance().
     */
    public static void init(Context context) {
        TTAdManagerHolder.doInit(context);
    }

    public boolean ad() {
        return true;
    }

    /**
     * Stores the callback before dispatching, so events from this load go to it; HT_TYPE is routed
     * here to no loader, unlike in loadBanner.
     */
    public void fetchSplashAD(View skipContainer, AdCallback callback, int jrtt_type) {
        adCallback = callback;
        if (jrtt_type == GDT_TYPE) {//广点通
            loadSplashGDT(skipContainer);
        } else if (jrtt_type == JRTT_TYPE) {//今日头条
            loadSpalashTT();
        } else if (jrtt_type == BD_TYPE) {//百度
            loadSplashBD();
        } else if (jrtt_type == HX_TYPE) {
            loadSplashHX(skipContainer);
        } else if (jrtt_type == WM_TYPE) {
            loadSplashWM();
        } else if (jrtt_type == MT_TYPE) {
            loadSplashMT();
        }
    }

    /**
     * 广点通 开屏
     */
    private void loadSplashGDT(View skipContainer) {
        Activity activity = weakReference.get();
        if (activity != null) {
            // Splash codes sent from this listener: 0 with the feedback string once loaded, 1 with
            // it when the ad is dismissed, 3 with the SDK error message, 5 on click.
            splashAD = new SplashAD(activity, skipContainer, SPLASH_ID, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    Log.e("GDT", "onADDismissed");
                    if (adCallback != null) {
                        adCallback.onAdLoad(1, feedBackParam);
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    Log.e("GDT", "onNoAD");
                    Log.e("StartActivity", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(), adError.getErrorMsg()));
                    if (adCallback != null) {
                        adCallback.onAdLoad(3, adError.getErrorMsg());
                    }
                }

                @Override
                public void onADPresent() {
                    Log.e("GDT", "onADPresent");
                }

                @Override
                public void onADClicked() {
                    if (adCallback != null) {
                        adCallback.onAdLoad(5, null);
                    }
                    Log.e("GDT", "onADClicked");
                }

                @Override
                public void onADTick(long l) {

                }

                @Override
                public void onADExposure() {
                    Log.e("GDT", "onADExposure");
                }

                @Override
                public void onADLoaded(long l) {
                    if (adCallback != null) {
                        adCallback.onAdLoad(0, feedBackParam);
                    }
                }
            }, 0);
            // The ad is fetched and shown straight into the supplied container; skipContainer only
            // hosts the skip control.
            splashAD.fetchAndShowIn(groupWeakReference.get());
        }
    }

    /**
     * 穿山甲 获取开屏
     */
    private void loadSpalashTT() {
        Activity activity = weakReference.get();
        if (activity != null) {
            TTAdNative mTTAdNative = TTAdManagerHolder.getInstance().createAdNative(activity);
            // Requests a 1080 by 1920 image for the code SPLASH_TT_ID, with deep links allowed.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(SPLASH_TT_ID)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
            //在页面中请求广告
            mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @MainThread
                @Override
                public void onError(int i, String s) {
                    Log.e("GDT", "code:" + i + ",m:" + s);
                    if (adCallback != null) {
                        adCallback.onAdLoad(3, s);
                    }
                }

                @MainThread
                @Override
                public void onTimeout() {
                    Log.e("GDT", "onTimeout:");
                    if (adCallback != null) {
                        // Timeout is code 2 with no text, distinct from error code 3 so the caller
                        // can tell a slow network from a refusal.
                        adCallback.onAdLoad(2, null);
                    }
                }

                @MainThread
                @Override
                public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                    {
                        Log.e("GDT", "onSplashAdLoad:");
                        // A null ad returns before any callback, so the caller hears nothing for
                        // this attempt.
                        if (ttSplashAd == null) {
                            return;
                        }
                        Log.e("GDT", "onSplashAdLoad111:");
                        if (adCallback != null) {
                            // Unlike the GDT path, a loaded TT splash reports -1, and this happens
                            // before the view is attached, so it fires even if the container has
                            // been collected.
                            adCallback.onAdLoad(-1, feedBackParam);
                        }
                        ViewGroup container = groupWeakReference.get();
                        if (container != null) {
                            //在获取到广告后展示
                            View view = ttSplashAd.getSplashView();
                            // Clears the container first so the splash view is its only child.
                            container.removeAllViews();
                            container.addView(view);

                            ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, int i) {
                                    if (adCallback != null) {
                                        adCallback.onAdLoad(5, null);
                                    }
                                }

                                @Override
                                public void onAdShow(View view, int i) {

                                }

                                // Skip and natural time-out both report 1 with the feedback
                                // string, the same code as a GDT dismissal, so the caller treats
                                // them all as the end of the splash.
                                @Override
                                public void onAdSkip() {
                                    if (adCallback != null) {
                                        adCallback.onAdLoad(1, feedBackParam);
                                    }
                                }


                                @Override
                                public void onAdTimeOver() {
                                    if (adCallback != null) {
                                        adCallback.onAdLoad(1, feedBackParam);
                                    }
                                }
                            });
                        }
                    }
                }
            }, 2000);
        }
    }

    private void loadSplashBD() {
    }

    private void loadSplashHX(View skipContainer) {
    }

    private void loadSplashWM() {
    }

    private void loadSplashMT() {
    }


    /**
     * A false enabled flag returns before touching bv, so an existing banner stays as it is;
     * HT_TYPE is served by the GDT banner loader.
     */
    public void loadBanner(boolean enabled, int adType, String bannerId) {
        if (!enabled) {
            return;
        }
        if (adType == GDT_TYPE) {
            loadBannerGDT(bannerId);
        } else if (adType == JRTT_TYPE) {
            loadBannerTT(bannerId);
        } else if (adType == BD_TYPE) {
            loadBannerBD(bannerId);
        } else if (adType == HT_TYPE) {
            loadBannerGDT(bannerId);
        } else if (adType == WM_TYPE) {
            loadBannerWM(bannerId);
        } else if (adType == MT_TYPE) {
            loadBannerMT();
        }
    }

    /**
     * Hides the banner without removing or destroying it, so it keeps its place in the layout and
     * can be shown again.
     */
    public void onDismiss() {
        if (bv != null) {
            bv.setVisibility(View.INVISIBLE);
        }
    }

    public void doRefreshBanner() {

    }

    public void setAdCallback(AdCallback callback) {
        adCallback = callback;
    }

    private void loadBannerGDT(String bannerId) {
        Activity activity = weakReference.get();
        if (activity != null) {
            // Any previous banner is removed and destroyed before a new one is built, so repeated
            // loads leave one banner in the container instead of stacking views.
            if (bv != null) {
                groupWeakReference.get().removeView(bv);
                bv.destroy();
            }
            // Banner codes sent from this listener: -1 when no ad is available, 1 when one is
            // received, 0 when the user closes it.
            bv = new UnifiedBannerView(activity, bannerId, new UnifiedBannerADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    Log.e("GDT", "msg:" + adError.getErrorMsg() + ",code:" + adError.getErrorCode());
                    //隐藏
                    if (adCallback != null) {
                        adCallback.onAdLoad(-1, null);
                    }
                }

                @Override
                public void onADReceive() {
                    Log.e("GDT", "ONBannerReceive");
                    //展示
                    if (adCallback != null) {
                        adCallback.onAdLoad(1, null);
                    }
                }

                @Override
                public void onADExposure() {
                    Log.e("GDT", "onADExposure");
                }

                @Override
                public void onADClosed() {
                    Log.e("GDT", "onADClosed");
                    if (adCallback != null) {
                        adCallback.onAdLoad(0, null);
                    }
                }

                @Override
                public void onADClicked() {
                    Log.e("GDT", "onADClicked");
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADOpenOverlay() {
                    Log.e("GDT", "onADOpenOverlay");
                }

                @Override
                public void onADCloseOverlay() {
                    Log.e("GDT", "onADCloseOverlay");
                }
            });

            // Sets the automatic refresh interval to 30, so the SDK swaps the creative on its own
            // after this single loadAD call.
            bv.setRefresh(30);
            /*
             * 将广告条加入到布局中
             */
            groupWeakReference.get().addView(bv);
            LogUtil.log("GDT,loadAD");
            // Loading starts only after the view is in the layout, and results arrive later
            // through the listener above.
            bv.loadAD();
        }
    }

    public void onDestroy() {
        if (bv != null) {
            bv.destroy();
        }
    }

    /**
     * Removes bv from whatever parent it has, which may differ from the current container, then
     * clears the field so the next loadBannerGDT builds a fresh view without touching this one.
     */
    public void doCloseBanner() {
        if (bv != null) {
            if (bv.getParent() instanceof ViewGroup) {
                ((ViewGroup) bv.getParent()).removeView(bv);
            }
            bv.destroy();
            bv = null;
        }
    }

    private void loadBannerBD(String bannerId) {
    }


    private void loadBannerHT(String bannerId) {

    }

    private void loadBannerWM(String bannerId) {
    }

    private void loadBannerMT() {
    }


    private void loadBannerTT(String bannerId) {
    }

    @Override
    public void onClick(View v) {
    }
}
