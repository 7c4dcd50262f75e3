package com.norrobex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import jb.activity.mbook.R;

/**
 * "Network failed" notice with a retry button; the button tells the try-again listener.
 */
public class NetFailShowView extends FrameLayout {
	private OnTryAgainClickListener tryAgainListener;

	public NetFailShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.mb_net_fail_show_view, this);
		findViewById(R.id.net_fail_try_again).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tryAgainListener != null) {
					tryAgainListener.tryAgainClickListener(v);
				}
			}
		});
	}

	public void setOnTryAgainClickListener(OnTryAgainClickListener listener) {
		tryAgainListener = listener;
	}

	public interface OnTryAgainClickListener {
		void tryAgainClickListener(View v);
	}
}
