/*
 * Shows one book's detail page for the int extra "bookid". On start it binds any cached copy of
 * the book at once, then requests the full book info and a related-book list, and handles both
 * results on the main thread. bindBookInfo fills in the header, cover, description, counts, status
 * and price tags, labels, VIP tip and shelf button. Both the cache path and the network path call
 * it, so it can run twice and must tolerate being re-run. The toolbar switches icons and title as
 * the app bar crosses half its scroll range, and onDestroy clears all pending requests.
 */
package jb.activity.mbook.ui.book;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.norrobex.account.UserManager;
import com.norrobex.AppConfig;
import com.norrobex.introduction.RecommendBookView;
import com.norrobex.recharge.RechargeActivity;
import com.norrobex.record.BookRecord;
import com.norrobex.record.BookRecordManager;
import com.norrobex.util.ToastUtils;
import com.norrobex.view.LabelItemView;
import com.norrobex.view.LabelWrapLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.norrobex.download.DownloadManager;

import java.lang.reflect.Field;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import jb.activity.mbook.R;
import jb.activity.mbook.bean.book.GGFullBookInfo;
import jb.activity.mbook.bean.book.GGSimpleBookInfo;
import jb.activity.mbook.bean.user.GGUserInfo;
import jb.activity.mbook.cache.BookCache;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.GGBaseActivity;
import jb.activity.mbook.ui.feed.FeedSearchActivity;
import jb.activity.mbook.ui.view.DrawableCenterTextView;
import jb.activity.mbook.ui.widget.ExandableTextView;
import jb.activity.mbook.utils.AppLogger;
import jb.activity.mbook.utils.LoadingHelper;
import jb.activity.mbook.utils.ImageUtils;
import jb.activity.mbook.utils.PlayPageLauncher;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * Description:书籍介绍
 */
