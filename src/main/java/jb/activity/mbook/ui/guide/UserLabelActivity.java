/*
 * Shows a genre-preference screen. It parses an embedded JSON category catalog and marks the
 * categories whose ids were saved earlier under a per-user preference key. It then lays out two
 * three-column grids, one from the boy list and one from the girl list. Tapping a tile toggles it
 * through the adapter, and the confirm button's selected state and count text follow the live
 * selection. On confirm, entry mode 1 saves the comma-joined ids and returns, while other modes
 * run an auto-login first, then save the ids under the new user id and upload them. The select
 * flags on the boy and girl list items hold the selection state, and selectedList is rebuilt from
 * them on demand.
 */
package jb.activity.mbook.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.norrobex.AppConfig;
import com.norrobex.account.AccountManager;
import com.norrobex.account.LoginManager;
import com.norrobex.util.ScreenUtil;
import com.norrobex.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.main.FeedSortDataBean;
import jb.activity.mbook.bean.rxbus.BookCenterEvent;
import jb.activity.mbook.bean.user.GGLoginInfo;
import jb.activity.mbook.business.setting.skin.SkinManager;
import jb.activity.mbook.session.LoginSession;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.manager.AdWallManager;
import jb.activity.mbook.ui.GGBaseActivity;
import jb.activity.mbook.ui.sort.DividerItemDecoration;
import jb.activity.mbook.ui.sort.FullyGridLayoutManager;
import jb.activity.mbook.ui.widget.GGTopView;
import jb.activity.mbook.utils.MissionPrefs;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * @Description: 用户标签页面
 */
