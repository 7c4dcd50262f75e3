/*
 * Fetches ad slot settings from the server, turns them into ApiReBean values, and offers small
 * network helpers. loadApi picks an ApiService call by slot key on the io scheduler and replaces a
 * null reply with a failure bean. It caches the converted bean as JSON in MissionPrefs under that
 * same key, then routes by reply type to loadSdk or loadUrl, which deliver on the Android main
 * thread. A failed reply clears that key's cache, so each slot key string is both a request
 * selector and a preference key. The other methods read the device's IP or MAC address and fire
 * tracking URLs.
 */
package jb.activity.mbook.ad;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;

import jb.activity.mbook.NorroBexApplication;
import com.norrobex.AppConfig;
import jb.activity.mbook.http.ApiClientFactory;
import jb.activity.mbook.http.ApiService;
import jb.activity.mbook.http.HttpCallback;
import jb.activity.mbook.http.HttpManager;
import jb.activity.mbook.utils.MissionPrefs;
import jb.activity.mbook.utils.log.LogUtil;

import okhttp3.Call;

public class AdUtils {
    /**
     * Each key selects one endpoint in loadApi and is also the MissionPrefs key its cached JSON is
     * written and cleared under, so changing a value leaves entries under the old key behind.
     */
    public static final String SCRREN_API = "api_screen_new";
    public static final String BOOKDETAIL_BANNER = "api_book_banner";
    public static final String CLASSIFY_BANNER = "api_class_banner";
    public static final String SEARCH_BANNER = "api_search_banner";
    public static final String READ_NATIVE = "api_read_native";
    public static final String READ_REWARD = "api_read_reward";
    public static final String HOME_EXIT_API = "api_home_exit_new";
    public static final String READ_BANNER_API = "api_read_banner_new";
    public static final String ATTEND_BANNER_API = "api_attend_banner_new";

    /**
     * Builds a new map on each call with the four values every loadApi request sends: version
     * code, version name, channel and union id, all read from AppConfig.
     */
    public static HashMap<String, String> getConfigParams(){
        HashMap<String,String> params = new HashMap<>();
        params.put("versioncode", AppConfig.getVersionCode());
        params.put("versionname",AppConfig.getVersionName());
        params.put("qudao",AppConfig.getChannel());
        params.put("unionid",AppConfig.getUnionId());
        return params;
    }
//    获取mac地址
    public static String mac(WifiManager wifi) {
        String macAddress;
        // Reads only the current Wi-Fi connection's info, so the result is the Wi-Fi adapter's
        // address.
        WifiInfo wifiInfo = wifi.getConnectionInfo();
        macAddress = wifiInfo.getMacAddress();
        return macAddress;
    }

    //    获取ip
    public static String getIp(WifiManager wifi) {
        // Goes through intToIp, so it shares that method's lowest-byte-first order.
        return intToIp(wifi.getConnectionInfo().getIpAddress());
    }

    private static String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * A null reply or status "failure" yields a bean whose only set field is type "failure". Type
     * "url" copies the image and address and blanks both tracking URLs; type "sdk" puts the
     * resource address into type and copies the info and slot ids. Any other type leaves type null
     * but still gets the display settings below.
     */
    private static ApiReBean initApiReBean(ApiContentBean apiContentBean){
        ApiReBean reBean = new ApiReBean();
        if (apiContentBean == null || apiContentBean.getStatus().equals("failure")){
            reBean.type="failure";
            return reBean;
        }
        String type = apiContentBean.getNewUserBagList().getType();

        if ("url".equals(type)){
            reBean.imgurl = apiContentBean.getNewUserBagList().getImage();
            reBean.gotourl = apiContentBean.getNewUserBagList().getResourceAddress();
            reBean.count_url = "";
            reBean.click_url = "";
            reBean.type = apiContentBean.getNewUserBagList().getType();
        }else if ("sdk".equals(type)){
            // For sdk replies type holds the resource address, not the word "sdk".
            reBean.type = apiContentBean.getNewUserBagList().getResourceAddress();
            reBean.info_id = apiContentBean.getNewUserBagList().getInfo_id();
            reBean.slot_id = apiContentBean.getNewUserBagList().getSlot_id();
        }
        // These counters and flags are copied for url, sdk and any other type alike.
        reBean.auto_enter = apiContentBean.getNewUserBagList().getAuto_enter();
        reBean.display_num = apiContentBean.getNewUserBagList().getDisplay_num();
        reBean.show_frequency = apiContentBean.getNewUserBagList().getShow_frequency();
        reBean.start_chapter = apiContentBean.getNewUserBagList().getStart_chapter();
        reBean.is_invalid_click = apiContentBean.getNewUserBagList().isIs_invalid_click();
        reBean.invalid_click = apiContentBean.getNewUserBagList().getInvalid_click();
        reBean.ad_shutdown = apiContentBean.getNewUserBagList().getAd_shutdown();
        reBean.protection_time = apiContentBean.getNewUserBagList().getProtection_time();
        return reBean;
    }

