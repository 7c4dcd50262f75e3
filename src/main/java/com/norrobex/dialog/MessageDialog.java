package com.norrobex.dialog;

import android.app.Activity;
import android.view.View;

import jb.activity.mbook.R;

/**
 * The server's message (ProtocolPageTool): the message, a button that opens its link and one that
 * closes it.
 */
public class MessageDialog extends TipDialog {

	public MessageDialog(Activity activity) {
		super(activity);
		setTexts(activity.getString(R.string.message_title), null, activity.getString(R.string.message_open),
				activity.getString(R.string.message_close));
	}

	public void setUrl(String url) {
		leftAction = url;
	}

	public void setMessage(String message) {
		messageView.setText(message);
		messageView.setVisibility(View.VISIBLE);
	}
}
