/*
 * Displays recommendation sections under a top bar, filled from a source picked by pageId. One
 * source is a built-in JSON payload parsed by DCRecItemList; the other is a free book list fetched
 * through Retrofit and RxJava and converted to DCRecList sections. initViews must run before any
 * load, because loadPage and every callback use loadingView, listView, bottomView, netFailView and
 * adapter without null checks. Each successful load updates the adapter, advances pageIndex and
 * removes the list footer once pageIndex reaches the parsed payload's total page count. Network
 * failures either flag the footer or show a full-screen retry view whose button reloads the same
 * page.
 */
package com.norrobex.recom;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import io.reactivex.functions.Consumer;

import com.norrobex.listener.RequestClickListener;
import com.norrobex.net.ProtocolCallback;
import com.norrobex.net.ProtocolListener;
import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.control.RawControl;
import com.norrobex.protocol.control.dataControl.DCRecItemList;
import com.norrobex.protocol.control.dataControl.DCRecList;
import com.norrobex.protocol.data.RecInfo;
import com.norrobex.listener.SlideTypeChangeListener;
import com.norrobex.tracker.EventTracker;
import com.norrobex.util.LogUtils;
import com.norrobex.util.ByteBuffer;
import com.norrobex.view.ListViewBottom;
import com.norrobex.view.ListViewExt;
import com.norrobex.view.LoadingView;
import com.norrobex.view.NetFailShowView;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.ViewFactory.ItemClickDispatcher;
import jb.activity.mbook.ViewFactory.RecListAdapter;
import jb.activity.mbook.bean.book.SimpleBookInfo;
import jb.activity.mbook.bean.rxbus.ShelfSwitchEvent;
import jb.activity.mbook.business.setting.skin.SkinManager;
import jb.activity.mbook.manager.AdWallManager;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.SettingRequest;
import jb.activity.mbook.ui.BookMainActivity;
import jb.activity.mbook.ui.main.BaseFragmentActivity;
import jb.activity.mbook.ui.widget.GGTopView;
import jb.activity.mbook.utils.log.LogUtil;

import org.json.JSONException;

/**
 * Acts as its own click, item-click, footer request, protocol and slide listener, so all callbacks
 * below share the same adapter, footer and pageIndex state.
 */
public class BookRecomFragment extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener, RequestClickListener, ProtocolListener, SlideTypeChangeListener {

    /**
     * Holds every section shown; an empty adapter is what makes loadIfEmpty reload and makes the
     * failure handlers show the full-screen retry view.
     */
    private RecListAdapter adapter;

    private ListViewExt listView;

    /**
     * Footer attached in initViews; loads and failures switch its state number, and it is removed
     * once pageIndex passes the last page.
     */
    private ListViewBottom bottomView;

    /**
     * Assigned only by showRecData; its total page count decides when the footer goes. Until a
     * payload is parsed it stays null, so the free-list path alone never removes the footer on
     * page count.
     */
    private DCRecItemList recItemList;

    /**
     * Shared AdWallManager instance; the left top-bar button posts through it only while it has
     * subscribers.
     */
    private AdWallManager accountManager;

    /**
     * Created with the object, so posted tasks run on the looper of the constructing thread, after
     * work already queued there.
     */
    private Handler handler = new Handler();

    private NetFailShowView netFailView = null;

    private LoadingView loadingView = null;

    private GGTopView topView = null;

    /**
     * Page id used for every load; initViews replaces it with a nonzero int from the arguments.
     */
    private int pageId = 4678;

    /**
     * Pages shown so far; a replacing load resets it to 0 before counting, so it reads 1 after a
     * fresh first page.
     */
    private int pageIndex = 0;

    private OnRecDataListener dataListener = null;

    private ProtocolCallback requestCallback = null;

