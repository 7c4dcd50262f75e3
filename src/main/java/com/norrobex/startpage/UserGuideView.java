/*
 * Shows an update-tip screen. Two arc images get rotations of -1080 and 720 with durations 20000
 * and 15000, passed to ViewAnimator.rotate, which starts in the constructor. A title is followed
 * by five tip strings and one empty line, and each line is built by addTipLine and added to the
 * tip container.
 */
package com.norrobex.startpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrobex.util.ViewAnimator;

import jb.activity.mbook.R;

public class UserGuideView extends FrameLayout {
	
	TextView titleView = null;
	LinearLayout tipContainer = null;
	private View clickEnter = null;
	
	private ImageView arcImage1, arcImage2;
	
	public UserGuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(getContext(), R.layout.mb_updatetip_layout, this);
		titleView = (TextView) findViewById(R.id.title);
		tipContainer = (LinearLayout) findViewById(R.id.linear_tip);

		arcImage1 = (ImageView) findViewById(R.id.updatetip_arc1);
		arcImage2 = (ImageView) findViewById(R.id.updatetip_arc2);
		// The null checks let layouts without the arc images inflate without failing.
		if(arcImage1 != null){	
			ViewAnimator.rotate(arcImage1, -1080, 20000);
		}
		if(arcImage2 != null){
			ViewAnimator.rotate(arcImage2, 720, 15000);
		}
		titleView.setText(getContext().getString(R.string.updtata_tilte));
		addTipLine(getContext().getString(R.string.updtata_string1));
		addTipLine(getContext().getString(R.string.updtata_string2));
		addTipLine(getContext().getString(R.string.updtata_string3));
		addTipLine(getContext().getString(R.string.updtata_string4));
		addTipLine(getContext().getString(R.string.updtata_string5));
	    // The empty line takes an equal share of the container like the others, which pads out the
	    // list.
	    addTipLine("");
	  	clickEnter = findViewById(R.id.click_enter);
	}
	
	/**
	 * Each line gets weight 1 with FILL_PARENT size, so all lines split the container's space
	 * equally along its orientation. The bottom margin reuses the text-size dimension, and the
	 * text size is set in pixels on the paint.
	 */
	private void addTipLine(String text) {
		TextView textView = new TextView(getContext());
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1);
		layoutParam.leftMargin = getContext().getResources().
				getDimensionPixelSize(R.dimen.updatetip_text_margin_left);
		layoutParam.bottomMargin = getContext().getResources().
				getDimensionPixelSize(R.dimen.updatetip_text_size);
		textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		textView.setTextColor(0xFF343434);
		textView.getPaint().setTextSize(getContext().getResources().
				getDimensionPixelSize(R.dimen.updatetip_text_size));
		textView.setText(text);
		tipContainer.addView(textView, layoutParam);
	}

}
