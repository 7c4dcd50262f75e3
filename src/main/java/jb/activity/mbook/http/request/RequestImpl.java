/*
 * Builds the parameter maps and query strings that accompany requests to the book server.
 * buildBase gathers the client's configuration and identity from AppConfig, ClientIdentity and
 * MissionPrefs into a new HashMap. Each endpoint builder then adds its own c, m and a entries, the
 * same keys that SettingRequest writes into its URL paths. buildSortList and buildSubjectList also
 * copy entries supplied by the caller, and buildUpdate rewrites the product number. buildUrl
 * appends a subset of the same values to a URL string, and buildBaseRemoveToken returns a base map
 * without the token.
 */
package jb.activity.mbook.http.request;

import com.norrobex.ClientIdentity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jb.activity.mbook.NorroBexApplication;
import com.norrobex.AppConfig;
import jb.activity.mbook.utils.MissionPrefs;

/**
 * Has only static methods and holds no state. Every endpoint builder starts from a fresh buildBase
 * call, so the AppConfig and preference values are read again each time a request map is built,
 * and a changed token or locale reaches the next request without any reset.
 */
public class RequestImpl {
    /**
     * Uses the action getbookstype on the Category endpoint, which differs from the bookstype
     * action that buildSort sends to the same endpoint.
     */
    public static Map<String, Object> buildGetSort() {
        Map<String, Object> params = buildBase();
        params.put("c", "Category");
        params.put("m", "home");
        params.put("a", "getbookstype");
        return params;
    }

    /**
     * Adds only the endpoint keys and no user input. The returned map is a mutable HashMap, so
     * callers put request-specific values into it before sending; the same holds for every builder
     * below.
     */
    public static Map<String, Object> buildLogin() {
        Map<String, Object> params = buildBase();
        params.put("c", "Userinf");
        params.put("m", "home");
        params.put("a", "login");
        return params;
    }

    /**
     * Differs from buildLogin and buildWXLogin only in the a value, qqlogin here and weixinlogin
     * there.
     */
    public static Map<String, Object> buildQQLogin() {
        Map<String, Object> params = buildBase();
        params.put("c", "Userinf");
        params.put("m", "home");
        params.put("a", "qqlogin");
        return params;
    }

    public static Map<String, Object> buildWXLogin() {
        Map<String, Object> params = buildBase();
        params.put("c", "Userinf");
        params.put("m", "home");
        params.put("a", "weixinlogin");
        return params;
    }

    /**
     * Like the other Userinf builders, this one shares buildBase's fields and m=home and changes
     * only the a value.
     */
    public static Map<String, Object> buildSmsCode() {
        Map<String, Object> params = buildBase();
        params.put("c", "Userinf");
        params.put("m", "home");
        params.put("a", "sendCodeSMS");
        return params;
    }

    public static Map<String, Object> buildResetPwd() {
        Map<String, Object> params = buildBase();
        params.put("c", "Userinf");
        params.put("m", "home");
        params.put("a", "resetPwd");
        return params;
    }

    public static Map<String, Object> buildRegister() {
        Map<String, Object> params = buildBase();
        params.put("c", "Userinf");
        params.put("m", "home");
        params.put("a", "register");
        return params;
    }

    public static Map<String, Object> buildChangePwd() {
        Map<String, Object> params = buildBase();
        params.put("c", "Userinf");
        params.put("m", "home");
        params.put("a", "updatePwd");
        return params;
    }

    public static Map<String, Object> buildBindPhone() {
        Map<String, Object> params = buildBase();
        params.put("c", "Userinf");
        params.put("m", "home");
        params.put("a", "bindSCMobile");
        return params;
    }

    public static Map<String, Object> buildModifyBindPhone() {
        Map<String, Object> params = buildBase();
        params.put("c", "Userinf");
        params.put("m", "home");
        params.put("a", "rebindSCMobile");
        return params;
    }

    /**
     * Asks for the userBalance action; the method name is kept as it stands.
     */
    public static Map<String, Object> buildUserGuli() {
        Map<String, Object> params = buildBase();
        params.put("c", "Userinf");
        params.put("m", "home");
        params.put("a", "userBalance");
        return params;
    }

    public static Map<String, Object> buildUserInfo() {
        Map<String, Object> params = buildBase();
        params.put("c", "Userinf");
        params.put("m", "home");
        params.put("a", "getUserInfo");
        return params;
    }