    /**
     * Emits one bean from initApiReBean and completes, delivered on the main thread; loadApi
     * passes null here to emit a failure bean.
     */
    public static Observable<ApiReBean> loadSdk(final ApiContentBean apiContentBean){
        return Observable.create(new ObservableOnSubscribe<ApiReBean>() {
            @Override
            public void subscribe(ObservableEmitter<ApiReBean> e) throws Exception {
                e.onNext(initApiReBean(apiContentBean));
                e.onComplete();
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Matches the url branch of initApiReBean but has no null or status check, so it needs a reply
     * that has a nested bag list; loadApi calls it only after seeing status "success" and type
     * "url".
     */
    public static Observable<ApiReBean> loadUrl(final ApiContentBean apiContentBean){
        return Observable.create(new ObservableOnSubscribe<ApiReBean>() {
            @Override
            public void subscribe(ObservableEmitter<ApiReBean> e) throws Exception {
                ApiReBean reBean = new ApiReBean();
                reBean.imgurl = apiContentBean.getNewUserBagList().getImage();
                reBean.gotourl = apiContentBean.getNewUserBagList().getResourceAddress();
                reBean.count_url = "";
                reBean.click_url = "";
                reBean.type = apiContentBean.getNewUserBagList().getType();
                reBean.auto_enter = apiContentBean.getNewUserBagList().getAuto_enter();
                reBean.display_num = apiContentBean.getNewUserBagList().getDisplay_num();
                reBean.show_frequency = apiContentBean.getNewUserBagList().getShow_frequency();
                reBean.start_chapter = apiContentBean.getNewUserBagList().getStart_chapter();
                reBean.is_invalid_click = apiContentBean.getNewUserBagList().isIs_invalid_click();
                reBean.invalid_click = apiContentBean.getNewUserBagList().getInvalid_click();
                reBean.ad_shutdown = apiContentBean.getNewUserBagList().getAd_shutdown();
                reBean.protection_time = apiContentBean.getNewUserBagList().getProtection_time();
                e.onNext(reBean);
                e.onComplete();
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Fires a request to the URL and only logs the outcome; a null or empty URL sends nothing.
     */
    public static void feedback(String url){
        if (TextUtils.isEmpty(url)) return;
        HttpManager.getInstance().url(url).build().enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object obj, int i) {
                LogUtil.log("feedback:"+obj.toString());
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtil.log("feedback:"+e.getMessage());
            }
        });
    }

    /**
     * Same guard, but the caller's callback gets the response; for an empty URL the callback is
     * never invoked.
     */
    public static void feedback(String url,HttpCallback callback){
        if (TextUtils.isEmpty(url)) return;
        HttpManager.getInstance().url(url).build().enqueue(callback);
    }

    /**
     * Emits one ApiReBean for the slot key index, or nothing when a successful reply's type is
     * neither "sdk" nor "url".
     */
    public static <T>Observable<T> loadApi(final Class<T> clazz, final String index){
        final ApiService http = new ApiClientFactory().getRetrofit().create(ApiService.class);
        return Observable.create(new ObservableOnSubscribe<ApiContentBean>() {
            @Override
            public void subscribe(ObservableEmitter<ApiContentBean> e) throws Exception {
                ApiContentBean apiContentBean = null;
                try {
                    // An unknown key matches no case and leaves the reply null, which becomes a
                    // failure bean below.
                    switch (index){
                        case SCRREN_API:
                            // When the app's package name equals the hard-coded one, the splash
                            // slot uses a separate endpoint; the attend banner slot does the same.
                            if (NorroBexApplication.getInstance().getPackageName().equals("com.jb.kdbook")){
                                apiContentBean = http.getScreenKdbook(getConfigParams());
                            }else {
                                apiContentBean = http.getScreen(getConfigParams());
                            }
                            break;
                        case BOOKDETAIL_BANNER:
                            apiContentBean = http.getBookBanner(getConfigParams());
                            break;
                        case CLASSIFY_BANNER:
                            apiContentBean = http.getClassBanner(getConfigParams());
                            break;
                        case SEARCH_BANNER:
                            apiContentBean = http.getSearchBanner(getConfigParams());
                            break;
                        case READ_NATIVE:
                            apiContentBean = http.getReadNative(getConfigParams());
                            break;
                        case READ_REWARD:
                            apiContentBean = http.getReadReward(getConfigParams());
                            break;
                        case HOME_EXIT_API:
                            apiContentBean = http.getHomeExit(getConfigParams());
                            break;
                        case READ_BANNER_API:
                            apiContentBean = http.getReadBanner(getConfigParams());
                            break;
                        case ATTEND_BANNER_API:
                            if (NorroBexApplication.getInstance().getPackageName().equals("com.jb.kdbook")){
                                apiContentBean = http.getAttendBannerKdbook(getConfigParams());
                            }else {
                                apiContentBean = http.getAttendBanner(getConfigParams());
                            }
                            break;
                    }
                    // From here on the bean passed downstream is never null.
                    if (apiContentBean==null){
                        apiContentBean = new ApiContentBean();
                        apiContentBean.setStatus("failure");
                    }
                    e.onNext(apiContentBean);
                }catch (Exception ex){
                    e.onError(ex);
                }
            }
        }).doOnNext(new Consumer<ApiContentBean>() {
            @Override
            public void accept(ApiContentBean apiContentBean) throws Exception {
                // Runs before flatMap, so every reply, failed ones included, is first cached as
                // JSON; a failure caches a bean with only type "failure", which the failure branch
                // below then overwrites.
                ApiReBean apiReBean = initApiReBean(apiContentBean);
                String json = com.alibaba.fastjson.JSON.toJSONString(apiReBean);
                MissionPrefs.putString(NorroBexApplication.getInstance(), index, json);
                LogUtil.log("loadApi doOnNext="+index+" >"+json);
            }
        }).flatMap(new Function<ApiContentBean, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(ApiContentBean apiContentBean) throws Exception {
                // A positive stored time still ahead of now, say 5000 ms ahead, makes every slot
                // but the splash one emit a failure bean; the cache written above is left as is.
                long signTime = MissionPrefs.getLong(NorroBexApplication.getInstance(), "sign", "freeTime");
                long curTime = System.currentTimeMillis();
                if (signTime>0&&(signTime-curTime)>0&&!index.equals(SCRREN_API)){
                    return (ObservableSource<T>) loadSdk(null);
                }
                // A success reply routes by its own type; any other status clears the cache and
                // emits a failure bean.
                if(apiContentBean!=null&&apiContentBean.getStatus().equals("success")){
                    String type = apiContentBean.getNewUserBagList().getType();
                    if(type.equals("sdk")){
                        return (ObservableSource<T>) loadSdk(apiContentBean);
                    }else if(type.equals("url")){
                        return (ObservableSource<T>) loadUrl(apiContentBean);
                    }else {
                        return Observable.empty();
                    }
                }else {
                    // Writes null over the JSON cached above for this key.
                    clearApiContent(index);
                    return (ObservableSource<T>) loadSdk(null);
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Each case writes null under its own constant, which equals index; an unknown key writes
     * nothing.
     */
    private static void clearApiContent(String index){
        switch (index){
            case SCRREN_API:
                MissionPrefs.putString(NorroBexApplication.getInstance(), SCRREN_API, null);
                break;
            case BOOKDETAIL_BANNER:
                MissionPrefs.putString(NorroBexApplication.getInstance(), BOOKDETAIL_BANNER, null);
                break;
            case CLASSIFY_BANNER:
                MissionPrefs.putString(NorroBexApplication.getInstance(), CLASSIFY_BANNER, null);
                break;
            case SEARCH_BANNER:
                MissionPrefs.putString(NorroBexApplication.getInstance(), SEARCH_BANNER, null);
                break;
            case READ_NATIVE:
                MissionPrefs.putString(NorroBexApplication.getInstance(), READ_NATIVE, null);
                break;
            case READ_REWARD:
                MissionPrefs.putString(NorroBexApplication.getInstance(), READ_REWARD, null);
                break;
            case HOME_EXIT_API:
                MissionPrefs.putString(NorroBexApplication.getInstance(), HOME_EXIT_API, null);
                break;
            case READ_BANNER_API:
                MissionPrefs.putString(NorroBexApplication.getInstance(), READ_BANNER_API, null);
                break;
            case ATTEND_BANNER_API:
                MissionPrefs.putString(NorroBexApplication.getInstance(), ATTEND_BANNER_API, null);
                break;
        }
    }

    /**
     * With Wi-Fi enabled, even if not connected, returns the Wi-Fi address via intToIp; otherwise
     * scans the network interfaces.
     */
    public static String getIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            int ip = wifiManager.getConnectionInfo().getIpAddress();
            return intToIp(ip);
        } else {
            return getIpAddress();
        }
    }

    /**
     * Returns the first address, in enumeration order, that is neither loopback nor link-local,
     * which may be IPv6; null when none qualifies or the interfaces cannot be listed.
     */
    private static String getIpAddress() {
        try {
            Enumeration en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface nif = (NetworkInterface) en.nextElement();
                Enumeration inet = nif.getInetAddresses();
                while (inet.hasMoreElements()) {
                    InetAddress ip = (InetAddress) inet.nextElement();
                    if (!ip.isLoopbackAddress()&& !ip.isLinkLocalAddress()) {
                        return ip.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }
}
