/*
 * Title bar widget that inflates its own layout into itself, keeps handles to its title text, back
 * area, back icon and bottom strip, and lets callers restyle it or change the title.
 */
package com.norrobex.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jb.skin.model.SkinStyle;

import jb.activity.mbook.R;

public class TitleTopView extends FrameLayout
{
	private LinearLayout container;
	private TextView titleText = null;
	private View backView = null;
	private ImageView backImage;

	private View bottomView;
	
	public TitleTopView(Context context)
	{
		super(context);
		initView();
	}
		
	public TitleTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Both constructors call this, so every handle is set before any public method runs.
	 */
	private void initView(){
		inflate(getContext(), R.layout.mb_booklist_topview,this);		
		container = (LinearLayout)findViewById(R.id.ly);		
		titleText = (TextView)findViewById(R.id.tvTitle);
		backView = findViewById(R.id.lyback);
		backImage = (ImageView)findViewById(R.id.category_back);
		bottomView = findViewById(R.id.topView_bottom_view);	
	}
	
	public final View getBackView(){
		return backView;
	}
	
	public final void applyStyle(SkinStyle style){
		titleText.setTextColor(style.titleTextColor);		
		// Alpha 00 makes the container fully transparent, so only the text colour and back icon
		// come from the style.
		container.setBackgroundColor(Color.parseColor("#00ffffff"));
		backImage.setBackgroundResource(style.backIconRes);
		bottomView.setVisibility(View.GONE);
	}

	public final void setTitle(String title)
	{
		titleText.setText(title);
	}
}