    /**
     * Payload that loadPage hands straight to showRecData for its first id, with no network
     * request.
     */
    private String recJson = " {\"items\":[{\"type\":20009,\"href\":\"\",\"title\":\"空白头删\",\"style\":0,\"dotId\":\"\",\"dotStyle\":\"\",\"tabDot\":\"\",\"recommendmodule\":\"\",\"reclist\":[]},{\"type\":20009,\"href\":\"\",\"title\":\"\",\"style\":113,\"dotId\":\"\",\"dotStyle\":\"\",\"tabDot\":\"\",\"recommendmodule\":\"\",\"reclist\":[{\"rtype\":16,\"rcss\":0,\"id\":2,\"name\":\"网文畅销榜\",\"href\":\"?rtype=16&id=2&ty=1&name=消费榜\",\"imgsrc\":\"http://images.example/bookimage/hadpic/201506/1433925388.9.png\",\"defaultcolor\":\"\",\"clickcolor\":\"\",\"description\":\"24小时热销小说排行\",\"clickcount\":\"23515\",\"readcount\":\"145664\",\"dotId\":\"\",\"dotStyle\":\"\",\"tabDot\":\"\",\"couponsText\":\"\",\"couponsType\":\"\",\"comicLattestChapter\":0},{\"rtype\":16,\"rcss\":0,\"id\":1,\"name\":\"会员点击榜\",\"href\":\"?rtype=16&id=1&ty=1&name=点击榜\",\"imgsrc\":\"http://images.example/bookimage/hadpic/201506/1433925350.9.png\",\"defaultcolor\":\"\",\"clickcolor\":\"\",\"description\":\"大家说好，才是真的好\",\"clickcount\":\"31178\",\"readcount\":\"204123\",\"dotId\":\"\",\"dotStyle\":\"\",\"tabDot\":\"\",\"couponsText\":\"\",\"couponsType\":\"\",\"comicLattestChapter\":0},{\"rtype\":16,\"rcss\":0,\"id\":4,\"name\":\"作品字数榜\",\"href\":\"?rtype=16&id=4&ty=0&name=字数榜\",\"imgsrc\":\"http://images.example/bookimage/hadpic/201506/1434595131.9.png\",\"defaultcolor\":\"\",\"clickcolor\":\"\",\"description\":\"挖了无数坑还在填啊填\",\"clickcount\":\"10245\",\"readcount\":\"107412\",\"dotId\":\"\",\"dotStyle\":\"\",\"tabDot\":\"\",\"couponsText\":\"\",\"couponsType\":\"\",\"comicLattestChapter\":0}]},{\"type\":20009,\"href\":\"\",\"title\":\"\",\"style\":109,\"dotId\":\"\",\"dotStyle\":\"\",\"tabDot\":\"\",\"recommendmodule\":\"\",\"reclist\":[{\"rtype\":0,\"rcss\":3,\"name\":\"\",\"defaultcolor\":\"\",\"clickcolor\":\"\",\"description\":\"\",\"clickcount\":\"\",\"readcount\":\"\",\"dotId\":\"\",\"dotStyle\":\"\",\"tabDot\":\"\",\"couponsText\":\"\",\"couponsType\":\"\",\"comicLattestChapter\":0}]},{\"type\":20009,\"href\":\"\",\"title\":\"\",\"style\":114,\"dotId\":\"\",\"dotStyle\":\"\",\"tabDot\":\"\",\"recommendmodule\":\"\",\"reclist\":[{\"rtype\":16,\"rcss\":0,\"id\":5,\"name\":\"原创龙榜\",\"href\":\"?rtype=16&id=5&ty=1&name=男生总榜\",\"imgsrc\":\"http://images.example/bookimage/hadpic/201506/1433992802.9.png\",\"defaultcolor\":\"\",\"clickcolor\":\"\",\"description\":\"有异性可以没人性\",\"clickcount\":\"\",\"readcount\":\"\",\"dotId\":\"\",\"dotStyle\":\"\",\"tabDot\":\"\",\"couponsText\":\"\",\"couponsType\":\"\",\"comicLattestChapter\":0},{\"rtype\":16,\"rcss\":0,\"id\":6,\"name\":\"原创凤榜\",\"href\":\"?rtype=16&id=6&ty=1&name=女生总榜\",\"imgsrc\":\"http://images.example/bookimage/hadpic/201506/1433992813.9.png\",\"defaultcolor\":\"\",\"clickcolor\":\"\",\"description\":\"霸道总裁到碗里来\",\"clickcount\":\"\",\"readcount\":\"\",\"dotId\":\"\",\"dotStyle\":\"\",\"tabDot\":\"\",\"couponsText\":\"\",\"couponsType\":\"\",\"comicLattestChapter\":0},{\"rtype\":16,\"rcss\":0,\"id\":9,\"name\":\"男生完本\",\"href\":\"?rtype=16&id=9&ty=1&name=男生完本\",\"imgsrc\":\"http://images.example/bookimage/hadpic/201506/1433992818.9.png\",\"defaultcolor\":\"\",\"clickcolor\":\"\",\"description\":\"女主推倒才给完本\",\"clickcount\":\"\",\"readcount\":\"\",\"dotId\":\"\",\"dotStyle\":\"\",\"tabDot\":\"\",\"couponsText\":\"\",\"couponsType\":\"\",\"comicLattestChapter\":0},{\"rtype\":16,\"rcss\":0,\"id\":10,\"name\":\"女生完本\",\"href\":\"?rtype=16&id=10&ty=1&name=女生完本\",\"imgsrc\":\"http://images.example/bookimage/hadpic/201506/1433992824.9.png\",\"defaultcolor\":\"\",\"clickcolor\":\"\",\"description\":\"正传外番再写续集\",\"clickcount\":\"\",\"readcount\":\"\",\"dotId\":\"\",\"dotStyle\":\"\",\"tabDot\":\"\",\"couponsText\":\"\",\"couponsType\":\"\",\"comicLattestChapter\":0}]},{\"type\":20009,\"href\":\"\",\"title\":\"\",\"style\":114,\"dotId\":\"\",\"dotStyle\":\"\",\"tabDot\":\"\",\"recommendmodule\":\"\",\"reclist\":[{\"rtype\":16,\"rcss\":0,\"id\":11,\"name\":\"玄幻仙侠\",\"href\":\"?rtype=16&id=11&ty=1&name=玄幻仙侠\",\"imgsrc\":\"http://images.example/bookimage/hadpic/201506/1433299953.9.png\",\"defaultcolor\":\"\",\"clickcolor\":\"\",\"description\":\"男生都有个武侠梦\",\"clickcount\":\"\",\"readcount\":\"\",\"dotId\":\"\",\"dotStyle\":\"\",\"tabDot\":\"\",\"couponsText\":\"\",\"couponsType\":\"\",\"comicLattestChapter\":0},{\"rtype\":16,\"rcss\":0,\"id\":12,\"name\":\"都市异能\",\"href\":\"?rtype=16&id=12&ty=1&name=都市异能\",\"imgsrc\":\"http://images.example/bookimage/hadpic/2\",\"defaultcolor\":\"\",\"clickcolor\":\"\",\"description\":\"\",\"clickcount\":\"\",\"readcount\":\"\",\"dotId\":\"\",\"dotStyle\":\"\",\"tabDot\":\"\",\"couponsText\":\"\",\"couponsType\":\"\",\"comicLattestChapter\":0},{\"rtype\":16,\"rcss\":0,\"id\":13,\"name\":\"穿越架空\",\"href\":\"?rtype=16&id=13&ty=1&name=穿越架空\",\"imgsrc\":\"http://images.example/bookimage/hadpic/201506/1433298944.9.png\",\"defaultcolor\":\"\",\"clickcolor\":\"\",\"description\":\"异时空的冒险之旅\",\"clickcount\":\"\",\"readcount\":\"\",\"dotId\":\"\",\"dotStyle\":\"\",\"tabDot\":\"\",\"couponsText\":\"\",\"couponsType\":\"\",\"comicLattestChapter\":0},{\"rtype\":16,\"rcss\":0,\"id\":14,\"name\":\"古言现言\",\"href\":\"?rtype=16&id=14&ty=1&name=古言现言\",\"imgsrc\":\"http://images.example/bookimage/hadpic/201506/1433300005.9.png\",\"defaultcolor\":\"\",\"clickcolor\":\"\",\"description\":\"满足你的爱情梦想\",\"clickcount\":\"\",\"readcount\":\"\",\"dotId\":\"\",\"dotStyle\":\"\",\"tabDot\":\"\",\"couponsText\":\"\",\"couponsType\":\"\",\"comicLattestChapter\":0}]}]}";

