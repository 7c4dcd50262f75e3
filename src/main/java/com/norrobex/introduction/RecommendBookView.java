package com.norrobex.introduction;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.book.GGSimpleBookInfo;
import jb.activity.mbook.ui.book.BookDetailActivity;

/**
 * One recommended book in a row: cover, name and author. A tap opens the book's detail page.
 */
public class RecommendBookView extends LinearLayout implements View.OnClickListener {
	private final ImageView coverView;
	private final TextView nameView;
	private final TextView authorView;
	private GGSimpleBookInfo bookInfo;

	public RecommendBookView(Context context) {
		super(context);
		inflate(context, R.layout.mb_recommend_book_view, this);
		coverView = (ImageView) findViewById(R.id.recommend_book_cover);
		nameView = (TextView) findViewById(R.id.recommend_book_name);
		authorView = (TextView) findViewById(R.id.recommend_book_author);
		setOnClickListener(this);
	}

	public void setBookInfo(GGSimpleBookInfo info) {
		bookInfo = info;
		Glide.with(getContext()).load(info.getImageSrc()).placeholder(R.drawable.ic_bookcover_default_skin_02).into(coverView);
		nameView.setText(info.getBookName());
		authorView.setText(info.getAuthor());
	}

	@Override
	public void onClick(View v) {
		if (bookInfo != null) {
			BookDetailActivity.open(getContext(), bookInfo.getBookId());
		}
	}
}
