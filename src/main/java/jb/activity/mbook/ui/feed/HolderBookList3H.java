/*
 * Builds a horizontally paged shelf of books. bind splits the feed's book list into pages of
 * three, inflates one screen-wide page per group into the scroll view's container, and sizes the
 * indicator to the page count. A scroll listener maps the scroll offset to a page index for the
 * indicator. onClick reads each slot's tag as an index into bookList, which bind replaces whenever
 * it gets at least one book, and opens either the book detail or the listen introduction screen.
 */
package jb.activity.mbook.ui.feed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norrobex.listen.ListenIntroductionActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.book.GGFullBookInfo;
import jb.activity.mbook.bean.main.FeedDataBean;
import jb.activity.mbook.ui.book.BookDetailActivity;
import jb.activity.mbook.ui.widget.GGHorizontalScrollView;
import jb.activity.mbook.ui.widget.indicator.Indicator;
import jb.activity.mbook.utils.DisplayUtils;
import jb.activity.mbook.utils.log.LogUtil;

public class HolderBookList3H extends BaseFeedHolder<FeedDataBean> {


	@BindView(R.id.tv_feed_item3h_title)
	TextView tv_feed_item3h_title;
	@BindView(R.id.feed_book_h_scroll_view)
	GGHorizontalScrollView feed_book_h_scroll_view;
	@BindView(R.id.ll_book_h_content)
	LinearLayout ll_book_h_content;
	@BindView(R.id.feed_book_indicator)
	Indicator feed_book_indicator;


	/**
	 * Books of the last non-empty bind; onClick indexes into it with slot tags, so it has to match
	 * the pages currently shown.
	 */
	private List<GGFullBookInfo> bookList = new ArrayList<>();

	private LayoutInflater inflater;

	/**
	 * Page width in pixels, the full screen width, used both to size every page and to turn scroll
	 * offsets back into page numbers.
	 */
	private int itemWidth;

	public HolderBookList3H(Activity activity, View view) {
		super(activity, view);
		this.inflater = LayoutInflater.from(activity);
		this.itemWidth = (int) DisplayUtils.getScreenWidth(activity);
	}

	@Override
	public void bind(FeedDataBean data) {
		super.bind(data);
		tv_feed_item3h_title.setText(data.getName());
		List<GGFullBookInfo> bookDataList = data.getBookData();

		// With no books the old pages are cleared; only the title is updated.
		if(bookDataList == null || bookDataList.size() == 0){
			ll_book_h_content.removeAllViews();
			return;
		}

		if (ll_book_h_content.getChildCount() > 0) { //添加前先清空列表
			ll_book_h_content.removeAllViews();
		}
		List<GGFullBookInfo> curBookList = new ArrayList<GGFullBookInfo>();
		bookList = bookDataList;
		int bookSize = bookDataList.size();

		int a1 = bookDataList.size() % 3;
		int a2 = bookDataList.size() / 3;

		// The page count is the book count divided by three, rounded up: 7 books give 1 + 2 = 3
		// pages, and the last page holds only book 6.
		int size = (bookDataList.size() % 3 == 0 ? 0 : 1) + (bookDataList.size()/3);

		LogUtil.log("book pager size=>" +size);
		LogUtil.log("book pager bookSize=>" +bookSize);
		LogUtil.log("book pager a1=>" +a1);
		LogUtil.log("book pager a2=>" +a2);

		View subView;
		GGFullBookInfo bookInfo;
		ImageView coverImg;
		TextView bookNameTxt;
		TextView descriptionTxt;
		View item1,item2,item3;

		// The scroll view's height is forced to 175 dp, the same height each page gets below, so
		// pages fill it vertically.
		ViewGroup.LayoutParams layoutParams =  feed_book_h_scroll_view.getLayoutParams();
		if(layoutParams == null){
			layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DisplayUtils.dpToPx(175.0F));
		}else{
			layoutParams.height = DisplayUtils.dpToPx(175.0F);
		}

		feed_book_h_scroll_view.setLayoutParams(layoutParams);