    /**
     * Loads only when nothing is shown yet, so coming back to the screen keeps existing rows
     * instead of fetching again.
     */
    public void loadIfEmpty() {
        if(adapter == null || adapter.getData().size() <= 0)
            loadPage(pageId, 10);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfEmpty();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding the spinner is posted rather than done inline, so it runs after the current
        // lifecycle step and a load still running at pause leaves no spinner behind.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mb_book_recom;
    }

    @Override
    protected void initViews() {
        // getFragmentId returns pageId itself, so this keeps the current value; only a nonzero int
        // from the arguments changes which source loadPage uses.
        pageId = getFragmentId();
        Bundle budl = getArguments();
        if(budl != null) {
            int id = budl.getInt("");
            if(id != 0)
                pageId = id;
        }
        accountManager = AdWallManager.getInstance();
        netFailView = (NetFailShowView) findViewByIdSafe(R.id.netFailView);
        // The retry button goes through the same request path as the footer, reloading pageId.
        netFailView.setOnTryAgainClickListener(new NetFailShowView.OnTryAgainClickListener() {
            @Override
            public void tryAgainClickListener(View v) {
                onRequestClick(v);
            }
        });
        topView = (GGTopView) findViewByIdSafe(R.id.topview);
        topView.setCenterTitle(getTitleText());
        topView.setLeftTitle(R.string.mb_tab_bottom_view_0);
        topView.setCenterTitleVisibility(View.VISIBLE);
        topView.setSettingVisbility(View.GONE);
        topView.setBaseActivity(hostActivity);
        // The left custom area, back view and center title all route to onClick, which tells them
        // apart by view identity and id.
        topView.getViewLeftCustom().setOnClickListener(this);
        topView.getBackView().setOnClickListener(this);
        topView.getCenterTitle().setOnClickListener(this);

        loadingView = (LoadingView) findViewByIdSafe(R.id.loading);
        listView = (ListViewExt) findViewByIdSafe(R.id.lsv);
        adapter = new RecListAdapter(hostActivity);
        bottomView = new ListViewBottom(hostActivity);
        bottomView.setState(0);
        bottomView.setOnClickReuqest(this);
        // The footer is added before setAdapter, the order older ListView versions require for
        // footer views.
        listView.addFooterView(bottomView);
        // Reaching a list edge runs the footer's own click handling, then drops the footer once
        // pageIndex passes the last page; with 2 total pages it goes when pageIndex is 2.
        listView.setOnEdgeListener(new ListViewExt.OnEdgeListener() {
            @Override
            public void onEdge(int edge) {
                bottomView.onClick(bottomView);
                if(recItemList != null && pageIndex > recItemList.getTotalPages() - 1 && listView != null)
                    listView.removeFooterView(bottomView);
            }
        });
        listView.setAdapter(adapter);
        applySkin();
    }