public class BookDetailActivity extends GGBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.layoutTop)
    RelativeLayout layoutTop;
    @BindView(R.id.bookcategoryR)
    RelativeLayout bookcategoryR;
    @BindView(R.id.bookcoverL)
    RelativeLayout bookcoverL;
    @BindView(R.id.iv_book_cover)
    ImageView ivBookCover;
    @BindView(R.id.iv_book_type_tag_left)
    ImageView ivBookTypeTagLeft;
    @BindView(R.id.iv_book_type_tag_right)
    ImageView ivBookTypeTagRight;
    @BindView(R.id.tv_vip_tip)
    TextView tvVipTip;
    @BindView(R.id.tv_book_price)
    TextView tvBookPrice;
    @BindView(R.id.tv_price_special_before)
    TextView tvPriceSpecialBefore;
    @BindView(R.id.tv_price_special_after)
    TextView tvPriceSpecialAfter;
    @BindView(R.id.tv_book_status)
    TextView tvBookStatus;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.view_line_pv)
    View viewLinePv;
    @BindView(R.id.tv_pv)
    TextView tvPv;
    @BindView(R.id.tv_book_word_count)
    TextView tvBookWordCount;
    @BindView(R.id.tv_book_author)
    TextView tvBookAuthor;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.layout1)
    RelativeLayout layout1;
    @BindView(R.id.btn_read)
    DrawableCenterTextView btnRead;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.btn_download)
    DrawableCenterTextView btnDownload;
    @BindView(R.id.btn_add_shelf)
    DrawableCenterTextView btnAddShelf;
    @BindView(R.id.etv_book_detail)
    ExandableTextView etvBookDetail;
    @BindView(R.id.group_labels)
    LabelWrapLayout groupLabels;
    @BindView(R.id.ll_recommend_list)
    LinearLayout llRecommendList;
    @BindView(R.id.ll_recommend_books)
    LinearLayout llRecommendBooks;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    private int bookId;
    private String bookName;
    /**
     * Last absolute app bar offset handled. It starts at -1, so the first callback always applies
     * icons, even at offset 0.
     */
    private int lastOffset = -1;
    /**
     * Null until cached or network data is bound. onViewClick ignores clicks while it is null, and
     * showVipTip reads it without a check, so that method is only reached through bindBookInfo.
     */
    private GGFullBookInfo bookInfo;
    private LoadingHelper loadingHelper;
    /**
     * Read once in initView. When it is null, the VIP tip's visibility is left as laid out, and
     * the discount link shows the login toast.
     */
    private GGUserInfo userInfo;
    /**
     * Holds both network subscriptions so onDestroy can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The "bookid" key must match the one initView reads, or the page loads book 0.
     */
    public static void open(Context context, int bookId) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra("bookid", bookId);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added because the caller may be a non-activity context. The extra
     * boolean "push" is also set.
     */
    public static void openFromPush(Context context, int bookId) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bookid", bookId);
        intent.putExtra("push", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        translucentStatusBar = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_detail;
    }

    @Override
    public void initView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        // A missing extra gives 0, which is then passed to the cache lookup and to both requests.
        bookId = getIntent().getIntExtra("bookid", 0);
        userInfo = UserManager.getInstance().getUserInfo();
        loadingHelper = new LoadingHelper(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the share item has an action, and true is returned for every item so the click
        // counts as handled.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_share:
                        BookDetailActivity.this.share(1, new String[]{String.valueOf(bookId)});
                        break;
                }
                return true;
            }
        });
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The offset is 0 when fully expanded and grows negative while collapsing.
                // Repeated equal values return early, so the drawables are not reset on every
                // scroll frame.
                int abs = Math.abs(offset);
                if (abs == lastOffset) return;
                // The style flips at half the scroll range. With a range of 400, abs 200 or more
                // gives the collapsed look with the book name as title, and 199 or less gives the
                // expanded look.
                if (abs >= appBarLayout.getTotalScrollRange() / 2) {
                    //collapsed
                    toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.topview_item_back_blue));
                    // getItem(0) takes the first item of the menu inflated from menu_book_detail
                    // as the share entry.
                    toolbar.getMenu().getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_share));
                    collapsingToolbar.setTitle(bookName);
                    collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.topview_text_color));
                } else {
                    //expanded
                    try {
                        // Any exception in this branch, such as getItem(0) on a menu not yet
                        // inflated, is swallowed. lastOffset is still updated below.
                        collapsingToolbar.setTitle("");
                        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.topview_item_back));
                        toolbar.getMenu().getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_share_white));
                    } catch (Exception e) {
                    }
                }
                lastOffset = abs;
            }
        });
        // Falls back to 0 if the reflective lookup fails, which leaves the toolbar without extra
        // top padding.
        int statusBarHeight = getStatusBarHeight();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTransparentStatusBar();
            // Padding and height are both grown by the status bar height so the toolbar content
            // sits below the transparent bar. For example, 42dp at density 3 is 126px, plus a 72px
            // bar gives 198px.
            toolbar.setPadding(0, statusBarHeight, 0, 0);
            toolbar.getLayoutParams().height = dpToPx(42) + statusBarHeight;
        }
        // The cache is read first for an immediate display, then both requests start. The loading
        // view is shown even after cached data is bound, and only loadBookInfo's callbacks dismiss
        // it.
        loadLocalBook(bookId);
        loadBookInfo(bookId);
        loadRelativeBooks(bookId);
        loadingHelper.show();
    }

    private void bindBookInfo(GGFullBookInfo bookInfo) {
        // Stored on the field so click handling and showVipTip see the latest data.
        this.bookInfo = bookInfo;
        int status = bookInfo.getStatus();
        bookName = bookInfo.getBookName();
        tvBookName.setText(bookName);

        String url = bookInfo.getImageSrc();
        // The URL is recorded only when it is non-empty. The record key is the book id converted
        // to a string.
        if (!TextUtils.isEmpty(url)) {
            AppConfig.recordImageUrl(url);
            BookRecordManager.getInstance().saveImageSrc(bookId + "", url, 6);
        }
        LogUtil.debug("url:" + url);
        // The cover is loaded as a Bitmap into a custom target so the same bitmap fills the cover
        // view and is passed to ImageUtils.setBackground for the header background.
        Glide.with(this)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                        ivBookCover.setImageBitmap(bitmap);
                        ImageUtils.setBackground(bitmap, layoutTop);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        if (e != null) {
                            LogUtil.debug(e.getMessage());
                        }
                    }
                });

        // A non-empty description gets the source appended after a blank line. An empty one falls
        // back to a fixed string resource without the source.
        if (!TextUtils.isEmpty(bookInfo.getDetail())) {
            String detail = bookInfo.getDetail()
                    + " \n\n来源：" + bookInfo.getSource();
            etvBookDetail.setCollapsibleText(detail, 5);
        } else {
            etvBookDetail.setText(getString(R.string.bookintroductionview_16));
        }
        showPv(bookInfo.getPv());
        showWordCount(bookInfo.getWordsum());
        tvBookAuthor.setText(bookInfo.getAuthor());
        tvMenu.setText(bookInfo.getNewestName());

        // Status 1 shows the serial tag and status 2 hides it. Any other value leaves both the tag
        // and the status text unchanged from the previous bind.
        if (status == 1) {
            ivBookTypeTagLeft.setVisibility(View.VISIBLE);
            ivBookTypeTagLeft.setImageResource(R.drawable.mb_book_serial);
            tvBookStatus.setText(getResources().getString(R.string.bookintroductionview_4));
        } else if (status == 2) {
            ivBookTypeTagLeft.setVisibility(View.GONE);
            tvBookStatus.setText(getResources().getString(R.string.bookintroductionview_5));
        }

        // Free books get the free tag and free price text. Paid books hide the right tag unless
        // specialact is 1.
        if (bookInfo.isBookFree()) {
            ivBookTypeTagRight.setVisibility(View.VISIBLE);
            ivBookTypeTagRight.setImageResource(R.drawable.mb_book_recom_book_feellaby);
            tvBookPrice.setText(getString(R.string.bookintroductionview_2));
        } else {
            ivBookTypeTagRight.setVisibility(View.GONE);
            if (bookInfo.getSpecialact() == 1) {
                ivBookTypeTagRight.setVisibility(View.VISIBLE);
                ivBookTypeTagRight.setImageResource(R.drawable.mb_book_recom_book_special);
                tvPriceSpecialBefore.setVisibility(View.VISIBLE);
                tvPriceSpecialAfter.setVisibility(View.VISIBLE);
                // The special price is cast to int, dropping the fraction, so 9.9 shows as "9".
                // The original total price goes through strikeThrough.
                showSpecialPrice(bookInfo.getAllPrice() + getResources().getString(R.string.guli),
                        ((int) (bookInfo.getSpecialprice())) + getResources().getString(R.string.guli));
            } else {
                tvPriceSpecialBefore.setVisibility(View.GONE);
                tvPriceSpecialAfter.setVisibility(View.GONE);
            }
            // This runs after showSpecialPrice, so it replaces the text showSpecialPrice put into
            // tvBookPrice with the unit price.
            tvBookPrice.setText(bookInfo.getUnitPrice() + getResources().getString(R.string.bookintroductionview_7));
        }
        // These run after this.bookInfo is assigned, because showVipTip reads the field, not the
        // parameter.
        showLabels(bookInfo.getTagList());
        showVipTip();
        updateAddShelfButton();
    }

    /*显示点击*/
    private void showPv(int views) {
        // Counts above 10000 are shown in units of ten thousand using integer division, so 25800
        // gives 2 with the bookintroductionview_8 suffix. Exactly 10000 is shown as the raw
        // number.
        if (views > 10000) {
            int inInt = views / 10000;
            tvPv.setText(inInt + getResources().getString(R.string.bookintroductionview_8));
        } else {
            tvPv.setText(views + getResources().getString(R.string.bookintroductionview_9));
        }
    }

    /*显示书籍字数*/
    public void showWordCount(int wordCount) {
        // Same split as showPv: 153000 words shows as 15 with one suffix, and 9800 shows raw with
        // the other.
        if (wordCount > 10000) {
            int inInt = wordCount / 10000;
            tvBookWordCount.setText(inInt + getResources().getString(R.string.bookintroductionview_11));
        } else {
            tvBookWordCount.setText(wordCount + getResources().getString(R.string.bookintroductionview_12));
        }
    }

    /*添加删除线*/
    public SpannableString strikeThrough(String price) {
        // The whole string gets both a red foreground and a strikethrough. An empty price produces
        // zero-length spans.
        SpannableString spannableString = new SpannableString(price);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color._FFFF5953));
        spannableString.setSpan(foregroundColorSpan,
                0, price.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StrikethroughSpan(),
                0, price.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Makes both special-price views visible itself, then writes the struck original price and the
     * plain special price.
     */
    private void showSpecialPrice(String price1, String price2) {
        tvPriceSpecialBefore.setVisibility(View.VISIBLE);
        tvPriceSpecialAfter.setVisibility(View.VISIBLE);
        tvBookPrice.setText(getResources().getString(R.string.bookintroductionview_13));
        tvPriceSpecialBefore.setText(strikeThrough(price1));
        tvPriceSpecialAfter.setText(price2);
    }

    /**
     * 显示推荐的标签
     */
    private void showLabels(String labels[]) {
        // Old labels are removed first, so the second bind after the cache bind does not duplicate
        // them.
        groupLabels.removeAllViews();
        AppLogger appLogger = AppLogger.getInstance();
        if (labels != null && labels.length > 0) {
            groupLabels.setVisibility(View.VISIBLE);
            for (String label : labels) {
                // At most 18 labels are added. The loop keeps running but skips the rest.
                if (groupLabels.getChildCount() < 18) {
                    LabelItemView labelView = new LabelItemView(this);
                    labelView.setTextViewBackground(appLogger.getLabelBackground(label));
                    labelView.setLabe(label);
                    labelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The label is read back from the clicked view, so each listener does
                            // not depend on the loop variable.
                            LabelItemView tempView = (LabelItemView) v;
                            FeedSearchActivity.start(tempView.getLabe(), BookDetailActivity.this);
                        }
                    });
                    groupLabels.addView(labelView);
                }
            }
        } else {
            groupLabels.setVisibility(View.GONE);
        }
    }

    /**
     * 显示vip信息
     */
    private void showVipTip() {
        // The tip is hidden for VIP users or free books. Otherwise VIP books show the VIP message,
        // and other books show the formatted getVipDiscount value.
        if (userInfo != null) {
            if (userInfo.isVipUser() || bookInfo.isBookFree()) {
                tvVipTip.setVisibility(View.GONE);
            } else {
                tvVipTip.setVisibility(View.VISIBLE);
                if (bookInfo.isVipBook()) {
                    tvVipTip.setText(getString(R.string.vip_book_discount_msg));
                } else {
                    tvVipTip.setText(getString(R.string.vip_user_discount_msg,
                            String.valueOf(bookInfo.getVipDiscount())));
                }
            }
        }
        // VIP books take over the left tag with the VIP corner, overriding whatever status set
        // there earlier in bindBookInfo.
        if (bookInfo.isVipBook()) {
            ivBookTypeTagLeft.setVisibility(View.VISIBLE);
            ivBookTypeTagLeft.setImageResource(R.drawable.ico_book_vip_corner);
        }
    }

    /**
     * 更新加入书架按钮
     */
    public void updateAddShelfButton() {
        // The text changes only when a record exists and its type is not 8. The button is never
        // switched back here.
        BookRecord record = BookRecordManager.getInstance().getRecord(bookId);
        if (record != null && record.type != 8) {
            btnAddShelf.setText(R.string.bookintroductionview_6);
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.btn_read, R.id.btn_download, R.id.btn_add_shelf, R.id.layout2,
            R.id.tv_book_author, R.id.tv_vip_discount_msg})
    public void onViewClick(View v) {
        // Clicks do nothing until book data is bound, whether from the cache or the network.
        if (bookInfo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_read:
                PlayPageLauncher.openBook(this, bookId, bookInfo.getBookName(),
                        4009, 1);
                break;
            case R.id.btn_download:
                // The download manager is initialised on every click before the download starts.
                DownloadManager.getInstance().init(this);
                DownloadManager.getInstance().download(bookId, bookInfo.getBookName());
                // Downloading also adds the book to the shelf, and the button is then refreshed
                // from the stored record.
                PlayPageLauncher.addToShelf(this, bookId, bookInfo.getBookName());
                updateAddShelfButton();
                break;
            case R.id.btn_add_shelf:
                PlayPageLauncher.addToShelf(this, bookId, bookInfo.getBookName());
                updateAddShelfButton();
                break;
            case R.id.layout2:
                BookMenuActivity.start(this, bookId, bookName);
                break;
            case R.id.tv_book_author:
                String authorName = bookInfo.getAuthor();
                if (!TextUtils.isEmpty(authorName)) {
                    FeedSearchActivity.start(authorName, BookDetailActivity.this);
                }
                break;
            case R.id.tv_vip_discount_msg:
                // The user's VIP page URL only decides whether this branch runs. The page opened
                // is the fixed URL set below.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getVipPageUrl())) {
                    //进入VIP购买页面
                    Intent vipRechargeIntent = new Intent(this, RechargeActivity.class);
                    vipRechargeIntent.putExtra(RechargeActivity.EXTRA_URL, "http://books.example/webApp/vip/index.html");
                    startActivity(vipRechargeIntent);
                } else {
                    ToastUtils.show(this, "请先登录");
                }
                break;
            default:
                break;
        }
    }

    public void setTransparentStatusBar() {
        // On Lollipop and later, the translucent flag is cleared and the layout extends under the
        // status bar with light-bar flags. The bar then draws its own background in color 0 (fully
        // transparent). On KitKat, only the translucent flag is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    // reads the system status bar height through the internal dimen resource
    public int getStatusBarHeight() {
        int result = 0;
        try {
            // The reflective lookup yields the internal dimen resource id. toString plus parseInt
            // turns the field value into an int, which is then resolved to pixels with this
            // activity's resources.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_book_detail, menu);
        return true;
    }

    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // The system display metrics are used, and adding 0.5 rounds to the nearest pixel. For
        // example, 42dp at density 2.75 is 115.5, which becomes 116.
        return (int) (dp * density + 0.5f);
    }

    // 将相关推荐的视图添加进去
    public void showRecommendBooks(List<GGSimpleBookInfo> dataList) {
        // Earlier recommendations are cleared first. A null list leaves the section empty, and
        // each entry adds one RecommendBookView in list order.
        if (llRecommendList.getChildCount() > 0) {
            llRecommendList.removeAllViews();
        }
        if (dataList != null) {
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                GGSimpleBookInfo info = dataList.get(i);
                RecommendBookView bookView = new RecommendBookView(this);
                bookView.setBookInfo(info);
                llRecommendList.addView(bookView);
            }
        }

    }

    private void loadLocalBook(int bookid) {
        // A cache miss leaves bookInfo null, so the page stays blank and clicks are ignored until
        // the network result arrives.
        bookInfo = BookCache.getInstance().get(bookid);
        if (bookInfo != null) {
            bindBookInfo(bookInfo);
        }
    }

    private void loadRelativeBooks(int bookId) {
        // Errors are only logged, leaving the recommendation list empty or as previously filled.
        disposables.add(Http.http.createApi(UserRequest.class)
                .getRelativeBookList(bookId, 1, 10, RequestImpl.buildRelativeBook())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<GGSimpleBookInfo>>() {
                    @Override
                    public void accept(List<GGSimpleBookInfo> dataList) throws Exception {
                        showRecommendBooks(dataList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        LogUtil.error(e);
                    }
                }));
    }

    private void loadBookInfo(int bookid) {
        disposables.add(Http.http.createApi(UserRequest.class)
                .getBookInfo(bookid, RequestImpl.buildBookInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GGFullBookInfo>() {
                    @Override
                    public void accept(GGFullBookInfo bookInfo) throws Exception {
                        LogUtil.debug(bookInfo);
                        // The cache is updated before binding, so the next open of this book shows
                        // this data immediately.
                        BookCache.getInstance().put(bookInfo);
                        bindBookInfo(bookInfo);
                        loadingHelper.dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        LogUtil.error(e);
                        // On failure, the loading view is dismissed and the error message is
                        // toasted. Any cached data already bound stays on screen.
                        loadingHelper.dismiss();
                        ToastUtils.show(BookDetailActivity.this, e.getMessage());
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes the pending requests so their callbacks cannot touch views after the
        // activity is destroyed.
        disposables.clear();
        super.onDestroy();
    }
}
