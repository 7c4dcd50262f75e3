/*
 * An activity base that routes its dialog, key, payment, confirmation, loading and network-failure
 * calls to an ActivityDelegate, and reports page start and end to StatManager. The delegate is
 * built in onCreate, and every forwarding method uses it, so none of them may run before onCreate.
 * Subclasses can only change getFunId, because most other callbacks are final. That id tags the
 * page statistics sent on resume and pause.
 */
package com.norrobex.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.norrobex.BaseActivity;
import com.norrobex.ActivityCallbacks;
import com.norrobex.ActivityDelegate;
import com.norrobex.ActivityDelegateFactory;
import com.norrobex.util.LoadTaskManager;

public class BaseFragmentActivity extends BaseActivity implements ActivityCallbacks{
	private ActivityDelegate delegate = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base onCreate runs first, then the factory is initialised, and only after that is
		// the delegate created. Dialog and key callbacks later dereference the delegate without a
		// null check.
		super.onCreate(savedInstanceState);
		ActivityDelegateFactory.init();
		delegate = ActivityDelegateFactory.create(this);
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		// The delegate gets the first chance to build the dialog for this id. A null result means
		// it does not handle the id, so the framework default is used instead.
		Dialog dialog = delegate.createDialog(id);
		if(null!=dialog){
			return dialog;
		}
		return super.onCreateDialog(id);
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		delegate.onCancel(dialog);
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return delegate.onKey(dialog, keyCode, event);
	}
	@Override
	public void onPause() {
		super.onPause();
		// The page end is reported with the same getFunId value that onResume used for the page
		// start, so a subclass's id brackets the visit consistently.
		com.norrobex.stat.StatManager.onPageEnd(getFunId(), "");
		// Load tasks queued on the shared LoadTaskManager singleton are cleared each time this
		// screen pauses.
		LoadTaskManager.getInstance().clear();
	}
	@Override
	public void onResume() {
		super.onResume();
		com.norrobex.stat.StatManager.onPageStart(getFunId());
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Key-up handling is left entirely to the delegate and super.onKeyUp is never called, so
		// any default key-up behaviour happens only if the delegate provides it.
		return delegate.handleKeyUp(keyCode);
	}
	@Override
	public int getFunId() {
		// The default id is 0. Subclasses override this to tag their page statistics.
		return 0;
	}

	@Override
	public final String getStatParam() {
		return "";
	}
	@Override
	public final void showPayDialog(int funId, View view, int requestId, int fileId, int index, int menuId, String receiver, String telephone, boolean needShowDetail) {
		delegate.showPayDialog(funId, view, requestId, fileId, index, menuId, receiver, telephone, needShowDetail);
	}
	@Override
	public final void showConfirmDialog(int funId, View view, String title, String message,String gmBookName, String gmBookPrice, String btnLeftTitle, String btnRightTitle) {
		delegate.showConfirmDialog(funId, view, title, message, gmBookName, gmBookPrice, btnLeftTitle,btnRightTitle);
	}
	@Override
	public final void onDialogAction(DialogInterface intent, int requestCode, int menuId, String keyword) {
		delegate.onDialogAction(intent, requestCode, menuId, keyword);
	}
	@Override
	public final void onAction(int action) {
		delegate.onAction(action);
	}
	@Override
	public final boolean handleRequest(int requestCode) {
		return delegate.handleRequest(requestCode);
	}
	@Override
	public final void showPayDialog(com.norrobex.view.dialog.CustomDialog source,int funId, View view, int requestId, int fileId, int index, int menuId,String receiver, String telephone) {
		delegate.showPayDialog(source,funId, view, requestId, fileId, index, menuId, receiver, telephone);
	}
	@Override
	public final void showConfirmDialog(com.norrobex.view.dialog.CustomDialog source,int funId, View view, String title,String message, String gmBookName, String gmBookPrice,String btnLeftTitle, String btnRightTitle) {
		delegate.showConfirmDialog(source,funId, view, title, message, gmBookName, gmBookPrice, btnLeftTitle,btnRightTitle);
	}
	@Override
	public final Object getExtra(String key) {
		// No extras are kept here, so every key gives null.
		return null;
	}
	@Override
	public final Activity getActivity() {
		return this;
	}
	@Override
	public final void showLoading() {
		delegate.showLoading();
	}
	@Override
	public final void hideLoading() {
		delegate.hideLoading();
	}
	@Override
	public final void showNetFail() {
		delegate.showNetFail();
	}
	@Override
	public final void hideNetFail() {
		delegate.hideNetFail();
	}
}
