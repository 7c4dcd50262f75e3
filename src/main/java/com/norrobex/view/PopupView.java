package com.norrobex.view;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.FrameLayout;

/**
 * Content of a popup dialog (BaseActivity.showPopupDialog). The dialog hands itself in, and asks
 * the view to run the action of the button pressed.
 */
public class PopupView extends FrameLayout {

	protected DialogInterface dialog;

	public PopupView(Context context) {
		super(context);
	}

	public void setDialog(DialogInterface dialog) {
		this.dialog = dialog;
	}

	/**
	 * Runs a button's action. This view has none to run and returns false.
	 */
	public boolean runAction(String action) {
		return false;
	}
}
