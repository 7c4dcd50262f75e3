/*
 * Shows an app-update prompt built from an UpdateBean or, after the fragment is recreated, from a
 * Bundle kept in instance state. getInfo flattens the bean into a Bundle with four string keys,
 * and falls back to savedInfo when no bean is set. onSaveInstanceState stores that Bundle under
 * "update_info", and onCreateDialog reads it back before filling the views. For a first show,
 * setUpdateInfo has to be called before the dialog is created. OK broadcasts the url and
 * dismisses, Cancel only dismisses, and OK without a url does nothing.
 */
package jb.activity.mbook.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.UpdateBean;
import jb.activity.mbook.utils.DisplayUtils;

public class GGVersionDialog extends DialogFragment {

	@BindView(R.id.update_tv_title)
	TextView update_tv_title;

	@BindView(R.id.update_tv_header)
	TextView update_tv_header;

	@BindView(R.id.update_tv_container)
	TextView update_tv_container;

	@BindView(R.id.update_tv_cancel)
	TextView update_tv_cancel;

	@BindView(R.id.update_tv_ok)
	TextView update_tv_ok;

	UpdateBean updateInfo;

	private Bundle savedInfo;

	public void setUpdateInfo(UpdateBean updateInfo) {
		this.updateInfo = updateInfo;
	}

	/**
	 * Builds a fresh Bundle from the bean when one is set; otherwise returns the Bundle restored
	 * in onCreateDialog, which is null if neither source exists.
	 */
	private Bundle getInfo() {
		if (updateInfo == null) {
			return savedInfo;
		}
		Bundle info = new Bundle();
		info.putString("updatetype", updateInfo.getUpdatetype());
		info.putString("versionname", updateInfo.getVersionname());
		info.putString("introduction", updateInfo.getIntroduction());
		info.putString("url", updateInfo.getUrl());
		return info;
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// The bean is not kept across recreation, so this Bundle is the only way the text and url
		// survive it.
		outState.putBundle("update_info", getInfo());
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), R.style.dialog_tran);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.mvp_layout_dialog_update);
		dialog.setCanceledOnTouchOutside(true);

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER );
		dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// Worked example: on a 1080 px wide screen where dpToPx(20) gives 60, the width is 1080 -
		// 120 = 960 px.
		p.width =(int) (DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dpToPx(20.0F)*2); // 宽度为屏幕宽度减去两侧各20dp
		p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度随内容
		// Binding needs the views that setContentView just inflated, and the text fills below
		// depend on these fields.
		ButterKnife.bind(this,dialog);

		// Replaces the earlier setCanceledOnTouchOutside(true), so a touch outside the dialog does
		// not close it.
		dialog.setCanceledOnTouchOutside(false);
		// Restores only when no bean was supplied, which is the case after recreation.
		if (updateInfo == null && savedInstanceState != null) {
			savedInfo = savedInstanceState.getBundle("update_info");
		}
		Bundle info = getInfo();
		if (info != null) {
			// Update type "2" blocks every way out but OK: the back key can't cancel either the
			// dialog or the fragment, and the Cancel button is removed from the layout.
			if("2".equals(info.getString("updatetype"))){
				dialog.setCancelable(false);
				setCancelable(false);
				update_tv_cancel.setVisibility(View.GONE);
			}

			update_tv_title.setText("检查更新");
			update_tv_header.setText( info.getString("versionname")+ "版本更新内容");

			// "<BR>" markers become line breaks, so "fixes<BR>speed" shows as two lines.
			String content = info.getString("introduction").replace("<BR>", "\n");
			update_tv_container.setText(content);
		}
		return dialog;
	}

	@OnClick({ R.id.update_tv_cancel, R.id.update_tv_ok })
	public void onViewClick(View view) {
		// With no info or an empty url the method returns before dismiss, so the dialog stays
		// open.
		if (view.getId() == R.id.update_tv_ok) {
			Bundle info = getInfo();
			if (info == null || TextUtils.isEmpty(info.getString("url"))) {
				return;
			}

			Intent intent = new Intent();
			intent.setAction("action_slidemeu_update_app");
			intent.putExtra("update_url", info.getString("url"));
			getActivity().sendBroadcast(intent);
		}
		dismiss();
	}

}
