/*
 * Inflates the feedback layout into itself at full width and Dimens.feedbackHeight. It keeps the
 * opinion and contact fields and attaches a SubmitClickListener that holds this view.
 */
package com.norrobex.help;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norrobex.util.Dimens;

import jb.activity.mbook.R;

/**
 * 意见反馈
 */
public class HelpFeedbackView extends LinearLayout {

	LayoutInflater inflater;
	Context context;
	/**
	 * Package-private, so classes in this package can read the entered text.
	 */
	EditText opinionEdit;
	EditText contactEdit;
	private Button submitButton;

	public HelpFeedbackView(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		this.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, (int) Dimens.feedbackHeight));
		inflater = LayoutInflater.from(context);
		// With a non-null root, inflate attaches the layout and returns the root, so child is this
		// view.
		View child = inflater.inflate(R.layout.mb_help_feedback_layout, this);
		opinionEdit = (EditText) child.findViewById(R.id.opinion_context);
		contactEdit = (EditText) child.findViewById(R.id.contact);
		submitButton = (Button) child.findViewById(R.id.submit);
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}
}
