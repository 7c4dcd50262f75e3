/*
 * Shows a feed section of audiobooks as stacked rows of three, with an optional subtitle. bind
 * sets the title, shows the subtitle only when it has text, splits the book list into rows of
 * three and fills each slot. It skips the rebuild when rows exist and the list equals the stored
 * one. onClick maps a slot's tag back into bookList and always opens the listening introduction
 * screen, whatever the book's type.
 */
package jb.activity.mbook.ui.feed;

import android.app.Activity;
import android.text.TextUtils;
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
import jb.activity.mbook.utils.log.LogUtil;

public class HolderFeedList3HListen extends BaseFeedHolder<FeedDataBean> {


	@BindView(R.id.tv_feed_item3h_list_title)
	TextView tv_feed_item3h_title;

	@BindView(R.id.tv_feed_item3h_sub_title)
	TextView tv_feed_item3h_sub_title;

	@BindView(R.id.ll_book_content)
	LinearLayout ll_book_content;


	/**
	 * Holds the list behind the rows on screen; bind replaces it whenever it rebuilds, and onClick
	 * indexes into it by slot tag.
	 */
	private List<GGFullBookInfo> bookList = new ArrayList<GGFullBookInfo>();

	private LayoutInflater inflater;

	public HolderFeedList3HListen(Activity activity, View view) {
		super(activity, view);
		this.inflater = LayoutInflater.from(activity);
	}

	/**
	 * 判断数据是否相同
	 */
	public boolean isSameBookList(List<GGFullBookInfo> curBookList){
		// Returns false for null lists or differing sizes; otherwise the result is List.equals, so
		// the books must compare equal pairwise by their equals.
		if(bookList == null || curBookList == null || bookList.size() != curBookList.size()){
			return false;
		}

		return curBookList.equals(bookList);
	}

	@Override
	public void bind(FeedDataBean data) {
		super.bind(data);
		tv_feed_item3h_title.setText(data.getName());
		//副标题 有值就显示
		if (!TextUtils.isEmpty(data.getSubName())) {
			tv_feed_item3h_sub_title.setVisibility(View.VISIBLE);
			tv_feed_item3h_sub_title.setText(data.getSubName());
		} else {
			tv_feed_item3h_sub_title.setVisibility(View.GONE);
		}

		List<GGFullBookInfo> bookDataList = data.getBookData();

		if(bookDataList == null || bookDataList.size() == 0){
			ll_book_content.removeAllViews();
			return;
		}

		// The equality check applies only when rows already exist; a first bind, or a bind after
		// empty data, always builds.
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

		// Rows are the book count divided by three, rounded up: 5 books give 1 + 1 = 2 rows, and
		// the second row shows books 3 and 4 with its third slot gone.
		int size = (bookDataList.size() % 3 == 0 ? 0 : 1) + (bookDataList.size()/3);

		LogUtil.log("book pager size=>" +size);
		LogUtil.log("book pager bookSize=>" +bookSize);
		LogUtil.log("book pager a1=>" +a1);
		LogUtil.log("book pager a2=>" +a2);

		View subView;
		GGFullBookInfo bookInfo;
		ImageView coverImg;
		ImageView listenIcon;
		TextView bookNameTxt;
		TextView descriptionTxt;
		View item1,item2,item3;

		for (int i = 0; i < size; i++) {
			// Each row uses the listen item layout, which must provide the same slot, cover, name
			// and author ids that the lookups below expect.
			subView = inflater.inflate(R.layout.mvp_layout_feed_listen_3_h_item, null);
			item1 = subView.findViewById(R.id.ll_book_1);
			item2 = subView.findViewById(R.id.ll_book_2);
			item3 = subView.findViewById(R.id.ll_book_3);


			// Slot n of row i shows book i*3+n when present and is hidden otherwise; that index
			// becomes the tag read by onClick.
			if(i * 3 < bookSize){
				int index = i * 3;
				bookInfo = bookDataList.get(index);
				item1.setVisibility(View.VISIBLE);

				item1.setTag(index);
				item1.setOnClickListener(this);

				coverImg = (ImageView) subView.findViewById(R.id.iv_feed_book_cover1);
				bookNameTxt = (TextView) subView.findViewById(R.id.tv_feed_book_name1);
				descriptionTxt = (TextView) subView.findViewById(R.id.tv_feed_book_content1);
				listenIcon = (ImageView) subView.findViewById(R.id.icon_listen1);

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
				listenIcon = (ImageView) subView.findViewById(R.id.icon_listen2);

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
				listenIcon = (ImageView) subView.findViewById(R.id.icon_listen3);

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
		// The tag set in bind indexes the list that built the row; a null entry ends the click.
		GGFullBookInfo fullBookInfo = bookList.get(pos);

		if (fullBookInfo == null) {
			return;
		}
		int sort = data.getSort();
		// The audiobook event name carries the feed's sort value, with the clicked position as the
		// label.
		MobclickAgent.onEvent(activity, "click_voicebook_rank" + sort, "" + pos);
		int bookId = (int) fullBookInfo.getBookId();
		ListenIntroductionActivity.startIntroduction(activity, bookId);
	}
}
