package com.norrobex.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrobex.listener.RequestClickListener;

import jb.activity.mbook.R;

/**
 * Footer of a paged list. Its state says what it shows: STATE_HIDDEN nothing, STATE_MORE "more",
 * STATE_ERROR "retry", STATE_LOADING a spinner. A tap in STATE_MORE or STATE_ERROR switches to
 * STATE_LOADING and asks the request listener for the next page.
 */
public class ListViewBottom extends LinearLayout implements View.OnClickListener {
	public static final int STATE_HIDDEN = 0;
	public static final int STATE_MORE = 1;
	public static final int STATE_ERROR = 2;
	public static final int STATE_LOADING = 3;

	private final ProgressBar progressBar;
	private final TextView textView;
	private int state = STATE_HIDDEN;
	private RequestClickListener requestListener;

	public ListViewBottom(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setPadding(0, padding, padding / 2, padding);
		addView(progressBar);
		textView = new TextView(context);
		textView.setPadding(0, padding, 0, padding);
		textView.setTextColor(context.getResources().getColor(R.color.widget_hint_text));
		addView(textView);
		setOnClickListener(this);
		setState(STATE_HIDDEN);
	}

	public void setState(int state) {
		this.state = state;
		progressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		textView.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
		if (state == STATE_MORE) {
			textView.setText(R.string.list_bottom_more);
		} else if (state == STATE_ERROR) {
			textView.setText(R.string.list_bottom_retry);
		} else if (state == STATE_LOADING) {
			textView.setText(R.string.loading_helper_text);
		}
	}

	public void setOnClickReuqest(RequestClickListener listener) {
		requestListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (state != STATE_MORE && state != STATE_ERROR) {
			return;
		}
		setState(STATE_LOADING);
		if (requestListener != null) {
			requestListener.onRequestClick(v);
		}
	}
}
