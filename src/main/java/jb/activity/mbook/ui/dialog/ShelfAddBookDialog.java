package jb.activity.mbook.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.norrobex.bookimport.BookImportActivity;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.BookMainActivity;

/**
 * The shelf's "add book" choices: find books in the book centre, or import local files.
 */
public class ShelfAddBookDialog extends Dialog implements View.OnClickListener {

    public ShelfAddBookDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_shelf_add_book);
        findViewById(R.id.tv_add_from_store).setOnClickListener(this);
        findViewById(R.id.tv_add_from_local).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        if (v.getId() == R.id.tv_add_from_store) {
            // Tab 1 (book centre) of the main screen, as its onNewIntent reads side 2.
            Intent intent = new Intent(context, BookMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("bookFragment_side", 2);
            context.startActivity(intent);
        } else {
            context.startActivity(new Intent(context, BookImportActivity.class));
        }
        dismiss();
    }
}
