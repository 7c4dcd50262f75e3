/*
 * Shows a feed section as stacked rows of up to three books. bind splits the feed's book list into
 * groups of three, inflates a row for each group and fills its slots. onClick turns a slot's tag
 * back into an index in bookList and opens the matching book. When the container already holds
 * rows and the new list equals the stored one, bind keeps the existing rows instead of rebuilding
 * them.
 */
package jb.activity.mbook.ui.feed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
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
import jb.activity.mbook.utils.log.LogUtil;

public class HolderFeedList3HList extends BaseFeedHolder<FeedDataBean> {


	@BindView(R.id.tv_feed_item3h_list_title)
	TextView tv_feed_item3h_title;

	@BindView(R.id.ll_book_content)
	LinearLayout ll_book_content;


	/**
	 * Starts empty and is replaced by the list of each bind that rebuilds the rows, so it matches
	 * the rows whose slots onClick resolves.
	 */
	private List<GGFullBookInfo> bookList = new ArrayList<GGFullBookInfo>();

	private LayoutInflater inflater;

	public HolderFeedList3HList(Activity activity, View view) {
		super(activity, view);
		this.inflater = LayoutInflater.from(activity);
	}

	/**
	 * 判断数据是否相同
	 */
	public boolean isSameBookList(List<GGFullBookInfo> curBookList){
		// A null on either side or a size difference returns false without comparing elements;
		// otherwise the result is List.equals, which compares the books pairwise with their own
		// equals.
		if(bookList == null || curBookList == null || bookList.size() != curBookList.size()){
			return false;
		}

		return curBookList.equals(bookList);
	}

	@Override
	public void bind(FeedDataBean data) {
		super.bind(data);
		tv_feed_item3h_title.setText(data.getName());
		List<GGFullBookInfo> bookDataList = data.getBookData();

		if(bookDataList == null || bookDataList.size() == 0){
			ll_book_content.removeAllViews();
			return;
		}

		// The equality check runs only when rows exist, so the first bind and a bind right after
		// empty data always rebuild.
		if (ll_book_content.getChildCount() > 0) { //添加前先清空列表
			if(isSameBookList(bookDataList)){//如果是同样的数据，则不刷新
				return;
			}
			ll_book_content.removeAllViews();
		}
		bookList = bookDataList;
		int bookSize = bookDataList.size();

		int a1 = bookDataList.size() % 3;
		int a2 = bookDataList.size() / 3;

		// The row count rounds the book count up to a multiple of three: 4 books give 1 + 1 = 2
		// rows, and the second row shows only book 3, with its other two slots gone.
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

		// Rows are inflated without a parent and added with the container's default layout params.
		for (int i = 0; i < size; i++) {
			subView = inflater.inflate(R.layout.mvp_layout_feed_booklist_3_h_item, null);
			item1 = subView.findViewById(R.id.ll_book_1);
			item2 = subView.findViewById(R.id.ll_book_2);
			item3 = subView.findViewById(R.id.ll_book_3);


			// Slot n of row i shows book i*3+n if the list reaches that far and is hidden
			// otherwise; the index is stored as the slot's tag.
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



			ll_book_content.addView(subView);
		}

	}

	@Override
	public void onClick(View v) {
		// 每个条目的tag值是书籍在列表中的位置，用于区分不同的子View
		Integer pos = (Integer) v.getTag();
		// The position comes from the tag set in bind, so it indexes the same list the row was
		// built from; a null entry ends the click.
		GGFullBookInfo fullBookInfo = bookList.get(pos);

		if (fullBookInfo == null) {
			return;
		}
		int sort = data.getSort();
		// The event name carries the feed's sort value, and the label carries the clicked
		// position.
		MobclickAgent.onEvent(activity, "click_boutique_rank" + sort, "" + pos);

		long bookId = fullBookInfo.getBookId();
		// An isvideo of 0 opens the book detail screen; any other value opens the listening
		// introduction.
		if (fullBookInfo.getIsvideo() == 0) { // 电子书
			BookDetailActivity.open(activity, (int) fullBookInfo.getBookId());
		} else {
			ListenIntroductionActivity.startIntroduction(activity, (int) fullBookInfo.getBookId());
		}
	}
}
