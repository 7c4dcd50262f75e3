package jb.activity.mbook.utils;

import android.app.ProgressDialog;
import android.content.Context;

import jb.activity.mbook.R;

/**
 * A "loading" dialog over a screen while its data arrives.
 */
public class LoadingHelper {
    private final ProgressDialog dialog;

    public LoadingHelper(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.loading_helper_text));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