    public static Map<String, Object> buildFeedback() {
        Map<String, Object> params = buildBase();
        params.put("c", "Userinf");
        params.put("m", "home");
        params.put("a", "feedback");
        return params;
    }

    /**
     * Unlike most methods here, it has no build prefix, but it works the same way: base map plus
     * Userinf, home and changeName.
     */
    public static Map<String, Object> changeNickname() {
        Map<String, Object> params = buildBase();
        params.put("c", "Userinf");
        params.put("m", "home");
        params.put("a", "changeName");
        return params;
    }

    public static Map<String, Object> sign() {
        Map<String, Object> params = buildBase();
        params.put("c", "Userinf");
        params.put("m", "home");
        params.put("a", "monthSignInfo");
        return params;
    }

    /**
     * Pairs with buildRecordDuration: both target the Experience endpoint, with experiencedown
     * here and experienceup there.
     */
    public static Map<String, Object> getExperice() {
        Map<String, Object> params = buildBase();
        params.put("c", "Experience");
        params.put("m", "home");
        params.put("a", "experiencedown");
        return params;
    }

    public static Map<String, Object> buildRecordDuration() {
        Map<String, Object> params = buildBase();
        params.put("c", "Experience");
        params.put("m", "home");
        params.put("a", "experienceup");
        return params;
    }

    /**
     * Pairs with uploadShelfInfo on the Bookshelf endpoint, with bookshelfdown here and
     * bookshelfup there.
     */
    public static Map<String, Object> getShelfInfo() {
        Map<String, Object> params = buildBase();
        params.put("c", "Bookshelf");
        params.put("m", "home");
        params.put("a", "bookshelfdown");
        return params;
    }

    public static Map<String, Object> uploadShelfInfo() {
        Map<String, Object> params = buildBase();
        params.put("c", "Bookshelf");
        params.put("m", "home");
        params.put("a", "bookshelfup");
        return params;
    }

    /**
     * Also sent to Bookshelf, with the action getlastchapter; any book identifiers have to be
     * added by the caller.
     */
    public static Map<String, Object> getLatestChapter() {
        Map<String, Object> params = buildBase();
        params.put("c", "Bookshelf");
        params.put("m", "home");
        params.put("a", "getlastchapter");
        return params;
    }

    public static Map<String, Object> getShelfBanner() {
        Map<String, Object> params = buildBase();
        params.put("c", "Bookshelf");
        params.put("m", "home");
        params.put("a", "bookshelfbanner");
        return params;
    }

    /**
     * Sends the autologin action; the token that buildBase reads from AppConfig goes with it like
     * any other request.
     */
    public static Map<String, Object> getAutoLogin() {
        Map<String, Object> params = buildBase();
        params.put("c", "Userinf");
        params.put("m", "home");
        params.put("a", "autologin");
        return params;
    }

    /**
     * Returns the same keys and values as buildSearch, since both use Search, home and sealist.
     */
    public static Map<String, Object> getSearch() {
        Map<String, Object> params = buildBase();
        params.put("c", "Search");
        params.put("m", "home");
        params.put("a", "sealist");
        return params;
    }

    /**
     * The next three builders differ only in the a value: userOrderList, myRecharge and myGift.
     */
    public static Map<String, Object> buildConsume() {
        Map<String, Object> params = buildBase();
        params.put("c", "Userinf");
        params.put("m", "home");
        params.put("a", "userOrderList");
        return params;
    }

    public static Map<String, Object> buildCharge() {
        Map<String, Object> params = buildBase();
        params.put("c", "Userinf");
        params.put("m", "home");
        params.put("a", "myRecharge");
        return params;
    }

    public static Map<String, Object> buildGift() {
        Map<String, Object> params = buildBase();
        params.put("c", "Userinf");
        params.put("m", "home");
        params.put("a", "myGift");
        return params;
    }

    /**
     * BookInf requests; the book id is not set here and is left for the caller to add.
     */
    public static Map<String, Object> buildBookInfo() {
        Map<String, Object> params = buildBase();
        params.put("c", "BookInf");
        params.put("m", "home");
        params.put("a", "bookDetail");
        return params;
    }

    /**
     * Uses the getReadbookHistory action, and buildRelativeListen uses getListenHistory on the
     * same controller.
     */
    public static Map<String, Object> buildRelativeBook() {
        Map<String, Object> params = buildBase();
        params.put("c", "BookInf");
        params.put("m", "home");
        params.put("a", "getReadbookHistory");
        return params;
    }

