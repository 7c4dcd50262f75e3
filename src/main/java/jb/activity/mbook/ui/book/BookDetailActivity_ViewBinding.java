/*
 * Binds the views of the book detail screen to fields of a BookDetailActivity and routes clicks on
 * six of those views to its onViewClick method. The constructor looks up every view by id in the
 * given root, stores it on the activity, and keeps the clickable ones in its own fields. unbind
 * must be called once, after binding, to null the activity's view fields and detach the click
 * listeners. A second call to unbind throws.
 */
package jb.activity.mbook.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrobex.view.LabelWrapLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.view.DrawableCenterTextView;
import jb.activity.mbook.ui.widget.ExandableTextView;

/**
 * Holds the state between binding and unbinding: the activity being bound and the raw views that
 * carry click listeners.
 */
public class BookDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null value is how unbind detects that the
     * bindings were already cleared.
     */
    private BookDetailActivity target;
    /**
     * Each of these six views keeps its own reference so unbind can remove the listener it was
     * given. The activity's typed fields are nulled before that step, so they can't be used for
     * it.
     */
    private View viewTvBookAuthor;
    private View viewTvVipTip;
    private View viewLayout2;
    private View viewBtnAddShelf;
    private View viewBtnRead;
    private View viewBtnDownload;

    /**
     * source is the root to search. Each required lookup throws if the id is missing or the view
     * has the wrong type, so the layout must contain every id used here. Must run on the UI
     * thread.
     */
    @UiThread
    public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view. It holds the untyped view so the same
        // object can be cast for the field, saved for unbind, and given a listener.
        View view;
        target.ivBookCover = Utils.findRequiredViewAsType(source, R.id.iv_book_cover, "field 'ivBookCover'", ImageView.class);
        target.ivBookTypeTagLeft = Utils.findRequiredViewAsType(source, R.id.iv_book_type_tag_left, "field 'ivBookTypeTagLeft'", ImageView.class);
        target.bookcoverL = Utils.findRequiredViewAsType(source, R.id.bookcover_l, "field 'bookcoverL'", RelativeLayout.class);
        target.ivBookTypeTagRight = Utils.findRequiredViewAsType(source, R.id.iv_book_type_tag_right, "field 'ivBookTypeTagRight'", ImageView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        // For clickable views, lookup and cast are separate steps: the untyped view is needed
        // afterwards for the listener. The description string names both the field and the method
        // so that a lookup failure reports both.
        view = Utils.findRequiredView(source, R.id.tv_book_author, "field 'tvBookAuthor' and method 'onViewClick'");
        target.tvBookAuthor = Utils.castView(view, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
        viewTvBookAuthor = view;
        // The debouncing listener ignores a repeat click that arrives before the first has been
        // handled, so one quick double tap triggers onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same method with the clicked view, so the activity
                // has to tell them apart, for example by the view's id.
                target.onViewClick(v);
            }
        });
        target.tvBookPrice = Utils.findRequiredViewAsType(source, R.id.tv_book_price, "field 'tvBookPrice'", TextView.class);
        target.tvPriceSpecialBefore = Utils.findRequiredViewAsType(source, R.id.tv_price_special_before, "field 'tvPriceSpecialBefore'", TextView.class);
        target.tvPriceSpecialAfter = Utils.findRequiredViewAsType(source, R.id.tv_price_special_after, "field 'tvPriceSpecialAfter'", TextView.class);
        target.bookcategoryR = Utils.findRequiredViewAsType(source, R.id.bookcategory_r, "field 'bookcategoryR'", RelativeLayout.class);
        target.tvBookStatus = Utils.findRequiredViewAsType(source, R.id.tv_book_status, "field 'tvBookStatus'", TextView.class);
        target.tvBookWordCount = Utils.findRequiredViewAsType(source, R.id.tv_book_word_count, "field 'tvBookWordCount'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etvBookDetail = Utils.findRequiredViewAsType(source, R.id.etv_book_detail, "field 'etvBookDetail'", ExandableTextView.class);
        target.groupLabels = Utils.findRequiredViewAsType(source, R.id.group_labels, "field 'groupLabels'", LabelWrapLayout.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.llRecommendList = Utils.findRequiredViewAsType(source, R.id.ll_recommend_list, "field 'llRecommendList'", LinearLayout.class);
        target.llRecommendBooks = Utils.findRequiredViewAsType(source, R.id.ll_recommend_books, "field 'llRecommendBooks'", LinearLayout.class);
        target.tvPv = Utils.findRequiredViewAsType(source, R.id.tv_pv, "field 'tvPv'", TextView.class);
        // The id is tv_vip_discount_msg while the field is tvVipTip. Error messages use the field
        // name, so search the layout by id when one fails.
        view = Utils.findRequiredView(source, R.id.tv_vip_discount_msg, "field 'tvVipTip' and method 'onViewClick'");
        target.tvVipTip = Utils.castView(view, R.id.tv_vip_discount_msg, "field 'tvVipTip'", TextView.class);
        viewTvVipTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Bound as a plain View with no cast, so any view type with this id is accepted.
        target.viewLinePv = Utils.findRequiredView(source, R.id.view_line_pv, "field 'viewLinePv'");
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        // A LinearLayout container, not a button, is clickable here. Taps anywhere inside it that
        // child views don't consume reach onViewClick.
        view = Utils.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'onViewClick'");
        target.layout2 = Utils.castView(view, R.id.layout2, "field 'layout2'", LinearLayout.class);
        viewLayout2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        // The three action buttons share the DrawableCenterTextView type and the same click
        // routing as the other clickable views.
        view = Utils.findRequiredView(source, R.id.btn_add_shelf, "field 'btnAddShelf' and method 'onViewClick'");
        target.btnAddShelf = Utils.castView(view, R.id.btn_add_shelf, "field 'btnAddShelf'", DrawableCenterTextView.class);
        viewBtnAddShelf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_read, "field 'btnRead' and method 'onViewClick'");
        target.btnRead = Utils.castView(view, R.id.btn_read, "field 'btnRead'", DrawableCenterTextView.class);
        viewBtnRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onViewClick'");
        target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", DrawableCenterTextView.class);
        viewBtnDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The last two lookups bind plain views with no listeners. Any missing id here still
        // aborts the whole binding.
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);}

    /**
     * Releases everything the constructor set up so the views no longer point at the activity.
     * Subclasses overriding this must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before this.target is nulled, so the activity's fields can still be
        // cleared below.
        BookDetailActivity target = this.target;
        // Guards against unbinding twice. For example, a second call finds target already null and
        // throws instead of failing later on a null field.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the reference first marks the binding as cleared even if a later step
            // throws.
            this.target = null;
            // Every field assigned in the constructor is nulled here. A field added to the
            // constructor needs a matching line here.
            target.ivBookCover = null;
            target.ivBookTypeTagLeft = null;
            target.bookcoverL = null;
            target.ivBookTypeTagRight = null;
            target.tvBookName = null;
            target.tvBookAuthor = null;
            target.tvBookPrice = null;
            target.tvPriceSpecialBefore = null;
            target.tvPriceSpecialAfter = null;
            target.bookcategoryR = null;
            target.tvBookStatus = null;
            target.tvBookWordCount = null;
            target.toolbar = null;
            target.appBar = null;
            target.scrollView = null;
            target.collapsingToolbar = null;
            target.tvTitle = null;
            target.etvBookDetail = null;
            target.groupLabels = null;
            target.text = null;
            target.llRecommendList = null;
            target.llRecommendBooks = null;
            target.tvPv = null;
            target.tvVipTip = null;
            target.viewLinePv = null;
            target.layout1 = null;
            target.line1 = null;
            target.layout2 = null;
            target.line2 = null;
            target.btnAddShelf = null;
            target.btnRead = null;
            target.btnDownload = null;
            target.tvMenu = null;
            target.layoutTop = null;
            // Each anonymous listener captured the activity. Removing the listeners drops the
            // views' indirect references to it, and each saved view is then nulled as well. A
            // clickable view added to the constructor needs its own pair of lines here.
            this.viewTvBookAuthor.setOnClickListener(null);
            this.viewTvBookAuthor = null;
            this.viewTvVipTip.setOnClickListener(null);
            this.viewTvVipTip = null;
            this.viewLayout2.setOnClickListener(null);
            this.viewLayout2 = null;
            this.viewBtnAddShelf.setOnClickListener(null);
            this.viewBtnAddShelf = null;
            this.viewBtnRead.setOnClickListener(null);
            this.viewBtnRead = null;
            this.viewBtnDownload.setOnClickListener(null);
            this.viewBtnDownload = null;
        }
    }
}
