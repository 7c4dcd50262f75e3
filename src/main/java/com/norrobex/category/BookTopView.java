/*
 * A title bar that inflates the booklist top layout into itself and sets its title text. It also
 * hands out its back area so the owning screen can attach its own click listener.
 */
package com.norrobex.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import jb.activity.mbook.R;

public class BookTopView extends FrameLayout{
    private TextView titleView = null;
    private View backView = null;
	public BookTopView(Context context,AttributeSet attrs){
		super(context,attrs);
		inflate(getContext(), R.layout.mb_booklist_topview, this);
		titleView = (TextView)findViewById(R.id.tvTitle);
		backView = findViewById(R.id.lyback);
	}
	public final void setTitle(String title) {
		titleView.setText(title);
	}
    public final View getBackView() {
       return backView;
    }
}
