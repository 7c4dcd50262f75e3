package com.norrobex.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norrobex.ProtocolHost;
import com.norrobex.protocol.ProtocolPageTool;

import jb.activity.mbook.R;

/**
 * A title, a message and up to two buttons. A button tells the listener (left onRegister, right
 * onContinue), runs its server order if it has one, and closes the dialog; cancelling tells
 * onCancel.
 */
public class TipDialog extends Dialog implements View.OnClickListener {

	public interface ActionListener {
		void onRegister();

		void onContinue();

		void onCancel();
	}

	private final Context context;
	protected final TextView titleView;
	protected final TextView messageView;
	protected final Button leftButton;
	protected final Button rightButton;
	private ActionListener listener;
	protected String leftAction;
	protected String rightAction;

	protected TipDialog(Context context) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_custom);
		titleView = (TextView) findViewById(R.id.dialog_title);
		messageView = (TextView) findViewById(R.id.dialog_message);
		leftButton = (Button) findViewById(R.id.dialog_left);
		rightButton = (Button) findViewById(R.id.dialog_right);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (listener != null) {
					listener.onCancel();
				}
			}
		});
	}

	public TipDialog(Context context, Drawable icon, String title, String message, String leftText,
			String rightText, ActionListener listener) {
		this(context);
		this.listener = listener;
		titleView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		setTexts(title, message, leftText, rightText);
	}

	/**
	 * The server's tip (ProtocolPageTool): msg with one confirm button, in textSize and the text
	 * scales when they are above 0. type is the server's tip style; every type shows alike.
	 */
	public TipDialog(Activity activity, float textSize, float textScaleX, float textScaleY, String msg, int type) {
		this(activity);
		setTexts(activity.getString(R.string.tip_title), msg, activity.getString(R.string.sure), null);
		if (textSize > 0) {
			messageView.setTextSize(textSize);
		}
		if (textScaleX > 0) {
			messageView.setTextScaleX(textScaleX);
		}
		if (textScaleY > 0) {
			messageView.setScaleY(textScaleY);
		}
	}

	protected final void setTexts(String title, String message, String leftText, String rightText) {
		setText(titleView, title);
		setText(messageView, message);
		setText(leftButton, leftText);
		setText(rightButton, rightText);
	}

	private static void setText(TextView view, String text) {
		view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		view.setText(text);
	}

	/** The server order the confirm button runs. */
	public void setOutx(String outx) {
		leftAction = outx;
	}

	public void display() {
		show();
	}

	@Override
	public void onClick(View v) {
		boolean left = v == leftButton;
		if (listener != null) {
			if (left) {
				listener.onRegister();
			} else {
				listener.onContinue();
			}
		}
		String action = left ? leftAction : rightAction;
		if (!TextUtils.isEmpty(action) && context instanceof ProtocolHost) {
			ProtocolPageTool.handleServerOrder((ProtocolHost) context, this, action, 0);
		}
		dismiss();
	}
}