    /**
     * Supplies the center title that initViews puts on the top bar.
     */
    public String getTitleText() {
        return getString(R.string.mb_tab_bottom_view_7);
    }

    @Override
    public void releaseResources() {

    }

    public GGTopView getTopView() {
        return topView;
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Recolors only the top bar, reading background and text colors from SkinManager with the
     * bar's context; list rows are untouched.
     */
    public void applySkin() {
        topView.setSkinColors(SkinManager.getBackgroundColor(topView.getContext()), SkinManager.getTextColor(topView.getContext()));
    }

    /**
     * The footer goes to state 3 on every call except the built-in path, which returns first. For
     * the free list, state 3 is set right after subscribing and is replaced when the request
     * succeeds or fails.
     */
    protected void loadPage(int id, int page) {
        // 4629 shows the built-in ranking list, 4630 loads the free book list
        if(id == 4629) {
            showRecData(recJson);
            loadingView.setVisibility(View.GONE);
            return;
        } else if(id == 4630) {
            // The request runs on the IO scheduler and both consumers on the main thread, so they
            // can touch views directly. RxJava routes an exception thrown inside the success
            // consumer to the error consumer.
            Http.http.createApi(SettingRequest.class).getFreeBookList(RequestImpl.buildBase()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<List<SimpleBookInfo>>() {
                @Override
                public void accept(List<SimpleBookInfo> bookInfos) throws Exception {
                    // A book id that does not parse as an int makes toRecLists throw here, which
                    // sends control to the error consumer below.
                    List<DCRecList> lists = toRecLists(bookInfos);
                    if(lists == null || lists.size() <= 0) {
                        listView.removeFooterView(bottomView);
                        return;
                    }
                    if(netFailView.getVisibility() == View.VISIBLE)
                        netFailView.setVisibility(View.GONE);
                    // Listeners receive the new sections before the adapter is replaced.
                    if(dataListener != null) {
                        dataListener.onRecData(lists);
                    }
                    // the free list comes whole each time, so it replaces what is shown
                    pageIndex = 0;
                    adapter.setData(lists);
                    adapter.notifyDataSetChanged();
                    bottomView.setState(0);
                    pageIndex++;
                    // recItemList comes only from a parsed payload, so when none was parsed the
                    // footer stays after a free-list load.
                    if(recItemList != null && pageIndex > recItemList.getTotalPages() - 1)
                        listView.removeFooterView(bottomView);
                    // If the host is closing, the loading view is left as it is.
                    if(hostActivity.isFinishing())
                        return;
                    loadingView.setVisibility(View.GONE);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LogUtil.print(throwable.getMessage());
                    // With rows already shown, only the footer is flagged so the user keeps the
                    // content; with none, the full-screen retry view appears.
                    if(adapter.getData() != null && adapter.getData().size() > 0) {
                        bottomView.setState(2);
                        LogUtils.log(getClass().getSimpleName(), "here occurs a net error>>>>>>>网络连接不好，请稍候再试");
                    } else {
                        netFailView.setVisibility(View.VISIBLE);
                        bottomView.setState(0);
                    }
                }
            });
        }
        bottomView.setState(3);
    }

    /**
     * Builds exactly two sections: one with style 106 and no items, then one with style 120
     * holding one RecInfo per book in input order. Three books give [empty section, section of
     * three]. Each book id must parse as an int, and a null list throws in the loop.
     */
    private List<DCRecList> toRecLists(List<SimpleBookInfo> bookInfos) {
        List<DCRecList> recLists = new ArrayList<DCRecList>();
        DCRecList dcRecList = new DCRecList();
        dcRecList.setStyle(106);
        dcRecList.setTitle("");
        dcRecList.setSubtitle("");
        dcRecList.setDefaultcolor("");
        dcRecList.setRecList(new ArrayList<RecInfo>());
        recLists.add(dcRecList);

        DCRecList dcRecList2 = new DCRecList();
        dcRecList2.setStyle(120);
        List<RecInfo> infos = new ArrayList<RecInfo>();
        for (SimpleBookInfo b : bookInfos) {
            RecInfo r = new RecInfo();
            r.setId(Integer.parseInt(b.getBookid()));
            r.setBookname(b.getBookname());
            r.setImgsrc(b.getImgsrc());
            r.setDetail(b.getDetail());
            r.setAuthor(b.getAuthor());
            r.setType(b.getType());
            r.setrType(1);
            infos.add(r);
        }
        dcRecList2.setRecList(infos);

        recLists.add(dcRecList2);
        return recLists;
    }

    @Override
    public void notNetConnection(ProtocolCallback request) {
        // Protocol callbacks may arrive off the main thread, so view changes are posted to the UI
        // thread; the branch matches the free-list error consumer.
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    bottomView.setState(2);
                    LogUtils.log(getClass().getSimpleName(), "here occurs a net error>>>>>>>网络连接不好，请稍候再试");
                } else {
                    netFailView.setVisibility(View.VISIBLE);
                    bottomView.setState(0);
                }
            }
        });
    }

    @Override
    public void error(ProtocolCallback request) {
        // Protocol errors get the same handling as a missing connection.
        notNetConnection(request);
    }

    /**
     * Parses the payload and keeps it in recItemList for its page count. Null or empty input is
     * ignored, and a JSONException is only printed, leaving the list unchanged.
     */
    private void showRecData(String datas) {
        if (null != datas && !"".equals(datas)) {
            try {
                recItemList = new DCRecItemList(datas);
                List<DCRecList> lists = recItemList.getDCItemList();
                // An empty result removes the footer, since there is nothing more to page in.
                if (null == lists || lists.size() <= 0) {
                    listView.removeFooterView(bottomView);
                    return;
                }
                if(netFailView.getVisibility() == View.VISIBLE)
                    netFailView.setVisibility(View.GONE);
                if(dataListener != null) {
                    dataListener.onRecData(lists);
                }
                // A first section with style 0 marks a fresh first page: pageIndex restarts and
                // rows are replaced, while any other style appends. A payload starting with style
                // 0 and 1 total page replaces the rows, sets pageIndex to 1 and removes the
                // footer.
                if (lists.get(0).getStyle() == 0) {
                    pageIndex = 0;
                    adapter.setData(lists);
                } else {
                    adapter.addData(lists);
                }
                adapter.notifyDataSetChanged();
                bottomView.setState(1);
                pageIndex++;
                if(pageIndex > recItemList.getTotalPages() - 1)
                    listView.removeFooterView(bottomView);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDataReceived(ProtocolCallback request, boolean closeDialog, IControl control) {
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a RawControl carries the text payload; null or any other control is
                // dropped.
                if(null == control || !(control instanceof RawControl))
                    return;
                final String datas = ((RawControl)control).getDatas();
                LogUtil.print(""+datas);
                BookRecomFragment.this.showRecData(datas);
            }
        });
    }

    @Override
    public void finish(ProtocolCallback request) {
        // Skips the post while the host is closing; otherwise the spinner is hidden through the
        // handler, as in onPause.
        if(hostActivity.isFinishing())
            return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is cast to RecInfo, so the adapter must return RecInfo items;
        // ItemClickDispatcher decides what opening one does.
        RecInfo recInfo = (RecInfo) parent.getAdapter().getItem(position);
        ItemClickDispatcher.getInstance().dispatch(hostActivity, recInfo);
    }

    @Override
    public void onRequestClick(View view) {
        // Serves both the footer and the full-screen retry view by reloading the current pageId.
        loadPage(pageId, 10);
    }

    @Override
    public int getFragmentId() {
        return pageId;
    }

    @Override
    public boolean isRecycle() {
        return false;
    }

    public void clearPending() {

    }

    @Override
    public boolean isDataChanged(String s, String ss, byte[] datas) {
        // Any case where isSameFile is false counts as changed, including unmounted storage, a
        // missing file, empty data or a read error.
        if(this.isSameFile(s, ss, datas))
            return false;
        return true;
    }

    // The stored file and the given data are compared byte for byte
    protected boolean isSameFile(String path, String fileName, byte[] datas) {
        // The file is path + fileName joined as plain strings, so path must end with a separator.
        // The result is false unless storage is mounted, both path and file exist and datas is
        // non-empty. A file holding bytes 1,2,3 matches datas {1,2,3}, but not {1,2}.
        FileInputStream fs;
        DataInputStream ds;
        DataInputStream ds2;
        try {
            String sStatus = Environment.getExternalStorageState();
            if(sStatus.equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(path);
                File file = new File(path + fileName);
                if(!dir.exists() || !file.exists())
                    return false;
                if(datas == null || datas.length == 0)
                    return false;
                fs = new FileInputStream(file);
                ds = new DataInputStream(fs);
                int j = 0;
                ByteBuffer localByteBuffer = new ByteBuffer();
                // Reads the file one byte at a time until read returns -1, collecting each value
                // in the buffer.
                while (true) {
                    j = ds.read();
                    if (j == -1) {
                        break;
                    }
                    localByteBuffer.append(j);
                }
                byte[] bs = localByteBuffer.toByteArray();
                localByteBuffer.clear();
                localByteBuffer = null;
                ds.close();
                ds = null;
                // datas is copied through a stream into a new array before the comparison.
                ds2 = new DataInputStream(new ByteArrayInputStream(datas));
                int i2 = 0;
                localByteBuffer = new ByteBuffer();
                while(true) {
                    i2 = ds2.read();
                    if(i2 == -1)
                        break;
                    localByteBuffer.append(i2);
                }
                byte[] datas2 = localByteBuffer.toByteArray();
                localByteBuffer.clear();
                localByteBuffer = null;
                ds2.close();
                ds2 = null;
                if(bs == null || datas2 == null)
                    return false;
                // Arrays.equals needs equal lengths and equal bytes at every index.
                return java.util.Arrays.equals(bs, datas2);
            }
            return false;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // This check comes before the finish branch, so a BookMainActivity host switches to tab 0
        // and logs an event instead of closing; any other host is finished.
        if (v == topView.getBackView() && hostActivity instanceof BookMainActivity) {
            ((BookMainActivity)hostActivity).showTab(0);
            EventTracker.onEvent("");
            return;
        }
        if (v == topView.getBackView() && hostActivity != null) {
            hostActivity.finish();
            return;
        }
        // The left custom button acts only while something is subscribed to the manager; it logs a
        // click_sidebar event and then posts a ShelfSwitchEvent.
        if (v.getId() == R.id.fl_left_custom && accountManager.hasSubscribers()) {
            MobclickAgent.onEvent(hostActivity, "click_sidebar");
            accountManager.post(new ShelfSwitchEvent());
            return;
        }
    }
}
