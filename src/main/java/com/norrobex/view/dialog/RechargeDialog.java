package com.norrobex.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.norrobex.dialog.TipDialog;
import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.control.baseControl.BCText;
import com.norrobex.protocol.control.otherControl.OCPopupPage;

/**
 * The server's recharge popup (funid -2098): the page's title and texts, and its two buttons that
 * run the page's left and right orders. One shows at a time.
 */
public class RechargeDialog extends TipDialog {

	private static boolean showing = false;

	public RechargeDialog(Activity activity, OCPopupPage page) {
		super(activity);
		StringBuilder message = new StringBuilder();
		for (IControl control : page.getControls()) {
			if (control instanceof BCText) {
				message.append(((BCText) control).getValue());
			}
		}
		setTexts(page.getTitle(), message.toString(), page.getLstr(), page.getRstr());
		leftAction = page.getLaction();
		rightAction = page.getRaction();
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				showing = false;
			}
		});
	}

	public static boolean isDialogShowing() {
		return showing;
	}

	@Override
	public void show() {
		showing = true;
		super.show();
	}
}
