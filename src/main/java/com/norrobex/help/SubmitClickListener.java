package com.norrobex.help;

import android.view.View;

import com.norrobex.BaseActivity;
import com.norrobex.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import jb.activity.mbook.R;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;

/**
 * Sends the feedback form's opinion and contact. An empty opinion is refused with a toast and
 * nothing is sent. The server's thanks come in a dialog whose button (id 1) makes
 * HelpFeedbackActivity clear the opinion.
 */
class SubmitClickListener implements View.OnClickListener {

	private final HelpFeedbackView view;

	SubmitClickListener(HelpFeedbackView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		final BaseActivity activity = (BaseActivity) view.context;
		String opinion = view.opinionEdit.getText().toString().trim();
		if (opinion.length() == 0) {
			ToastUtils.show(activity, R.string.feedback_empty);
			return;
		}
		final String title = activity.getString(R.string.helpfeedbackactivity_1);
		Http.http.createApi(UserRequest.class)
				.feedback(title, opinion, view.contactEdit.getText().toString().trim(), RequestImpl.buildFeedback())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<String>() {
					@Override
					public void accept(String text) throws Exception {
						activity.showPopDialog(activity, 0, null, text, title,
								activity.getString(R.string.feedback_ok), null, null, null);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						activity.showToast(throwable.getMessage());
					}
				});
	}
}
