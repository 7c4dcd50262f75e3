/*
 * A single search-result or recommendation row, filled from a RecInfo through bindRecInfo. Binding
 * sets the name, author, formatted detail, a rounded search count and up to six clickable label
 * views. It then picks which badge shows (free, special or web) and sets the cover from the
 * ImageLoader cache, or starts an async load. Tapping a label opens SearchBookActivity with that
 * label as the keyword, and tapping the row goes to RecomItemClickListener. The cover view's tag
 * records which URL the row is waiting for, so a late image from an earlier binding is dropped.
 */
package com.norrobex.recom;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrobex.AppConfig;
import com.norrobex.protocol.model.item.ExtraInfo;
import com.norrobex.protocol.data.RecInfo;
import com.norrobex.util.BitmapUtils;
import com.norrobex.util.ImageLoadListener;
import jb.activity.mbook.business.image.ImageLoader;
import com.norrobex.search.SearchBookActivity;

import java.math.BigDecimal;

import jb.activity.mbook.R;

public class BookRecomSearchItem extends FrameLayout implements View.OnClickListener ,ImageLoadListener{
	private TextView bookNameView = null;
	private TextView authorView = null;
    private TextView searchCountView = null;
    private TextView detailView = null;
    private ImageView coverView = null;
    private RecInfo recInfo;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Resources defaultResources = getResources();
    private ExtraInfo extraInfo = null;
    private Context context;
    
    private LinearLayout itemLayout;
    private ImageView htmlIcon;
    private ImageView freeIcon;
    
    private ImageView specialIcon;
    private LinearLayout labelLayout;
    private TextView  tagView1 ;
    private TextView  tagView2 ;
    private TextView  tagView3 ;
    private TextView  tagView4 ;
    private TextView  tagView5 ;
    private TextView  tagView6 ;
    private String  keyword ;
    private Resources contextResources; 
    private Drawable itemBackground;
    
	public BookRecomSearchItem(Context context,AttributeSet attrs){	
		super(context,attrs);
		this.context = context;
		inflate(getContext(), R.layout.mb_search_list_item_layout, this);
		
		bookNameView = (TextView)findViewById(R.id.search_item_bookName);
		authorView = (TextView)findViewById(R.id.search_item_author);
		searchCountView = (TextView)findViewById(R.id.search_item_searchcount);
		itemLayout = (LinearLayout)findViewById(R.id.search_item);
		// The layout's original background is saved so that bindRecInfo can put it back after a
		// label-less binding has replaced it with the text-link selector.
		itemBackground = itemLayout.getBackground();
		specialIcon = (ImageView)findViewById(R.id.book_recom_special);
		freeIcon = (ImageView)findViewById(R.id.book_recom_free);
		htmlIcon=(ImageView)findViewById(R.id.book_recom_html);
		detailView = (TextView)findViewById(R.id.search_item_detail);
		coverView = (ImageView)findViewById(R.id.search_item_img);
		labelLayout = (LinearLayout)findViewById(R.id.search_item_labely);
		tagView1 =  (TextView) labelLayout.findViewById(R.id.search_item_labely_1);
		tagView2 =  (TextView) labelLayout.findViewById(R.id.search_item_labely_2);
		tagView3 =  (TextView) labelLayout.findViewById(R.id.search_item_labely_3);
		tagView4 =  (TextView) labelLayout.findViewById(R.id.search_item_labely_4);
		tagView5 =  (TextView) labelLayout.findViewById(R.id.search_item_labely_5);
		tagView6 =  (TextView) labelLayout.findViewById(R.id.search_item_labely_6);
		
		contextResources = this.context.getResources();
	}
	
	/**
	 * Every label view bound here gets this item as its click listener, and onClick treats any
	 * clicked TextView as a label.
	 */
	private void bindLabel(TextView tagView , String tagText){
		tagView.setText(tagText);
		tagView.setVisibility(View.VISIBLE);
		tagView.setOnClickListener(this);	
	}
	
