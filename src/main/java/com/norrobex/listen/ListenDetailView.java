/*
 * Builds the detail screen for a listen book as a FrameLayout. The constructor inflates the
 * layout, binds the views and shows a loading indicator. It fills the header straight away from
 * BookCache when a copy exists, then starts two network requests whose results are delivered on
 * the main thread. The book-info result refreshes the cache, rebinds the header, stores a
 * ListenBookInfo row if none exists and hides the indicator; the recommendation result rebuilds a
 * grid with three books per row. The shared bookInfo field gates the header click handlers, and
 * every pending request is held in one CompositeDisposable.
 */
package com.norrobex.listen;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norrobex.BaseActivity;
import com.norrobex.account.UserManager;
import com.norrobex.AppConfig;
import com.norrobex.record.BookRecord;
import com.norrobex.record.BookRecordManager;
import com.norrobex.util.ScreenUtil;
import com.norrobex.util.ToastUtils;
import com.norrobex.view.LabelWrapLayout;
import com.norrobex.view.NetFailShowView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import jb.activity.mbook.R;
import jb.activity.mbook.cache.BookCache;
import jb.activity.mbook.data.ListenBookRepository;
import jb.activity.mbook.bean.ListenBookInfo;
import jb.activity.mbook.bean.book.GGFullBookInfo;
import jb.activity.mbook.bean.book.GGSimpleBookInfo;
import jb.activity.mbook.bean.user.GGUserInfo;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.feed.FeedSearchActivity;
import jb.activity.mbook.ui.widget.ExandableTextView;
import jb.activity.mbook.utils.LoadingHelper;
import jb.activity.mbook.utils.log.LogUtil;
import jb.activity.mbook.utils.PlayPageLauncher;

/**
 * Implements View.OnClickListener only for the recommendation cells created in bindRecommendBooks;
 * the author text and the two buttons reach onViewClick through the ButterKnife binding instead.
 */