    public static Map<String, Object> buildRelativeListen() {
        Map<String, Object> params = buildBase();
        params.put("c", "BookInf");
        params.put("m", "home");
        params.put("a", "getListenHistory");
        return params;
    }

    /**
     * Sends updateAutoSubscribe; the value to switch to is left for the caller to add to the map.
     */
    public static Map<String, Object> buildAutoSubscribe() {
        Map<String, Object> params = buildBase();
        params.put("c", "Userinf");
        params.put("m", "home");
        params.put("a", "updateAutoSubscribe");
        return params;
    }

    /**
     * buildUpdateAvatar sends changeFace and buildAvatarList sends headfacelists, both under
     * Userinf.
     */
    public static Map<String, Object> buildUpdateAvatar() {
        Map<String, Object> params = buildBase();
        params.put("c", "Userinf");
        params.put("m", "home");
        params.put("a", "changeFace");
        return params;
    }

    public static Map<String, Object> buildAvatarList() {
        Map<String, Object> params = buildBase();
        params.put("c", "Userinf");
        params.put("m", "home");
        params.put("a", "headfacelists");
        return params;
    }

    public static Map<String, Object> buildGender() {
        Map<String, Object> params = buildBase();
        params.put("c", "Userinf");
        params.put("m", "home");
        params.put("a", "changeSex");
        return params;
    }


    /**
     * Uses the lowercase c value index, unlike the Index used by buildBanner, buildSlideMenu and
     * buildUpdate; each string is sent exactly as written.
     */
    public static Map<String, Object> buildFeed() {
        Map<String, Object> params = buildBase();
        params.put("c", "index");
        params.put("m", "home");
        params.put("a", "index");
        return params;
    }

    public static Map<String, Object> buildSearch() {
        Map<String, Object> params = buildBase();
        params.put("c", "Search");
        params.put("m", "home");
        params.put("a", "sealist");
        return params;
    }

    /**
     * Sends bookstype; compare buildGetSort, which sends getbookstype to the same Category
     * endpoint.
     */
    public static Map<String, Object> buildSort() {
        Map<String, Object> params = buildBase();
        params.put("c", "Category");
        params.put("m", "home");
        params.put("a", "bookstype");
        return params;
    }

    /**
     * Merges the caller's filters into a Category request. params1 must not be null, because
     * keySet() is called on it straight away.
     */
    public static Map<String, Object> buildSortList(HashMap<String, Object> params1) {
        Map<String, Object> params = buildBase();
        params.put("c", "Category");
        params.put("m", "home");
        params.put("a", "ajaxgetbookstore");
        // The copy runs after c, m and a are set, so any key in params1 replaces the earlier
        // entry. For example, params1 {page=2, a=x} yields page=2 and changes a from
        // ajaxgetbookstore to x; base fields such as token can be replaced the same way.
        Set<String> keys = params1.keySet();
        for (String key :
                keys) {
            params.put(key, params1.get(key));
        }
        return params;
    }

    /**
     * Follows the same pattern as buildSortList for Subject/subjectList: the base fields and
     * endpoint keys come first, then params1 overrides them key by key, and a null params1 throws
     * NullPointerException.
     */
    public static Map<String, Object> buildSubjectList(HashMap<String, Object> params1) {
        Map<String, Object> params = buildBase();
        params.put("c", "Subject");
        params.put("m", "home");
        params.put("a", "subjectList");
        Set<String> keys = params1.keySet();
        for (String key :
                keys) {
            params.put(key, params1.get(key));
        }
        return params;
    }

    /**
     * buildBanner and buildSlideMenu both use the Index controller and differ only in BannerList
     * versus SidebarList.
     */
    public static Map<String, Object> buildBanner() {
        Map<String, Object> params = buildBase();
        params.put("c", "Index");
        params.put("m", "home");
        params.put("a", "BannerList");
        return params;
    }

    public static Map<String, Object> buildSlideMenu() {
        Map<String, Object> params = buildBase();
        params.put("c", "Index");
        params.put("m", "home");
        params.put("a", "SidebarList");
        return params;
    }


    /**
     * This and the next four builders share the NorrobexWeb controller and vary only in the a
     * value.
     */
    public static Map<String, Object> buildCss() {
        Map<String, Object> params = buildBase();
        params.put("c", "NorrobexWeb");
        params.put("m", "home");
        params.put("a", "fontImgCss");
        return params;
    }

