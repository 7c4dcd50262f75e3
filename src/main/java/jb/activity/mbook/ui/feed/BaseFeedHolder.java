/*
 * Base view holder for feed rows that binds its annotated child views with ButterKnife and keeps
 * the row's data item. bindData calls bind, which calls setData, so a subclass can hook in at any
 * of the three levels.
 */
package jb.activity.mbook.ui.feed;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.bean.main.FeedDataBean;

/**
 * @description recyclerView holder基类
 */

public abstract class BaseFeedHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    T data;
    public Activity activity;

    /**
     * Binding runs in the base constructor, so a subclass's bound fields are ready once super()
     * returns.
     */
    public BaseFeedHolder(Activity activity, View v) {
        super(v);
        this.activity = activity;
        ButterKnife.bind(this, v);
    }

    protected void setData(T data) {
        this.data = data;
    }

    /**
     * The adapter binds a row through bindData; holders override bindData, bind or setData.
     */
    protected void bindData(T data) {
        bind(data);
    }

    public void bind(T data) {
        setData(data);
    }

    List<FeedDataBean.DetailDataBean> detailList = new ArrayList<>();

    @Override
    public void onClick(View view) {

    }
}
