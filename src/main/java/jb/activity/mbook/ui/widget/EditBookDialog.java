package jb.activity.mbook.ui.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Shows the view given to setView, without a title, as a dialog. The caller wires the view's
 * buttons and dismisses the dialog itself.
 */
public class EditBookDialog extends DialogFragment {
    private View view;

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return dialog;
    }
}