    public static Map<String, Object> buildShareBookInfo() {
        Map<String, Object> params = buildBase();
        params.put("c", "NorrobexWeb");
        params.put("m", "home");
        params.put("a", "shareBookList");
        return params;
    }

    public static Map<String, Object> buildUserBag() {
        Map<String, Object> params = buildBase();
        params.put("c", "NorrobexWeb");
        params.put("m", "home");
        params.put("a", "checkUserNew");
        return params;
    }

    /**
     * Sends startImgFace on NorrobexWeb; no image size is added beyond the resolution field from
     * buildBase.
     */
    public static Map<String, Object> buildLaunchImg() {
        Map<String, Object> params = buildBase();
        params.put("c", "NorrobexWeb");
        params.put("m", "home");
        params.put("a", "startImgFace");
        return params;
    }

    public static Map<String, Object> buildRequestBook() {
        Map<String, Object> params = buildBase();
        params.put("c", "NorrobexWeb");
        params.put("m", "home");
        params.put("a", "getReadFinishBookList");
        return params;
    }

    /**
     * Uses the Coupons controller with getOverCouponsTips.
     */
    public static Map<String, Object> buildRechargeCoupon() {
        Map<String, Object> params = buildBase();
        params.put("c", "Coupons");
        params.put("m", "home");
        params.put("a", "getOverCouponsTips");
        return params;
    }

    public static Map<String, Object> buildGetActivity() {
        Map<String, Object> params = buildBase();
        params.put("c", "Activity");
        params.put("m", "home");
        params.put("a", "getActivity");
        return params;
    }

    /**
     * Sends updateInfo; the label values are left for the caller to add.
     */
    public static Map<String, Object> buildUploadUserLabel() {
        Map<String, Object> params = buildBase();
        params.put("c", "Userinf");
        params.put("m", "home");
        params.put("a", "updateInfo");
        return params;
    }

    /**
     * buildMsgInfo and buildUpdateMsg both target Message, with getMsglist and updateMsg
     * respectively.
     */
    public static Map<String, Object> buildMsgInfo() {
        Map<String, Object> params = buildBase();
        params.put("c", "Message");
        params.put("m", "home");
        params.put("a", "getMsglist");
        return params;
    }

    public static Map<String, Object> buildUpdateMsg() {
        Map<String, Object> params = buildBase();
        params.put("c", "Message");
        params.put("m", "home");
        params.put("a", "updateMsg");
        return params;
    }

    /**
     * Builds the version-check request and sets product from the product type.
     */
    public static Map<String, Object> buildUpdate() {
        Map<String, Object> params = buildBase();
        params.put("c", "Index");
        params.put("m", "home");
        params.put("a", "versionUpdate");

        // 按产品类型映射 product 编号
        String product = "1";
        // Switching on a String throws NullPointerException if getProductType returns null. An
        // unlisted type keeps the default "1"; for example, type_mt maps to "9" and type_hw maps
        // to "13".
        switch (AppConfig.getProductType()) {
            case "src":
                product = "1";
                break;
            case "urban_romance":
                product = "2";
                break;
            case "type_mf":
                product = "3";
                break;
            case "type_kd":
                product = "4";
                break;
            case "type_ys":
                product = "5";
                break;
            case "abroad":
                product = "6";
                break;
            case "srcjt":
                product = "7";
                break;
            case "type_mt":
                product = "9";
                break;
            case "type_jp":
                product = "10";
                break;
            case "for":
                product = "11";
                break;
            case "type_for_ji":
                product = "12";
                break;
            case "type_hw":
                product = "13";
                break;
        }
        // Replaces the product entry that buildBase has already put. Because both use the same
        // mapping from the same product type, the value sent does not change.
        params.put("product", product);

        return params;
    }