public class ListenDetailView extends FrameLayout implements View.OnClickListener {
    @BindView(R.id.iv_book_cover)
    ImageView ivBookCover;
    @BindView(R.id.iv_book_type_tag_left)
    ImageView ivBookTypeTagLeft;
    @BindView(R.id.iv_book_type_tag_right)
    ImageView ivBookTypeTagRight;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_author)
    TextView tvBookAuthor;
    @BindView(R.id.tv_book_speaker)
    TextView tvBookSpeaker;
    @BindView(R.id.tv_book_price)
    TextView tvBookPrice;
    @BindView(R.id.tv_book_status)
    TextView tvBookStatus;
    @BindView(R.id.btn_add_shelf)
    Button btnAddShelf;
    @BindView(R.id.btn_read)
    Button btnRead;
    @BindView(R.id.etv_book_detail)
    ExandableTextView etvBookDetail;
    @BindView(R.id.group_labels)
    LabelWrapLayout groupLabels;
    @BindView(R.id.ll_recommend_books)
    LinearLayout llRecommendBooks;
    @BindView(R.id.ll_recommend_list)
    LinearLayout llRecommendList;
    @BindView(R.id.netFailView)
    NetFailShowView netFailShowView;
    @BindView(R.id.ll_label)
    LinearLayout llLabel;

    private GGUserInfo mUserInfo;
    /**
     * Null until either the cache or the network supplies the book; onViewClick ignores every tap
     * while it is null, so the header buttons do nothing during a cold load.
     */
    private GGFullBookInfo bookInfo;
    private BaseActivity activity;
    private int bookId;
    private ListenIntroView introView;
    /**
     * Holds the list most recently passed to bindRecommendBooks with a non-null value; onClick
     * indexes into it with the tag stored on each cell.
     */
    private List<GGSimpleBookInfo> recommendBooks;
    /**
     * Passed unchanged to PlayPageLauncher.openPlayPage; it stays null unless setFirstUrl is
     * called before the read button is tapped.
     */
    private String firstUrl;
    private LoadingHelper loadingHelper;
    /**
     * Assigned as the constructor's last step; bindRecommendBooks needs it, and this works because
     * results observed on AndroidSchedulers.mainThread are posted to the main looper and so arrive
     * after the constructor returns.
     */
    private LayoutInflater inflater;
    /**
     * Collects both request subscriptions so they can be disposed together in
     * onDetachedFromWindow.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ListenDetailView(BaseActivity activity, int bookId, ListenIntroView introView) {
        super(activity);
        this.activity = activity;
        this.bookId = bookId;
        this.introView = introView;
        // initView must run first because the cache path below binds data into the ButterKnife
        // fields, which exist only after binding.
        initView();
        loadBookFromCache(bookId);
        // The network request runs even when the cache supplied the book, so the header may be
        // bound twice, first with the cached copy and then with the fresh one.
        loadBookInfo(bookId);
        loadRecommendBooks(bookId);
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Reads the current user, inflates the layout into this view, binds the annotated fields and
     * shows the loading indicator that loadBookInfo hides on both success and failure.
     */
    private void initView() {
        mUserInfo = UserManager.getInstance().getUserInfo();
        loadingHelper = new LoadingHelper(activity);
        try {
            View v = LayoutInflater.from(activity).inflate(R.layout.mvp_layout_listen_detail, this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        ButterKnife.bind(this);
        loadingHelper.show();
    }

    /**
     * Copies a full book record into the header views and the title bar. It is called from both
     * the cache path and the network path, so every step here must give the right result when run
     * twice with different data.
     */
    private void bindBookInfo(GGFullBookInfo item) {
        bookInfo = item;
        setBookName(item.getBookName());
        //设置标题书名
        introView.setTitleName(item.getBookName());
        //判断连载还是完结
        int isfinish = item.getStatus();
        //  封面图
        String imgUrl = item.getImageSrcHD();
        // A non-empty HD cover URL is saved in AppConfig and on the shelf record for this id; the
        // Glide load below runs even when the URL is empty.
        if (!TextUtils.isEmpty(imgUrl)) {
            AppConfig.saveCoverUrl(imgUrl);
            BookRecordManager.getInstance().updateCover("" + bookId, imgUrl, 19);
        }
        Glide.with(activity).load(imgUrl).into(ivBookCover);
        //  描述
        if (!TextUtils.isEmpty(item.getDetail())) {
            String detail = item.getDetail();
            // Descriptions are set through setCollapsibleText with 5 as the second argument; an
            // empty or null detail falls back to a fixed string resource instead.
            etvBookDetail.setCollapsibleText(detail, 5);
        } else {
            etvBookDetail.setText(activity.getString(R.string.bookintroductionview_16));
        }

        //  按钮
        btnRead.setVisibility(VISIBLE);

        //有声书作者
        tvBookAuthor.setText(item.getAuthor() + " [著]");
        //有声书主播
        tvBookSpeaker.setText(item.getAnchor_name() + " [播]");
        //有声书价格
        tvBookPrice.setText(item.getUnitPrice() + "元/集");

        //完本连载
        if (isfinish == 1) {
            // Status 1 shows the left tag with the serial drawable and one status string, and
            // status 2 hides the tag and shows another string; any other status leaves both views
            // unchanged.
            ivBookTypeTagLeft.setVisibility(VISIBLE);
            ivBookTypeTagLeft.setImageResource(R.drawable.mb_book_serial);
            tvBookStatus.setText(getResources().getString(R.string.bookintroductionview_4));
        } else if (isfinish == 2) {
            ivBookTypeTagLeft.setVisibility(GONE);
            tvBookStatus.setText(getResources().getString(R.string.bookintroductionview_5));
        }
        // Re-checks the shelf record so the add button matches this book each time the header is
        // bound.
        refreshShelfButton();
    }

    /**
     * 设置书名
     *
     * @param title
     */
    public void setBookName(String title) {
        // A null or empty title returns early and leaves the previously shown name in place.
        if (TextUtils.isEmpty(title))
            return;
        float screenDensity = ScreenUtil.density;
        int mScreenWidth = activity.getResources().getDimensionPixelSize(R.dimen.bookIntro_cover_w);
        int mMarginLeft = activity.getResources().getDimensionPixelSize(R.dimen.bookIntroCoverMarginLeft);
        tvBookName.setText(title);
    }

    public void setFirstUrl(String firstUrl) {
        this.firstUrl = firstUrl;
    }

    /**
     * Switches the add button to its added text and background and makes it unclickable when a
     * record exists whose type is not 20. Nothing here switches it back, so once disabled it stays
     * that way for the life of this view.
     */
    public void refreshShelfButton() {
        BookRecord record = BookRecordManager.getInstance().getRecord(bookId);
        if (record != null && record.type != 20) {
            btnAddShelf.setText(R.string.bookintroductionview_6);
            btnAddShelf.setBackgroundResource(R.drawable.mb_book_introduction_page_added_button_shape);
            btnAddShelf.setClickable(false);
        }
    }
    /**
     * Handles taps on the author text, the add-to-shelf button and the read button; all of them
     * are ignored until bookInfo has been set.
     */
    @OnClick({R.id.tv_book_author, R.id.btn_add_shelf, R.id.btn_read})
    public void onViewClick(View view) {
        if (bookInfo == null) return;
        switch (view.getId()) {
            case R.id.tv_book_author:
                // Tapping the author starts a feed search for the author's name; an empty name
                // does nothing.
                String author = bookInfo.getAuthor();
                if (!TextUtils.isEmpty(author))
                    FeedSearchActivity.start(author, getContext());
                break;
            case R.id.btn_read:
                // Logs an analytics event and then opens the play page with this book id, the name
                // and firstUrl.
                MobclickAgent.onEvent(activity, "into_playpage", "from_vbook_detail_listen");
                PlayPageLauncher.openPlayPage(activity, bookId, bookInfo.getBookName(), firstUrl);
                break;
            case R.id.btn_add_shelf:
                MobclickAgent.onEvent(activity, "voicebook_add_shelf", "from_vbook_detail");
                PlayPageLauncher.addToShelf(activity, bookId, bookInfo.getBookName());
                // refreshShelfButton runs right after addToShelf so that the button changes state
                // if a qualifying record now exists for the book.
                refreshShelfButton();
                break;
        }
    }

    /**
     * Rebuilds the recommendation rows from scratch. A null list only clears the existing rows and
     * keeps the previous recommendBooks reference, which onClick no longer reaches because those
     * cells are gone.
     */
    public void bindRecommendBooks(List<GGSimpleBookInfo> recommendBooks) {
        if (llRecommendList.getChildCount() > 0) {
            llRecommendList.removeAllViews();
        }
        if (recommendBooks != null) {
            this.recommendBooks = recommendBooks;
            int size = recommendBooks.size();
            //每行三本书
            int line = size % 3 == 0 ? size / 3 : size / 3 + 1;
            for (int i = 0; i < line; i++) {
                View itemView = inflater.inflate(R.layout.mvp_layout_feed_listen_3_h_item, null);
                View part1 = itemView.findViewById(R.id.ll_book_1);
                View part2 = itemView.findViewById(R.id.ll_book_2);
                View part3 = itemView.findViewById(R.id.ll_book_3);
                // Row i covers list positions i*3 to i*3+2, and a cell past the end of the list is
                // hidden. In the 7-book case the third row shows position 6 in its first cell and
                // hides the other two.
                int index = i * 3;
                if (index < size) {
                    GGSimpleBookInfo simpleBookInfo = recommendBooks.get(index);
                    part1.setVisibility(VISIBLE);
                    // The list position stored as the tag is how onClick finds the tapped book, so
                    // the tag must stay in step with recommendBooks.
                    part1.setTag(index);
                    part1.setOnClickListener(this);
                    ImageView coverImg = (ImageView) itemView.findViewById(R.id.iv_feed_book_cover1);
                    TextView bookName = (TextView) itemView.findViewById(R.id.tv_feed_book_name1);
                    TextView bookContent = (TextView) itemView.findViewById(R.id.tv_feed_book_content1);
                    ImageView lineText = (ImageView) itemView.findViewById(R.id.icon_listen1);

                    Glide.with(activity).load(simpleBookInfo.getImageSrc()).placeholder(R.drawable.ic_bookcover_default_skin_02).into(coverImg);
                    bookContent.setText(simpleBookInfo.getAuthor());
                    bookName.setText(simpleBookInfo.getBookName());


                } else {
                    part1.setVisibility(GONE);
                }
                index += 1;
                if (index < size) {
                    GGSimpleBookInfo simpleBookInfo = recommendBooks.get(index);
                    part2.setTag(index);
                    part2.setOnClickListener(this);
                    ImageView coverImg = (ImageView) itemView.findViewById(R.id.iv_feed_book_cover2);
                    TextView bookName = (TextView) itemView.findViewById(R.id.tv_feed_book_name2);
                    TextView bookContent = (TextView) itemView.findViewById(R.id.tv_feed_book_content2);
                    ImageView lineText = (ImageView) itemView.findViewById(R.id.icon_listen2);

                    Glide.with(activity).load(simpleBookInfo.getImageSrc()).placeholder(R.drawable.ic_bookcover_default_skin_02).into(coverImg);
                    bookContent.setText(simpleBookInfo.getAuthor());
                    bookName.setText(simpleBookInfo.getBookName());
                    part2.setVisibility(VISIBLE);
                } else {
                    part2.setVisibility(GONE);
                }
                index += 1;
                if (index < size) {
                    GGSimpleBookInfo simpleBookInfo = recommendBooks.get(index);
                    part3.setTag(index);
                    part3.setOnClickListener(this);
                    ImageView coverImg = (ImageView) itemView.findViewById(R.id.iv_feed_book_cover3);
                    TextView bookName = (TextView) itemView.findViewById(R.id.tv_feed_book_name3);
                    TextView bookContent = (TextView) itemView.findViewById(R.id.tv_feed_book_content3);
                    ImageView lineText = (ImageView) itemView.findViewById(R.id.icon_listen3);

                    Glide.with(activity).load(simpleBookInfo.getImageSrc()).placeholder(R.drawable.ic_bookcover_default_skin_02).into(coverImg);
                    bookContent.setText(simpleBookInfo.getAuthor());
                    bookName.setText(simpleBookInfo.getBookName());
                    part3.setVisibility(VISIBLE);
                } else {
                    part3.setVisibility(GONE);
                }
                // Rows are appended in order, so the visual order matches the list order.
                llRecommendList.addView(itemView);

            }
        }


    }


    /**
     * Fills the header from a cached copy, if one exists, before the network answer arrives; the
     * loading indicator stays visible until loadBookInfo finishes.
     */
    private void loadBookFromCache(int bookId) {
        bookInfo = BookCache.getInstance().get(bookId);
        if (bookInfo != null) {
            bindBookInfo(bookInfo);
        }
    }


    /**
     * Requests the related books for this id and binds them on the main thread; errors are only
     * logged, so any rows already shown remain.
     */
    private void loadRecommendBooks(int bookId) {
        disposables.add(Http.http.createApi(UserRequest.class)
                .getRelativeBookList(bookId, 1, 10, RequestImpl.buildRelativeListen())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<GGSimpleBookInfo>>() {
                    @Override
                    public void accept(List<GGSimpleBookInfo> gGSimpleBookInfos) throws Exception {
                        bindRecommendBooks(gGSimpleBookInfos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.error(throwable);
                    }
                }));
    }

    /**
     * On success the response is cached, bound, saved to the listen repository and the indicator
     * is hidden. On error the indicator is hidden and the throwable's message is shown as a toast,
     * leaving any cached header in place.
     */
    private void loadBookInfo(int bookId) {
        disposables.add(Http.http.createApi(UserRequest.class).getBookInfo(bookId, RequestImpl.buildBookInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GGFullBookInfo>() {
                    @Override
                    public void accept(GGFullBookInfo gGFullBookInfo) throws Exception {
                        onBookInfoLoaded(gGFullBookInfo);
                    }

                    public void onBookInfoLoaded(GGFullBookInfo item) throws Exception {
                        LogUtil.debug(item);
                        // Caching before binding lets a later detail view for the same id start
                        // from this copy through loadBookFromCache.
                        BookCache.getInstance().put(item);
                        bindBookInfo(item);
                        saveBookInfo(item);
                        loadingHelper.dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    public void onError(Throwable throwable) throws Exception {
                        LogUtil.error(throwable);
                        loadingHelper.dismiss();
                        ToastUtils.show(activity, throwable.getMessage());

                    }
                }));
    }


    /**
     * Inserts a ListenBookInfo only when the repository has none for this id, so an existing row
     * is never updated here; the author's name is written to both the artist and the author
     * fields.
     */
    private void saveBookInfo(GGFullBookInfo bookInfo) {
        ListenBookInfo listenBookInfo = ListenBookRepository.getInstance().find((int) bookInfo.getBookId());
        if (listenBookInfo == null) {
            listenBookInfo = new ListenBookInfo();
            listenBookInfo.setArtist(bookInfo.getAuthor());
            listenBookInfo.setAuthor(bookInfo.getAuthor());
            listenBookInfo.setBookId(bookInfo.getBookId());
            listenBookInfo.setCoverUrl(bookInfo.getImageSrcHD());
            listenBookInfo.setIntro(bookInfo.getDetail());
            listenBookInfo.setBookName(bookInfo.getBookName());
            ListenBookRepository.getInstance().insert(listenBookInfo);

        }


    }


    /**
     * Opens the introduction screen for the tapped recommendation, using the index stored as the
     * cell's tag. The tag and recommendBooks are both set in the same bindRecommendBooks call, so
     * the index matches the list that built the cell.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_book_1:
            case R.id.ll_book_2:
            case R.id.ll_book_3:
                Integer index = (Integer) view.getTag();
                GGSimpleBookInfo simpleBookInfo = recommendBooks.get(index);
                // A null entry in the list is skipped without logging or navigating.
                if (simpleBookInfo == null) return;
                // The analytics event carries the list position as its label.
                MobclickAgent.onEvent(activity, "vbook_detail_click_hot_recommend", "" + index);
                int bookId = simpleBookInfo.getBookId();
                ListenIntroductionActivity.startIntroduction(activity, bookId);
                break;
        }
    }

    public void onLoadComplete() {    }


    public void setBookSize(int l) {    }

    /**
     * Pending requests are disposed only when the activity is finishing or changing configuration;
     * after a plain detach they keep running, and their callbacks can still update this view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (activity.isFinishing() || activity.isChangingConfigurations()) {
            disposables.clear();
        }
    }
}
