package com.norrobex.bookshelf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norrobex.BaseActivity;
import com.norrobex.fragment.BookShelfActionListener;
import com.norrobex.listener.SlideTypeChangeListener;

import jb.activity.mbook.R;
import jb.activity.mbook.utils.PlayPageLauncher;

/**
 * The shelf's top bar. Normally: the menu button (with its dot), the title, the sync icon, the
 * button to the book playing and the edit button. In batch edit: select all, the title and done.
 */
public class BookShelfTopView extends FrameLayout implements View.OnClickListener {

    /** What the bar's buttons ask of the shelf. */
    public interface TopViewListener {
        void openMenuDrawer();

        /** Selects every book, or none when all are selected. */
        void selectAll();

        void exitEditMode();
    }

    private final View normalTop;
    private final View batchTop;
    private final View menuButton;
    private final ImageView dotView;
    private final View syncView;
    private final View listenButton;
    private final View editButton;
    private final ImageView allSelectView;
    private final View doneButton;

    private BookShelfActionListener bookshelf;
    private TopViewListener listener;
    private SlideTypeChangeListener slideTypeCallback;

    public BookShelfTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.mb_bookshelf_topview, this);
        normalTop = findViewById(R.id.shelf_top_normal);
        batchTop = findViewById(R.id.shelf_top_batch);
        menuButton = findViewById(R.id.shelf_top_menu);
        dotView = (ImageView) findViewById(R.id.shelf_top_dot);
        syncView = findViewById(R.id.shelf_top_sync);
        listenButton = findViewById(R.id.shelf_top_listen);
        editButton = findViewById(R.id.shelf_top_edit);
        allSelectView = (ImageView) findViewById(R.id.shelf_top_all);
        doneButton = findViewById(R.id.shelf_top_done);
        menuButton.setOnClickListener(this);
        listenButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        allSelectView.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }

    public void setBookshelf(BookShelfActionListener bookshelf) {
        this.bookshelf = bookshelf;
    }

    public void setBookShelfTopViewListenser(TopViewListener listener) {
        this.listener = listener;
    }

    public void setBookShelfSlideTypeChangeCallback(SlideTypeChangeListener callback) {
        this.slideTypeCallback = callback;
    }

    /** The normal bar, with the sync icon and the playing button hidden. */
    public void initState() {
        normalTop.setVisibility(View.VISIBLE);
        batchTop.setVisibility(View.GONE);
        syncView.setVisibility(View.GONE);
        listenButton.setVisibility(View.GONE);
    }

    public void setSyncVisibility(int visibility) {
        syncView.setVisibility(visibility);
    }

    /** Shows (View.VISIBLE) or hides the button to the book playing. */
    public void setListenBtVisi(int visibility) {
        listenButton.setVisibility(visibility);
    }

    public void setDotDrawable(Drawable drawable) {
        dotView.setImageDrawable(drawable);
    }

    public void setBatchTopBackgroud(Drawable drawable) {
        batchTop.setBackgroundDrawable(drawable);
    }

    /** The select-all icon: all selected or not. */
    public void setAllSelect(Drawable drawable) {
        allSelectView.setImageDrawable(drawable);
    }

    public void showBatchTop() {
        normalTop.setVisibility(View.GONE);
        batchTop.setVisibility(View.VISIBLE);
    }

    public void hideBatchTop() {
        batchTop.setVisibility(View.GONE);
        normalTop.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == listenButton) {
            PlayPageLauncher.launch((BaseActivity) getContext());
        } else if (v == editButton) {
            if (bookshelf != null) {
                bookshelf.enterEditMode();
            }
        } else if (listener == null) {
            return;
        } else if (v == menuButton) {
            listener.openMenuDrawer();
        } else if (v == allSelectView) {
            listener.selectAll();
        } else if (v == doneButton) {
            listener.exitEditMode();
        }
    }
}