	public final void bindRecInfo(RecInfo recInfo){	
		this.recInfo = recInfo;
		
		if(recInfo!=null){
			bookNameView.setText(recInfo.getBookName());
			authorView.setText(recInfo.getAuthor());
			String detailmsg = defaultResources.getString(R.string.bookrecomsearchitem_1)+RecomFormatter.format(recInfo.getDetail());
			detailView.setText(detailmsg);
			
			float searchCount = recInfo.getSearchCount();
			// A count of zero or less hides the view entirely.
			if(searchCount>0){
				String searchTimesmsg = searchCount+"";
				// At 10000 and above, the count is shown in units of 10000 with one decimal,
				// rounded half up, followed by the R.string.million text. For example, 14600 gives
				// 1.46, which becomes 1.5.
				if(searchCount>=10000){
					BigDecimal bigD = new BigDecimal(searchCount/10000);  //在这里将bidD 赋值 1.4W 或则 1.0W
					searchCount=bigD.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    searchTimesmsg=String.valueOf (searchCount)+contextResources.getString(R.string.million);
					searchTimesmsg=searchTimesmsg+contextResources.getString(R.string.search_searched_times); 
				}else{
					int searchCountInt=new BigDecimal(searchCount).setScale(0, BigDecimal.ROUND_HALF_UP).intValue(); //40.4次 取整40次 ; 40.6 取整41次
					searchTimesmsg=String.valueOf(searchCountInt)+contextResources.getString(R.string.search_searched_times); 
				}
				searchCountView.setText(searchTimesmsg);
				searchCountView.setVisibility(View.VISIBLE);
			}else{
				searchCountView.setVisibility(View.GONE);
			}
			
			String[] bookLabels = recInfo.getLabels();
			if(bookLabels!=null&&bookLabels.length>0){//只有在至少有一个标签的情况下才添加标签
				itemLayout.setBackgroundDrawable(itemBackground);
				labelLayout.setVisibility(View.VISIBLE);
				// All six label views are hidden first, so labels left from an earlier binding
				// with more entries do not stay visible. Only the labels present are then shown
				// again.
				tagView1.setVisibility(View.GONE);
				tagView2.setVisibility(View.GONE);
				tagView3.setVisibility(View.GONE);
				tagView4.setVisibility(View.GONE);
				tagView5.setVisibility(View.GONE);
				tagView6.setVisibility(View.GONE);
				// Only the first six labels have a view. Any label from index 6 on is skipped.
				for(int i=0 ; i<bookLabels.length ;i++){
					if(i==0){
						bindLabel(tagView1 , bookLabels[i]);
					}else if(i==1){
						bindLabel(tagView2 , bookLabels[i]);
					}else if(i==2){
						bindLabel(tagView3 , bookLabels[i]);
					}else if(i==3){
						bindLabel(tagView4 , bookLabels[i]);
					}else if(i==4){
						bindLabel(tagView5 , bookLabels[i]);
					}else if(i==5){
						bindLabel(tagView6 , bookLabels[i]);
					}
				}
			}else{
				itemLayout.setBackgroundResource(R.drawable.mb_book_recom_textlink_selector);
				labelLayout.setVisibility(View.GONE);
			}
			itemLayout.setOnClickListener(new RecomItemClickListener(context,recInfo,null));//绑定item点击事件
		}
		// A price of "0" shows the free badge. Otherwise, free type 1 shows the special badge when
		// the special flag is 1 and the free badge when it is not. Any other free type hides the
		// free badge and shows special only when the flag is 1.
		if("0".equals(recInfo.getPrice())){
			freeIcon.setVisibility(View.VISIBLE);
			specialIcon.setVisibility(View.GONE);
		}
		else if(1 == recInfo.getFreeType())
		{
			if(recInfo.getSpecialFlag() == 1)
			{
				freeIcon.setVisibility(View.GONE);
				specialIcon.setVisibility(View.VISIBLE);
			}
			else
			{
				freeIcon.setVisibility(View.VISIBLE);
				specialIcon.setVisibility(View.GONE);
			}
		}
		else{
			freeIcon.setVisibility(View.GONE);
			if(recInfo.getSpecialFlag() == 1)
			{
				specialIcon.setVisibility(View.VISIBLE);
			}
			else
			{
				specialIcon.setVisibility(View.GONE);
			}
		}
		// The web flag overrides the badge choice above, hiding both the free and special badges.
		if(recInfo.getHtmlFlag()==1){
			freeIcon.setVisibility(View.GONE);
			specialIcon.setVisibility(View.GONE);
			htmlIcon.setVisibility(View.VISIBLE);		
		}else{
			htmlIcon.setVisibility(View.GONE);			
		}
		
		//设置覆盖图片，此处为异步加载
		Bitmap  cover = imageLoader.getCached( recInfo.getCoverUrl());
		if(cover!=null){
			coverView.setImageBitmap(cover);
			// A Boolean tag can never equal a URL string, so an async load still in flight from an
			// earlier binding cannot overwrite this cached cover.
			coverView.setTag(false);
		}else{
			coverView.setImageResource(R.drawable.mb_default_norrobex_cover);
			// The URL stored here is what onImageLoaded compares against, which ties the pending
			// load to this binding.
			coverView.setTag(recInfo.getCoverUrl());
			imageLoader.load(AppConfig.COVER_DIR,recInfo.getCoverUrl(), this);
		}
	}

	@Override
	public final void onImageLoaded(Bitmap cover,String url) {
		// A loaded image is applied only if its URL still matches the tag. A row rebound to
		// another book while the load was running therefore keeps its new cover.
		if(cover!=null && url!=null && url.equals(coverView.getTag()))
			BitmapUtils.setBitmap(coverView,cover);
	}

	@Override
	public final boolean isDetached() {
		return false;
	}

	@Override
	public void onClick(View v) {
		// Only label views have this listener, and their text becomes the new search keyword.
		// SearchBookActivity reads search_key_word and search_st from the intent and searches
		// right away.
		if (v instanceof TextView) {		
			keyword = ((TextView) v).getText().toString();
			Intent intent = new Intent(getContext(),SearchBookActivity.class);
			intent.putExtra("search_key_word", keyword);
			intent.putExtra("search_st", 3);
			getContext().startActivity(intent);
		}

	}
}
