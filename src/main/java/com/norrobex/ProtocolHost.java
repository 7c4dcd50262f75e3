package com.norrobex;

import android.app.Activity;

import com.norrobex.view.PopupView;

/**
 * The screen a server page or order runs in (see ProtocolPageTool). BaseActivity implements it.
 */
public interface ProtocolHost {

	Activity getActivity();

	/** Closes the screen on the server's order. */
	void forceExit();

	void openBookstore();

	void openCategory();

	void openShelf();

	void openHistory();

	void openRecharge();

	void refreshSession();

	/**
	 * Shows view (or message when view is null) in a dialog with up to two buttons; a button hands
	 * its action back to onDialogResult.
	 */
	void showPageDialog(int dialogId, PopupView view, String message, String title, String leftText,
			String rightText, String leftAction, String rightAction);

	void dismissDialog(int dialogId);
}
