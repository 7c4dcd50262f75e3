package com.norrobex.view.dialog;

import android.content.DialogInterface;

/**
 * Receives the buttons, input, cancel and keys of a dialog shown by BaseActivity.showPopDialog.
 * which is the dialog id, id the button (1 left, 2 right) and text the button's action.
 */
public interface DialogCallback extends DialogInterface.OnCancelListener, DialogInterface.OnKeyListener {

	void onDialogResult(DialogInterface dialog, int which, int id, String text);

	Object onInputResult(String text);
}
