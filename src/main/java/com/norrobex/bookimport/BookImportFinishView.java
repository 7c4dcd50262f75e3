package com.norrobex.bookimport;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jb.activity.mbook.R;

/**
 * Shown after an import starts, with the number of items sent to import.
 */
public class BookImportFinishView extends RelativeLayout implements
		View.OnClickListener {

	private TextView importCountView = null;

	private Button tryAgainButton = null;

	public BookImportFinishView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(getContext(), R.layout.mb_book_import_finish, this);
		importCountView = (TextView) findViewById(R.id.import_num);
		tryAgainButton = (Button) findViewById(R.id.tryAgain);
		tryAgainButton.setOnClickListener(this);
	}

	public final void setImportCount(int count) {
		importCountView.setText(count + "");
	}

	@Override
	public void onClick(View v) {
		// The view must sit in an Activity context, because try-again closes the hosting activity.
		if (v == tryAgainButton)
			((Activity) getContext()).finish();
	}

}
