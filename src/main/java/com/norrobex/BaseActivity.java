package com.norrobex;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import com.norrobex.account.UserManager;
import com.norrobex.stat.StatManager;
import com.norrobex.util.ToastUtils;
import com.norrobex.view.PopupView;
import com.norrobex.view.dialog.CustomDialog;
import com.norrobex.view.dialog.DialogCallback;

import jb.activity.mbook.R;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.utils.MissionPrefs;

/**
 * Base of every screen: loading and popup dialogs, toasts, sharing, page statistics, and the
 * ProtocolHost that server pages and orders run in. T is the screen's presenter type.
 */
public abstract class BaseActivity<T> extends AppCompatActivity implements ProtocolHost, DialogCallback, BaseView {

	/** Dialog ids of the loading dialog that showDialog creates. */
	public static final int DIALOG_LOADING = 69905;
	public static final int DIALOG_PAY_LOADING = 69911;

	/** Set by the main screen before super.onCreate. */
	protected boolean isMainPage = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initExtras();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatManager.onPageStart(getFunId());
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatManager.onPageEnd(getFunId(), getStatParam());
	}

	/** Reads the intent extras; called from onCreate. */
	protected void initExtras() {
	}

	protected void initCommon() {
	}

	protected void initTheme() {
	}

	/** Paints the screen's bars in the current skin. */
	protected void applySkin() {
	}

	protected void applyTheme() {
		applySkin();
	}

	/** Re-applies the screen's status bar mask; one hook under the names the screens use. */
	protected void onThemeChanged() {
		refreshOverlay();
	}

	protected void refreshOverlay() {
		restoreStatusBar();
	}

	protected void restoreStatusBar() {
		onRestoreContent();
	}

	protected void onRestoreContent() {
	}

	protected void setupTopView() {
	}

	/** Called by the top bar's selection button. */
	public void onSelectionClicked() {
	}

	public int getPageId() {
		return 0;
	}

	public int getFunId() {
		return getPageId();
	}

	public String getStatisticsInfo() {
		return "";
	}

	public String getStatParam() {
		return getStatisticsInfo();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == DIALOG_LOADING || id == DIALOG_PAY_LOADING) {
			Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_loading);
			return dialog;
		}
		return super.onCreateDialog(id);
	}

	@Override
	public void showLoading() {
		showDialog(DIALOG_LOADING);
	}

	@Override
	public void hideLoading() {
		removeDialog(DIALOG_LOADING);
	}

	@Override
	public void showToast(String text) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		ToastUtils.show(this, text);
	}

	/**
	 * Asks the server for the share text of params[0] (a book id) and offers it to the apps that
	 * can send text.
	 */
	public void share(int shareType, String... params) {
		Http.http.createApi(UserRequest.class)
				.getBookShareInfo(params[0], shareType, RequestImpl.buildShareBookInfo())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<String>() {
					@Override
					public void accept(String text) throws Exception {
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("text/plain");
						intent.putExtra(Intent.EXTRA_TEXT, text);
						startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						showToast(throwable.getMessage());
					}
				});
	}

	/**
	 * Shows view, or message when view is null, under title with up to two buttons (a null or
	 * empty text hides its button). The left button reports id 1 and leftAction, the right one id
	 * 2 and rightAction, to callback.onDialogResult with dialogId.
	 */
	public void showPopDialog(DialogCallback callback, int dialogId, View view, String message, String title,
			String leftText, String rightText, String leftAction, String rightAction) {
		if (isFinishing()) {
			return;
		}
		new CustomDialog(this, callback, dialogId, view, message, title, leftText, rightText, leftAction,
				rightAction).show();
	}

	public void showPopupDialog(int dialogId, PopupView view, String message, String title, String leftText,
			String rightText, String leftAction, String rightAction) {
		showPopDialog(this, dialogId, view, message, title, leftText, rightText, leftAction, rightAction);
	}

	@Override
	public void showPageDialog(int dialogId, PopupView view, String message, String title, String leftText,
			String rightText, String leftAction, String rightAction) {
		showPopDialog(this, dialogId, view, message, title, leftText, rightText, leftAction, rightAction);
	}

	public void showTipDialog(int dialogId, PopupView view, String message, String title, String leftText,
			String rightText, String leftAction, String rightAction) {
		showPopDialog(this, dialogId, view, message, title, leftText, rightText, leftAction, rightAction);
	}

	/**
	 * A button of a dialog shown by this screen. Screens override it under any of the names below;
	 * by default the page in the dialog runs the button's action, then the dialog closes.
	 */
	@Override
	public void onDialogResult(DialogInterface dialog, int which, int id, String text) {
		onDialogEvent(dialog, which, id, text);
	}

	public void onDialogEvent(DialogInterface dialog, int dialogId, int eventId, String data) {
		onDialogClick(dialog, dialogId, eventId, data);
	}

	public void onDialogClick(DialogInterface dialog, int requestCode, int which, String answer) {
		onPayDialogResult(dialog, requestCode, which, answer);
	}

	public void onPayDialogResult(DialogInterface dialog, int dialogId, int id, String action) {
		if (dialog instanceof CustomDialog) {
			((CustomDialog) dialog).runAction(action);
		}
		if (dialog != null) {
			dialog.cancel();
		}
	}

	@Override
	public Object onInputResult(String text) {
		return null;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void forceExit() {
		finish();
	}

	@Override
	public void openShelf() {
		openMainTab(1);
	}

	@Override
	public void openBookstore() {
		openMainTab(2);
	}

	@Override
	public void openCategory() {
		openMainTab(2);
	}

	@Override
	public void openHistory() {
		openMainTab(1);
	}

	@Override
	public void openRecharge() {
		startActivity(new Intent().setClassName(this, "com.norrobex.recharge.RechargeActivity"));
	}

	/** side is read by the main screen's onNewIntent: 1 shelf, 2 book centre, 5 listen, 3 account. */
	private void openMainTab(int side) {
		Intent intent = new Intent().setClassName(this, "jb.activity.mbook.ui.BookMainActivity");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("bookFragment_side", side);
		startActivity(intent);
	}

	@Override
	public void refreshSession() {
		UserManager.getInstance().refreshUser(false, MissionPrefs.getLoginInfo(this));
	}
}
