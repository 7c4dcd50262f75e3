package com.norrobex.bookshelf;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norrobex.fragment.BookShelfActionListener;
import com.norrobex.recharge.RechargeActivity;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import jb.activity.mbook.R;
import jb.activity.mbook.bean.book.ShelfBannerBean;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.BookMainActivity;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * The banner over the shelf: the first banner the server gives (getShelfBanner), its picture and
 * title; a tap opens its page. Hidden while the server gives none.
 */
public class BookShelfBannerView extends FrameLayout implements View.OnClickListener {
    private final ImageView imageView;
    private final TextView titleView;
    private BookMainActivity activity;
    private BookShelfActionListener shelf;
    private ShelfBannerBean banner;

    public BookShelfBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.mb_bookshelf_banner, this);
        imageView = (ImageView) findViewById(R.id.shelf_banner_image);
        titleView = (TextView) findViewById(R.id.shelf_banner_title);
        setOnClickListener(this);
        setVisibility(View.GONE);
    }

    public void init(BookMainActivity activity, BookShelfActionListener shelf) {
        this.activity = activity;
        this.shelf = shelf;
    }

    public void refresh() {
        refresh(true);
    }

    /** Asks the server for the banners; without force, only while none is shown. */
    public void refresh(boolean force) {
        if (!force && banner != null) {
            return;
        }
        Http.http.createApi(UserRequest.class)
                .getShelfBanner(RequestImpl.getShelfBanner())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ShelfBannerBean>>() {
                    @Override
                    public void accept(List<ShelfBannerBean> list) throws Exception {
                        show(list.isEmpty() ? null : list.get(0));
                        shelf.onPullRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.logError(throwable);
                        shelf.onPullRefresh();
                    }
                });
    }

    private void show(ShelfBannerBean bean) {
        banner = bean;
        if (bean == null) {
            setVisibility(View.GONE);
            return;
        }
        titleView.setText(bean.getTitle());
        if (!TextUtils.isEmpty(bean.getImgsrc())) {
            Glide.with(activity).load(bean.getImgsrc()).into(imageView);
        }
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (banner != null && !TextUtils.isEmpty(banner.getHref())) {
            RechargeActivity.open(activity, banner.getHref());
        }
    }
}
