/*
 * Connects ListenDirView's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each id in the source view, casts the view to the field's type and stores
 * it. For the five clickable views it also keeps the view and sets a debouncing listener that
 * forwards to onViewClicked. unbind undoes all of this once, nulling the fields and detaching the
 * listeners.
 */
package com.norrobex.listen;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jb.activity.mbook.R;

public class ListenDirView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private ListenDirView target;

    /**
     * Clickable views are kept here so unbind can detach their listeners after the target's fields
     * are nulled.
     */
    private View viewTvDowload;
    private View viewTvOrder;
    private View viewTvFilter;
    private View viewBtnRead;
    private View viewBtnAddShelf;

    @UiThread
    public ListenDirView_ViewBinding(final ListenDirView target, View source) {
        this.target = target;

        View view;
        // Required lookups throw an IllegalStateException naming the field when the id is missing
        // or the view has another type, so a layout mismatch fails at bind time rather than on
        // first use.
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
        target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
        viewTvOrder = view;
        // The debouncing listener ignores further clicks until the main thread has run again, so
        // quick repeated taps on one view reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dowload, "field 'tvDowload' and method 'onViewClicked'");
        target.tvDowload = Utils.castView(view, R.id.tv_dowload, "field 'tvDowload'", TextView.class);
        viewTvDowload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
        target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        viewTvFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_shelf, "field 'btnAddShelf' and method 'onViewClicked'");
        target.btnAddShelf = Utils.castView(view, R.id.btn_add_shelf, "field 'btnAddShelf'", Button.class);
        viewBtnAddShelf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_read, "field 'btnRead' and method 'onViewClicked'");
        target.btnRead = Utils.castView(view, R.id.btn_read, "field 'btnRead'", Button.class);
        viewBtnRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ListenDirView target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTotal = null;
        target.tvOrder = null;
        target.tvDowload = null;
        target.tvFilter = null;
        target.recycleView = null;
        target.btnAddShelf = null;
        target.btnRead = null;

        // Removing the listeners stops these views from holding the target through them.
        viewTvOrder.setOnClickListener(null);
        viewTvOrder = null;
        viewTvDowload.setOnClickListener(null);
        viewTvDowload = null;
        viewTvFilter.setOnClickListener(null);
        viewTvFilter = null;
        viewBtnAddShelf.setOnClickListener(null);
        viewBtnAddShelf = null;
        viewBtnRead.setOnClickListener(null);
        viewBtnRead = null;
    }
}