    /**
     * Produces the fields that every endpoint builder starts from: channel, versions, device ids,
     * token, locale, platform, resolution, union id, client id and a stored favourite string. Each
     * call creates a new HashMap, so callers can modify the result without affecting other
     * requests.
     */
    public static Map<String, Object> buildBase() {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", AppConfig.getChannel());
        params.put("versioncode", AppConfig.getVersionCode());
        params.put("versionname", AppConfig.getVersionName());
        params.put("macaddress", AppConfig.getMacAddress());
        params.put("vps", AppConfig.getVps());
        params.put("producttype", AppConfig.getProductType());
        params.put("token", AppConfig.getToken());
        params.put("locale", AppConfig.getLocale());
        params.put("platform", AppConfig.getPlatform());
        params.put("imei", AppConfig.getImei());
        params.put("softid", AppConfig.softId);
        params.put("resolution", AppConfig.getResolution());
        params.put("unionid", AppConfig.getUnionId());
        // Both ggid and the favourite preference key come from ClientIdentity.getId, which is
        // called once for each.
        params.put("ggid", ClientIdentity.getId());
        // Reads the preference stored under "lab_" plus the client id. For example, id 7 reads
        // "lab_7", so the value found depends on the id being the same as when it was stored.
        params.put("favourite", MissionPrefs.getString(NorroBexApplication.getContext(), "lab_" + ClientIdentity.getId()));

        // 按产品类型映射 product 编号
        String product = "1";
        // Maps the product type to a product number. An unknown type falls back to "1", and a null
        // type throws NullPointerException before the map is returned.
        switch (AppConfig.getProductType()) {
            case "src":
                product = "1";
                break;
            case "urban_romance":
                product = "2";
                break;
            case "type_mf":
                product = "3";
                break;
            case "type_kd":
                product = "4";
                break;
            case "type_ys":
                product = "5";
                break;
            case "abroad":
                product = "6";
                break;
            case "srcjt":
                product = "7";
                break;
            case "type_mt":
                product = "9";
                break;
            case "type_jp":
                product = "10";
                break;
            case "for":
                product = "11";
                break;
            case "type_for_ji":
                product = "12";
                break;
            case "type_hw":
                product = "13";
                break;
        }
        params.put("product", product);
        return params;
    }


    /**
     * Appends the shared client fields to a URL as query parameters. It does not add unionid,
     * favourite or product, which buildBase does include.
     */
    public static String buildUrl(String url) {
        StringBuffer tmpParams = new StringBuffer();
        if (url.contains("?")) {
            tmpParams.append(url + "&");
        } else {
            tmpParams.append(url + "?");
        }
        tmpParams.append("channel=");
        tmpParams.append(AppConfig.getChannel());
        // The same client id is written twice, once under gg and once under ggid.
        tmpParams.append("&gg=");
        tmpParams.append(ClientIdentity.getId());
        tmpParams.append("&ggid=");
        tmpParams.append(ClientIdentity.getId());
        tmpParams.append("&versioncode=");
        tmpParams.append(AppConfig.getVersionCode());
        tmpParams.append("&versionname=");
        tmpParams.append(AppConfig.getVersionName());
        tmpParams.append("&macaddress=");
        tmpParams.append(AppConfig.getMacAddress());
        tmpParams.append("&vps=");
        tmpParams.append(AppConfig.getVps());
        tmpParams.append("&producttype=");
        tmpParams.append(AppConfig.getProductType());
        tmpParams.append("&token=");
        tmpParams.append(AppConfig.getToken());
        tmpParams.append("&locale=");
        tmpParams.append(AppConfig.getLocale());
        tmpParams.append("&platform=");
        tmpParams.append(AppConfig.getPlatform());
        tmpParams.append("&imei=");
        tmpParams.append(AppConfig.getImei());
        tmpParams.append("&softid=");
        tmpParams.append(AppConfig.softId);
        tmpParams.append("&resolution=");
        tmpParams.append(AppConfig.getResolution());
        return tmpParams.toString();
    }

    /**
     * Holds the same fields as buildBase except token, ggid, favourite and product. It is declared
     * as a HashMap, so it can be passed directly to buildSortList or buildSubjectList.
     */
    public static HashMap<String, Object> buildBaseRemoveToken() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel", AppConfig.getChannel());
        params.put("versioncode", AppConfig.getVersionCode());
        params.put("versionname", AppConfig.getVersionName());
        params.put("macaddress", AppConfig.getMacAddress());
        params.put("vps", AppConfig.getVps());
        params.put("producttype", AppConfig.getProductType());
        params.put("locale", AppConfig.getLocale());
        params.put("platform", AppConfig.getPlatform());
        params.put("imei", AppConfig.getImei());
        params.put("softid", AppConfig.softId);
        params.put("resolution", AppConfig.getResolution());
        params.put("unionid", AppConfig.getUnionId());
        return params;
    }
}