		for (int i = 0; i < size; i++) {
			subView = inflater.inflate(R.layout.mvp_layout_feed_booklist_3_h_item, null);
			ViewGroup.LayoutParams layoutParams2 =  subView.getLayoutParams();

			// Inflating without a parent leaves the page's layout params unset, so this branch
			// normally builds new ones of screen width and 175 dp.
			if(layoutParams2 == null){
				layoutParams2 = new ViewGroup.LayoutParams(itemWidth,DisplayUtils.dpToPx(175.0F));
			}else{
				layoutParams2.height = DisplayUtils.dpToPx(175.0F);
				layoutParams2.width = itemWidth;
			}
			subView.setLayoutParams(layoutParams2);

			item1 = subView.findViewById(R.id.ll_book_1);
			item2 = subView.findViewById(R.id.ll_book_2);
			item3 = subView.findViewById(R.id.ll_book_3);


			// Slot n of page i shows book i*3+n when the list reaches that far and is hidden
			// otherwise; the index goes into the slot's tag for onClick.
			if(i * 3 < bookSize){
				int index = i * 3;
				bookInfo = bookDataList.get(index);
				item1.setVisibility(View.VISIBLE);

				item1.setTag(index);
				item1.setOnClickListener(this);

				coverImg = (ImageView) subView.findViewById(R.id.iv_feed_book_cover1);
				bookNameTxt = (TextView) subView.findViewById(R.id.tv_feed_book_name1);
				descriptionTxt = (TextView) subView.findViewById(R.id.tv_feed_book_content1);

				Glide.with(activity).load(bookInfo.getImageSrc()).placeholder(R.drawable.ic_bookcover_default_skin_02).into(coverImg);
				descriptionTxt.setText(bookInfo.getAuthor());
				bookNameTxt.setText(bookInfo.getBookName());
			} else {
				item1.setVisibility(View.GONE);
			}


			if(i * 3 + 1 < bookSize){
				bookInfo = bookDataList.get(i * 3 + 1);


				item2.setTag(i * 3 + 1);
				item2.setOnClickListener(this);

				coverImg = (ImageView) subView.findViewById(R.id.iv_feed_book_cover2);
				bookNameTxt = (TextView) subView.findViewById(R.id.tv_feed_book_name2);
				descriptionTxt = (TextView) subView.findViewById(R.id.tv_feed_book_content2);

				Glide.with(activity).load(bookInfo.getImageSrc()).placeholder(R.drawable.ic_bookcover_default_skin_02).into(coverImg);
				descriptionTxt.setText(bookInfo.getAuthor());
				bookNameTxt.setText(bookInfo.getBookName());

				item2.setVisibility(View.VISIBLE);
			}else{
				item2.setVisibility(View.GONE);
			}

			if(i * 3 + 2 < bookSize){
				bookInfo = bookDataList.get(i * 3 + 2);


				item3.setTag(i * 3 + 2);
				item3.setOnClickListener(this);

				coverImg = (ImageView) subView.findViewById(R.id.iv_feed_book_cover3);
				bookNameTxt = (TextView) subView.findViewById(R.id.tv_feed_book_name3);
				descriptionTxt = (TextView) subView.findViewById(R.id.tv_feed_book_content3);

				Glide.with(activity).load(bookInfo.getImageSrc()).placeholder(R.drawable.ic_bookcover_default_skin_02).into(coverImg);
				descriptionTxt.setText(bookInfo.getAuthor());
				bookNameTxt.setText(bookInfo.getBookName());

				item3.setVisibility(View.VISIBLE);
			} else {
				item3.setVisibility(View.GONE);
			}



			ll_book_h_content.addView(subView);
		}
		// One indicator mark per page added above, so an indicator position equals a page number.
		feed_book_indicator.setCount(ll_book_h_content.getChildCount());

		// The listener is set again on every bind, replacing the one from the previous bind.
		feed_book_h_scroll_view.setScrollViewListener(new GGHorizontalScrollView.ScrollListener() {
			@Override
			public void onScrolled(GGHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
				// Adding half a page width rounds to the nearest page: with itemWidth 1080, x =
				// 600 gives (600 + 540) / 1080 = 1, while x = 500 gives 0.
				int index = (x + itemWidth/2) / itemWidth;
				LogUtil.log("x=>" + x);
				LogUtil.log("index=>" + index);
				feed_book_indicator.setIndex(index);
			}
		});

	}


	@Override
	public void onClick(View v) {
		// 每个条目的tag值是书籍在列表中的位置，用于区分不同的子View
		Integer pos = (Integer) v.getTag();
		// The tag holds the position stored in bind, so the lookup hits the same list the page was
		// built from; a null entry ends the click.
		GGFullBookInfo fullBookInfo = bookList.get(pos);

		if (fullBookInfo == null) {
			return;
		}
		int sort = data.getSort();
		// The feed's sort value is appended to the event name, and the clicked position is sent as
		// the event label.
		MobclickAgent.onEvent(activity, "click_boutique_rank" + sort, "" + pos);

		long bookId = fullBookInfo.getBookId();
		// Books with isvideo 0 open the reading detail screen; any other value opens the listening
		// introduction.
		if (fullBookInfo.getIsvideo() == 0) { // 电子书
			BookDetailActivity.open(activity, (int) fullBookInfo.getBookId());
		} else {
			ListenIntroductionActivity.startIntroduction(activity, (int) fullBookInfo.getBookId());
		}
	}
}
