package com.norrobex.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norrobex.AppConfig;
import com.norrobex.BaseActivity;
import com.norrobex.download.DownloadTask;
import com.norrobex.view.TitleTopView;

import java.io.File;

import jb.activity.mbook.R;
import jb.activity.mbook.utils.UpdateChecker;

/**
 * 设置: the system settings, feedback, and the app's update, its check and, once the main screen
 * has started one, the download of the new version.
 */
public class HelpActivity extends BaseActivity implements View.OnClickListener, DownloadTask.Listener {

	/** The download of a new version, handed over by the main screen. */
	private static DownloadTask downloadTask;

	private TitleTopView topView;
	private TextView updateState;

	public static void setDownloadTask(DownloadTask task) {
		downloadTask = task;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mb_help_view);
		topView = (TitleTopView) findViewById(R.id.topview);
		topView.setTitle(getString(R.string.help_title));
		topView.getBackView().setOnClickListener(this);
		updateState = (TextView) findViewById(R.id.help_update_state);
		findViewById(R.id.help_setting).setOnClickListener(this);
		findViewById(R.id.help_feedback).setOnClickListener(this);
		findViewById(R.id.help_update).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (downloadTask != null) {
			downloadTask.setListener(this);
		}
		showUpdateState();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (downloadTask != null) {
			downloadTask.setListener(null);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == topView.getBackView()) {
			finish();
		} else if (v.getId() == R.id.help_setting) {
			// by name: the settings and feedback screens are built apart from this one
			startActivity(new Intent().setClassName(this, "com.norrobex.setting.SettingActivity"));
		} else if (v.getId() == R.id.help_feedback) {
			startActivity(new Intent().setClassName(this, "com.norrobex.help.HelpFeedbackActivity"));
		} else if (v.getId() == R.id.help_update) {
			if (downloadTask != null && downloadTask.getState() == DownloadTask.STATE_RUNNING) {
				showToast(updateState.getText().toString());
			} else {
				new UpdateChecker(this).check(true);
			}
		}
	}

	private void showUpdateState() {
		if (downloadTask == null) {
			updateState.setText(getString(R.string.help_update_version, AppConfig.getVersionName()));
		} else if (downloadTask.getState() == DownloadTask.STATE_DONE) {
			updateState.setText(R.string.help_update_done);
		} else if (downloadTask.getState() == DownloadTask.STATE_FAILED) {
			updateState.setText(R.string.help_update_failed);
		} else {
			updateState.setText(getString(R.string.help_update_progress, downloadTask.getProgress()));
		}
	}

	@Override
	public void onProgress(DownloadTask task, int percent) {
		showUpdateState();
	}

	@Override
	public void onFinish(DownloadTask task, File file) {
		showUpdateState();
	}

	@Override
	public void onError(DownloadTask task, String message) {
		showUpdateState();
	}
}