public class UserLabelActivity extends GGBaseActivity {
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.label_content)
    LinearLayout labelContent;
    @BindView(R.id.bt_select)
    TextView btSelect;
    @BindView(R.id.mTopview)
    GGTopView mTopview;

    /**
     * Shared scratch list: getSelectedLabels clears and refills this same instance on every call,
     * so callers must not keep the returned list expecting it to stay unchanged.
     */
    private List<FeedSortDataBean.SortListBean> selectedList;
    private UserRequest userRequest;
    FeedSortDataBean feedSortData;
    private List<FeedSortDataBean.SortListBean> boyList, girlList;
    /**
     * Read from the "from" intent extra, defaulting to 0 when absent; 0 and 1 are the values the
     * code branches on for layout, confirm and back handling.
     */
    private int from; // 从哪个页面进来的
    /**
     * Used only by onBackPressed, which posts a BookCenterEvent to it when it has observers.
     */
    private AdWallManager eventBus;

    /**
     * Category catalog with boylist, girllist and orderlist arrays; loadLabels reads only boylist
     * and girllist, and selection is matched against each entry's FtypeId, not the nested Stype
     * ids.
     */
    private String labelJson = "{\"boylist\":[{\"FtypeId\":\"1\",\"FtypeName\":\"玄幻奇幻\",\"FaceImg0\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/64\\/242564\\/242564_210_280.jpg\",\"FaceImg1\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/43\\/252543\\/252543_210_280.jpg\",\"Count\":\"44847\",\"Stype\":[{\"StypeId\":\"30\",\"StypeName\":\"东方玄幻\",\"Selected\":0},{\"StypeId\":\"31\",\"StypeName\":\"异界传说\",\"Selected\":0},{\"StypeId\":\"32\",\"StypeName\":\"西方奇幻\",\"Selected\":0},{\"StypeId\":\"33\",\"StypeName\":\"现代玄幻\",\"Selected\":0}]},{\"FtypeId\":\"10\",\"FtypeName\":\"都市生活\",\"FaceImg0\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/20\\/209420\\/209420_210_280.jpg\",\"FaceImg1\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/60\\/459560\\/459560_210_280.jpg\",\"Count\":\"28481\",\"Stype\":[{\"StypeId\":\"60\",\"StypeName\":\"花花都市\",\"Selected\":0},{\"StypeId\":\"72\",\"StypeName\":\"异术超能\",\"Selected\":0},{\"StypeId\":\"67\",\"StypeName\":\"现实百态\",\"Selected\":0},{\"StypeId\":\"63\",\"StypeName\":\"官场浮华\",\"Selected\":0},{\"StypeId\":\"69\",\"StypeName\":\"青春校园\",\"Selected\":0},{\"StypeId\":\"70\",\"StypeName\":\"合租情缘\",\"Selected\":0},{\"StypeId\":\"61\",\"StypeName\":\"商战职场\",\"Selected\":0},{\"StypeId\":\"65\",\"StypeName\":\"谍战特工\",\"Selected\":0},{\"StypeId\":\"68\",\"StypeName\":\"乡土风情\",\"Selected\":0},{\"StypeId\":\"64\",\"StypeName\":\"娱乐明星\",\"Selected\":0}]},{\"FtypeId\":\"7\",\"FtypeName\":\"仙侠武侠\",\"FaceImg0\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/04\\/160504\\/160504_210_280.jpg\",\"FaceImg1\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/87\\/207287\\/207287_210_280.jpg\",\"Count\":\"14334\",\"Stype\":[{\"StypeId\":\"49\",\"StypeName\":\"奇幻修真\",\"Selected\":0},{\"StypeId\":\"48\",\"StypeName\":\"古典仙侠\",\"Selected\":0},{\"StypeId\":\"50\",\"StypeName\":\"现代修真\",\"Selected\":0},{\"StypeId\":\"153\",\"StypeName\":\"奇侠武侠\",\"Selected\":0},{\"StypeId\":\"51\",\"StypeName\":\"洪荒封神\",\"Selected\":0}]},{\"FtypeId\":\"8\",\"FtypeName\":\"游戏竞技\",\"FaceImg0\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/44\\/421044\\/421044_210_280.jpg\",\"FaceImg1\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/06\\/501006\\/501006_210_280.jpg\",\"Count\":\"4138\",\"Stype\":[{\"StypeId\":\"53\",\"StypeName\":\"虚拟网游\",\"Selected\":0},{\"StypeId\":\"55\",\"StypeName\":\"游戏异界\",\"Selected\":0},{\"StypeId\":\"52\",\"StypeName\":\"游戏生涯\",\"Selected\":0},{\"StypeId\":\"166\",\"StypeName\":\"足球运动\",\"Selected\":0},{\"StypeId\":\"165\",\"StypeName\":\"篮球运动\",\"Selected\":0}]},{\"FtypeId\":\"16\",\"FtypeName\":\"历史军事\",\"FaceImg0\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/60\\/439360\\/439360_210_280.jpg\",\"FaceImg1\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/24\\/345424\\/345424_210_280.jpg\",\"Count\":\"3451\",\"Stype\":[{\"StypeId\":\"78\",\"StypeName\":\"中国历史\",\"Selected\":0},{\"StypeId\":\"77\",\"StypeName\":\"架空历史\",\"Selected\":0},{\"StypeId\":\"169\",\"StypeName\":\"军事战争\",\"Selected\":0}]},{\"FtypeId\":\"6\",\"FtypeName\":\"科幻探险\",\"FaceImg0\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/17\\/569417\\/569417_210_280.jpg\",\"FaceImg1\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/70\\/179170\\/179170_210_280.jpg\",\"Count\":\"3849\",\"Stype\":[{\"StypeId\":\"47\",\"StypeName\":\"末世危机\",\"Selected\":0},{\"StypeId\":\"41\",\"StypeName\":\"星际战争\",\"Selected\":0},{\"StypeId\":\"40\",\"StypeName\":\"未来世界\",\"Selected\":0}]},{\"FtypeId\":\"9\",\"FtypeName\":\"悬疑灵异\",\"FaceImg0\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/82\\/438882\\/438882_210_280.jpg\",\"FaceImg1\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/90\\/441790\\/441790_210_280.jpg\",\"Count\":\"5746\",\"Stype\":[{\"StypeId\":\"56\",\"StypeName\":\"灵异奇谈\",\"Selected\":0},{\"StypeId\":\"167\",\"StypeName\":\"猎奇秘事\",\"Selected\":0},{\"StypeId\":\"57\",\"StypeName\":\"恐怖惊悚\",\"Selected\":0},{\"StypeId\":\"58\",\"StypeName\":\"推理侦探\",\"Selected\":0},{\"StypeId\":\"59\",\"StypeName\":\"盗墓探险\",\"Selected\":0}]}],\"girllist\":[{\"FtypeId\":\"27\",\"FtypeName\":\"现代言情\",\"FaceImg0\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/74\\/400774\\/400774_210_280.jpg\",\"FaceImg1\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/55\\/561755\\/561755_210_280.jpg\",\"Count\":\"37962\",\"Stype\":[{\"StypeId\":\"97\",\"StypeName\":\"豪门世家\",\"Selected\":0},{\"StypeId\":\"210\",\"StypeName\":\"校园职场\",\"Selected\":0},{\"StypeId\":\"173\",\"StypeName\":\"现代重生\",\"Selected\":0},{\"StypeId\":\"214\",\"StypeName\":\"娱乐明星\",\"Selected\":0}]},{\"FtypeId\":\"26\",\"FtypeName\":\"古代言情\",\"FaceImg0\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/50\\/512850\\/512850_210_280.jpg\",\"FaceImg1\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/06\\/512806\\/512806_210_280.jpg\",\"Count\":\"11446\",\"Stype\":[{\"StypeId\":\"93\",\"StypeName\":\"宫廷王侯\",\"Selected\":0},{\"StypeId\":\"92\",\"StypeName\":\"江湖传奇\",\"Selected\":0},{\"StypeId\":\"91\",\"StypeName\":\"布衣种田\",\"Selected\":0}]},{\"FtypeId\":\"31\",\"FtypeName\":\"穿越时空\",\"FaceImg0\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/88\\/222888\\/222888_210_280.jpg\",\"FaceImg1\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/76\\/498976\\/498976_210_280.jpg\",\"Count\":\"25856\",\"Stype\":[{\"StypeId\":\"232\",\"StypeName\":\"性别转换\",\"Selected\":0},{\"StypeId\":\"228\",\"StypeName\":\"古代重生\",\"Selected\":0},{\"StypeId\":\"226\",\"StypeName\":\"穿越种田\",\"Selected\":0},{\"StypeId\":\"224\",\"StypeName\":\"穿越宅斗\",\"Selected\":0},{\"StypeId\":\"230\",\"StypeName\":\"女尊女强\",\"Selected\":0}]},{\"FtypeId\":\"28\",\"FtypeName\":\"浪漫纯爱 \",\"FaceImg0\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/98\\/422398\\/422398_210_280.jpg\",\"FaceImg1\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/68\\/211368\\/211368_210_280.jpg\",\"Count\":\"8848\",\"Stype\":[{\"StypeId\":\"157\",\"StypeName\":\"穿越重生\",\"Selected\":0},{\"StypeId\":\"159\",\"StypeName\":\"都市校园\",\"Selected\":0}]},{\"FtypeId\":\"30\",\"FtypeName\":\"幻想言情\",\"FaceImg0\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/22\\/467322\\/467322_210_280.jpg\",\"FaceImg1\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/23\\/218023\\/218023_210_280.jpg\",\"Count\":\"8997\",\"Stype\":[{\"StypeId\":\"216\",\"StypeName\":\"西方奇幻\",\"Selected\":0},{\"StypeId\":\"222\",\"StypeName\":\"同人言情\",\"Selected\":0},{\"StypeId\":\"220\",\"StypeName\":\"灵异悬疑\",\"Selected\":0},{\"StypeId\":\"218\",\"StypeName\":\"异术超能\",\"Selected\":0},{\"StypeId\":\"108\",\"StypeName\":\"东方仙侠\",\"Selected\":0},{\"StypeId\":\"110\",\"StypeName\":\"网游言情\",\"Selected\":0}]}],\"orderlist\":[{\"FtypeId\":\"43\",\"FtypeName\":\"畅销经典\",\"FaceImg0\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/28\\/395128\\/395128_210_280.jpg\",\"FaceImg1\":\"http:\\/\\/img.example\\/bookimage\\/bookpic\\/46\\/492546\\/492546_210_280.jpg\",\"Count\":\"4231\",\"Stype\":[{\"StypeId\":\"177\",\"StypeName\":\"经典文学\",\"Selected\":0},{\"StypeId\":\"183\",\"StypeName\":\"职场励志\",\"Selected\":0},{\"StypeId\":\"190\",\"StypeName\":\"历史社科\",\"Selected\":0},{\"StypeId\":\"198\",\"StypeName\":\"畅销小说\",\"Selected\":0}]}]}";

    /**
     * Pass 1 as from to get the visible top bar and the save-and-return confirm flow; any other
     * value follows the login flow on confirm.
     */
    public static void startLabelActivity(Context context, int from) {
        Intent intent = new Intent(context, UserLabelActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_label;
    }

    @Override
    public void initView() {
        // Converted once here because the mode 1 layout below needs 10, 20 and 50 dp in pixels.
        int dpw10 = ScreenUtil.dp2px(this, 10.0F);
        int dpw20 = ScreenUtil.dp2px(this, 20.0F);
        int dpw50 = ScreenUtil.dp2px(this, 50.0F);
        eventBus = AdWallManager.getInstance();
        from = getIntent().getIntExtra("from", 0);
        mTopview.setCenterTitle("选择你喜欢的类型");
        mTopview.setLeftTitle(R.string.mb_tab_bottom_view_0);
        mTopview.setCenterTitleVisibility(View.VISIBLE);
        mTopview.setSettingVisbility(View.GONE);
        mTopview.setBaseActivity(this);
        mTopview.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTopview.setTopBackground(SkinManager.getTopBackground(UserLabelActivity.this), null);
        // Must be created before any confirm click, since both the login and the upload calls go
        // through it.
        userRequest = Http.http.createApi(UserRequest.class);
        selectedList = new ArrayList<>();
        // Mode 0 shows the image header instead of the title bar.
        if (from == 0) {
            mTopview.setVisibility(View.GONE);
            ivTop.setVisibility(View.VISIBLE);
        } else if (from == 1) {
            mTopview.setVisibility(View.VISIBLE);
            ivTop.setVisibility(View.GONE);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the 50 dp top margin pushes the label
            // area below the now-visible title bar.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.topMargin = dpw50;
            labelContent.setPadding(dpw20, 0, dpw20, dpw10);
            labelContent.setLayoutParams(layoutParams);
        }
        // Runs last so the mode-specific padding and params are in place before the sections are
        // added.
        loadLabels();
    }

    private void loadLabels() {
        // Clears earlier sections so a repeated call does not stack duplicate grids.
        if (labelContent.getChildCount() > 0) {
            labelContent.removeAllViews();
        }
        // Ids are keyed by the current ggnum, so each account sees its own saved choices.
        String str = MissionPrefs.getString(UserLabelActivity.this, "lab_" + AppConfig.getGgnum());

        String[] split;
        // A value without commas becomes a one-element array, so a single saved id still matches;
        // an empty value yields one empty string that matches no FtypeId.
        if (str.contains(",")) {
            split = str.split(",");
        } else {
            split = new String[1];
            split[0] = str;
        }
        // 从本地获取json字符串转对象
        feedSortData = JSON.parseObject(labelJson, FeedSortDataBean.class);
        // 标签分类
        boyList = feedSortData.getBoylist();
        girlList = feedSortData.getGirllist();
        // 判断用户默认选中的类型
        for (int i = 0; i < boyList.size(); i++) {
            FeedSortDataBean.SortListBean sortListBean = boyList.get(i);
            for (int j = 0; j < split.length; j++) {
                // Example: a stored "1,27" splits into "1" and "27"; boy entry 1 matches here and
                // girl entry 27 matches in the next loop, leaving two selected items.
                if (split[j].equals(sortListBean.getFtypeId())) {
                    sortListBean.setSelect(true);
                    selectedList.add(sortListBean);
                }
            }
        }

        // Same matching against the girl list; boy entries are added first, which fixes the id
        // order later written by buildSelectedIdsString.
        for (int i = 0; i < girlList.size(); i++) {
            FeedSortDataBean.SortListBean sortListBean = girlList.get(i);
            for (int j = 0; j < split.length; j++) {
                if (split[j].equals(sortListBean.getFtypeId())) {
                    sortListBean.setSelect(true);
                    selectedList.add(sortListBean);
                }
            }
        }
        // With no saved match the button keeps its default state and text, and onViewClicked
        // treats that as nothing chosen.
        if (selectedList.size() > 0) {
            btSelect.setSelected(true);
            btSelect.setText(getString(R.string.tv_label_choice, "" + selectedList.size()));
        }
        // Type 1 gives the boy header and 0 the girl header; boy is added first, so it appears
        // above.
        addLabelSection(boyList, 1);
        addLabelSection(girlList, 0);
    }

    /**
     * Inflates one section view with a header and a three-column grid bound to the given list, and
     * appends it to labelContent. The adapter writes selection straight into the list's items.
     */
    private void addLabelSection(List<FeedSortDataBean.SortListBean> data, int type) {
        View view = LayoutInflater.from(UserLabelActivity.this).inflate(R.layout.item_classify_sort, null);
        ImageView ivHead = view.findViewById(R.id.comment_title);
        TextView tvHead = view.findViewById(R.id.tv_title);
        // The text is set for both types but hidden below, so only the icon distinguishes the
        // sections.
        if (type == 1) {
            ivHead.setImageResource(R.drawable.icon_label_boy);
            tvHead.setText("男频");
        } else {
            ivHead.setImageResource(R.drawable.icon_label_girl);
            tvHead.setText("女频");
        }
        tvHead.setVisibility(View.GONE);
        ivHead.setVisibility(View.VISIBLE);
        UserLabelAdapter firstAdapter = new UserLabelAdapter(UserLabelActivity.this, data, type);
        RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
        // Three columns per row.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(UserLabelActivity.this, 3));
        recyclerView.addItemDecoration(new DividerItemDecoration(UserLabelActivity.this, 0));
        recyclerView.setAdapter(firstAdapter);
        firstAdapter.setOnItemClickListener(new UserLabelAdapter.OnLabelClickListener() {
            @Override
            public void onLabelClick(int position) {
                // The count is taken before the toggle so the adapter can see how many are already
                // chosen.
                int size = getSelectedLabels().size();
                LogUtil.debug("size:" + size);
                // The result is -1 when nothing changed, 0 when the tile was deselected and 1 when
                // it was selected; the local count is adjusted to match instead of being
                // recounted.
                int state = firstAdapter.toggleSelect(position, size);
                if (state != -1) {
                    if (state == 0) {
                        size--;
                    } else if (state == 1) {
                        size++;
                    }
                    // The button's selected state doubles as the at-least-one-chosen flag that
                    // onViewClicked checks.
                    if (size > 0) {
                        btSelect.setSelected(true);
                    } else {
                        btSelect.setSelected(false);
                    }
                    btSelect.setText(getString(R.string.tv_label_choice, "" + size));
                }
            }
        });
        labelContent.addView(view);
    }

    /**
     * 获取已选的用户标签
     */
    public List<FeedSortDataBean.SortListBean> getSelectedLabels() {
        // Rebuilt from the select flags each time rather than tracked incrementally, so it always
        // reflects the adapters' latest toggles.
        selectedList.clear();
        for (int i = 0; i < boyList.size(); i++) {
            FeedSortDataBean.SortListBean sortListBean = boyList.get(i);
            if (sortListBean.isSelect()) {
                selectedList.add(sortListBean);
            }
        }
        for (int i = 0; i < girlList.size(); i++) {
            FeedSortDataBean.SortListBean sortListBean = girlList.get(i);
            if (sortListBean.isSelect()) {
                selectedList.add(sortListBean);
            }
        }
        return selectedList;
    }

    /**
     * Resets the login manager, then logs in automatically with a loading dialog shown until
     * either callback runs.
     */
    private void requestAutoLogin() {
        LoginManager.getInstance().reset();
        showLoading();
        userRequest.autoLogin(RequestImpl.getAutoLogin())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GGLoginInfo>() {
                               @Override
                               public void accept(GGLoginInfo result) throws Exception {
                                   // Runs first so AppConfig holds the new ggnum; the preference
                                   // key below uses result.getGgid(), the same id stored as ggnum
                                   // there.
                                   onLoginSuccess(result);

                                   // onLoginSuccess has already called finish(), but that only
                                   // schedules the close, so the save and upload below still run.
                                   String str = buildSelectedIdsString();
                                   LogUtil.debug("str:" + str);
                                   MissionPrefs.putString(UserLabelActivity.this, "lab_" + result.getGgid(), str);
                                   // Fire-and-forget: its outcome is only logged and does not
                                   // affect the saved preference.
                                   uploadLabels(str);
                                   hideLoading();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure the screen stays open and nothing is saved, so the
                                // user can press confirm again.
                                LogUtil.error(throwable);
                                ToastUtils.show(UserLabelActivity.this, throwable.getMessage());
                                hideLoading(); // 关闭加载对话框
                            }
                        });
    }

    /**
     * Sends the comma-joined ids together with the parameters built by RequestImpl; results and
     * errors are only written to the debug log.
     */
    private void uploadLabels(String ids) {
        userRequest.uploadUserLabel(ids, RequestImpl.buildUploadUserLabel())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String result) throws Exception {
                                   LogUtil.debug(result);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtil.debug(throwable.getMessage());
                            }
                        });
    }

    /**
     * Joins the FtypeIds of the current selection with commas and no trailing separator; boy ids
     * come first, then girl ids. Example: boy 10 and girl 26 selected gives "10,26"; an empty
     * selection gives "".
     */
    private String buildSelectedIdsString() {
        List<FeedSortDataBean.SortListBean> selectedLabels = getSelectedLabels();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < selectedLabels.size(); i++) {
            buffer.append(selectedLabels.get(i).getFtypeId());
            // The comma is skipped after the last element, so the string splits cleanly in
            // loadLabels.
            if (i != selectedLabels.size() - 1) {
                buffer.append(",");
            }
            LogUtil.debug("str11:" + buffer.toString());
        }
        return buffer.toString();
    }

    /**
     * Stores the login result into the session and AppConfig, persists the account, announces the
     * ggnum change and closes the screen; a null result changes nothing.
     */
    private void onLoginSuccess(GGLoginInfo info) {
        if (info == null) {
            return;
        }
        LogUtil.debug(info);
        LoginSession.loginInfo = info;
        LoginSession.onLogin();
        LogUtil.debug("广播通知全局登录成功");
        // Captured before setGgnum overwrites it, so receivers of the broadcast can tell which
        // account was replaced.
        String oldGgnum = AppConfig.getGgnum();
        // The numeric id is stored as a string, the same form used in the "lab_" preference key.
        AppConfig.setGgnum(String.valueOf(info.getGgid()));
        AppConfig.pass = info.getPass();
        AppConfig.sid = info.getSid();
        AppConfig.account = info.getAccount();
        AppConfig.isNewUser = info.getIsNewUser();
        AccountManager.getInstance().saveAccount();
        // Sent only after the new values are saved, so receivers of this action read the updated
        // account.
        Intent intent = new Intent();
        intent.setAction("action_ggnum_chg");
        intent.putExtra("oldggnum", oldGgnum);
        sendBroadcast(intent);
        showShelfTab();
        finish();
    }

    /**
     * Confirm handler; it branches on the button's selected state and then on the entry mode.
     */
    @OnClick(R.id.bt_select)
    public void onViewClicked() {
        if (!btSelect.isSelected()) {
            showToast("请选至少一个标签哦");
        } else if (from == 1) {
            String str = buildSelectedIdsString();
            LogUtil.debug("str:" + str);
            MissionPrefs.putString(UserLabelActivity.this, "lab_" + AppConfig.getGgnum(), str);
            onBackPressed();
        } else {
            // Other modes log in first; saving and uploading wait for the login result.
            requestAutoLogin();
        }
    }

    /**
     * In mode 1 it notifies listeners with a BookCenterEvent before closing; the confirm path
     * reaches this too, after saving.
     */
    @Override
    public void onBackPressed() {
        if (from == 1) {
            // The event is posted only when observers exist.
            if (eventBus.hasObservers()) {
                eventBus.post(new BookCenterEvent());
            }
            finish();
        }
    }
}
