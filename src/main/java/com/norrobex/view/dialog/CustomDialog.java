package com.norrobex.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norrobex.view.PopupView;

import jb.activity.mbook.R;

/**
 * Popup dialog of BaseActivity.showPopDialog: a title, a view or a message, and up to two
 * buttons. The left button reports id 1, the right one id 2, each with its action, to
 * callback.onDialogResult; cancel and keys go to the callback too.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

	private final DialogCallback callback;
	private final int dialogId;
	private final View contentView;
	private final String leftAction;
	private final String rightAction;
	private final Button leftButton;

	public CustomDialog(Context context, DialogCallback callback, int dialogId, View view, String message,
			String title, String leftText, String rightText, String leftAction, String rightAction) {
		super(context);
		this.callback = callback;
		this.dialogId = dialogId;
		this.contentView = view;
		this.leftAction = leftAction;
		this.rightAction = rightAction;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_custom);
		TextView titleView = (TextView) findViewById(R.id.dialog_title);
		TextView messageView = (TextView) findViewById(R.id.dialog_message);
		FrameLayout content = (FrameLayout) findViewById(R.id.dialog_content);
		leftButton = (Button) findViewById(R.id.dialog_left);
		Button rightButton = (Button) findViewById(R.id.dialog_right);
		setText(titleView, title);
		if (view != null) {
			content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			messageView.setVisibility(View.GONE);
		} else {
			setText(messageView, message);
		}
		setText(leftButton, leftText);
		setText(rightButton, rightText);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		setOnCancelListener(callback);
		setOnKeyListener(callback);
		if (view instanceof PopupView) {
			((PopupView) view).setDialog(this);
		}
	}

	private static void setText(TextView view, String text) {
		if (TextUtils.isEmpty(text)) {
			view.setVisibility(View.GONE);
		} else {
			view.setText(text);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			callback.onDialogResult(this, dialogId, 1, leftAction);
		} else {
			callback.onDialogResult(this, dialogId, 2, rightAction);
		}
	}

	/**
	 * Lets the page shown in this dialog run action; false when it shows no page or has nothing
	 * to run.
	 */
	public boolean runAction(String action) {
		return contentView instanceof PopupView && ((PopupView) contentView).runAction(action);
	}
}
