package com.norrobex.bookshelf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import jb.activity.mbook.R;

/**
 * Asks to confirm a shelf action, with a box to also delete the book's file. Confirm passes the
 * box to onConfirm, cancel (button or back) calls onCancel; both close the dialog.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

	private final CheckBox deleteFileBox;

	public ConfirmDialog(Context context, String title, String message, Drawable background, Drawable icon) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_confirm);
		findViewById(R.id.confirm_root).setBackgroundDrawable(background);
		TextView titleView = (TextView) findViewById(R.id.confirm_title);
		titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		titleView.setText(title);
		TextView messageView = (TextView) findViewById(R.id.confirm_message);
		messageView.setText(message);
		messageView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		deleteFileBox = (CheckBox) findViewById(R.id.confirm_delete_file);
		findViewById(R.id.confirm_ok).setOnClickListener(this);
		findViewById(R.id.confirm_cancel).setOnClickListener(this);
		setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				ConfirmDialog.this.onCancel();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.confirm_ok) {
			onConfirm(deleteFileBox.isChecked());
		} else {
			onCancel();
		}
	}

	protected void onConfirm(boolean delect) {
		dismiss();
	}

	public void onCancel() {
		dismiss();
	}
}
