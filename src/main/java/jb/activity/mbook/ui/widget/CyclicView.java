/*
 * Shows one row-height line and scrolls a list of feed messages upward every three seconds in a
 * loop. setData rebuilds the inner container only on the first load or when the message texts
 * differ. It fills the container with one row per item plus a repeat of the first item, then
 * starts an Rx interval. Each tick runs a 500 ms translationY animation of one row, and after
 * itemCount rows the container snaps back to 0. onMeasure pins this view to one row, so only the
 * current row shows. The interval keeps firing until stopScroll disposes scrollDisposable.
 */
package jb.activity.mbook.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.main.FeedDataBean;
import jb.activity.mbook.utils.DisplayUtils;
import jb.activity.mbook.utils.RedirectHelper;
import jb.activity.mbook.utils.log.LogUtil;

public class CyclicView extends LinearLayout {

    private LinearLayout container; //容纳item的母布局
    /**
     * The last accepted list; it is compared against new data to skip needless rebuilds.
     */
    private List<FeedDataBean.DetailDataBean> items = new ArrayList<>();
    /**
     * Set on the first rebuild. While it is false, setData rebuilds even if the lists compare
     * equal.
     */
    private boolean dataLoaded;
    private Context context;

    public CyclicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
        // Serves as the row height, the scroll step and this view's measured height.
        itemHeight = DisplayUtils.dp2px(44.0F);
        inflater = LayoutInflater.from(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(layoutParams); //设置参数
        addView(container);
    }

    private int itemCount = 1; //单个item的个数，不自增
    private int itemHeight;
    private LayoutInflater inflater;
    private io.reactivex.disposables.Disposable scrollDisposable;
    boolean isScrolling = false; //是否处于滚动状态

    /**
     * Compares the lists by joining each message text with "-" and comparing the two strings. A
     * null, empty or size-mismatched list returns false, which forces a rebuild.
     */
    private boolean isSameMessages(List<FeedDataBean.DetailDataBean> list1, List<FeedDataBean.DetailDataBean> list2) {
        if (list1 == null || list2 == null) {
            return false;
        }
        if (list1.size() != list2.size() || list1.size() == 0) {
            return false;
        }
        String strOld = "";
        String strNew = "";
        for (int i = 0; i < list1.size(); i++) {
            strOld = strOld + list1.get(i).getMsg() + "-";
        }
        for (int i = 0; i < list2.size(); i++) {
            strNew = strNew + list2.get(i).getMsg() + "-";
        }
        LogUtil.log("strOld=>" + strOld);
        LogUtil.log("strNew=>" + strNew);
        return strOld.equals(strNew);
    }

    public void setData(List<FeedDataBean.DetailDataBean> feeds) {

        // The container must be the only child, since measuring and scrolling assume it.
        if (getChildCount() != 1) {
            LogUtil.log("error getChildCount=" + getChildCount());
            return;
        }
        if (container == null) {
            LogUtil.log("llContainer == null");
            return;
        }

        if (!isSameMessages(items, feeds) || !dataLoaded) {
            dataLoaded = true;
            if (container.getChildCount() > 0) {
                container.removeAllViews();
                // Resetting the offset makes a rebuilt list start at its first row.
                container.setTranslationY(0);
            }
        } else {
            if (container.getChildCount() > 1) { // 如果容器内有两个以上容器
                // With unchanged data, the timer is restarted only if it was created and later
                // disposed.
                if (scrollDisposable != null && scrollDisposable.isDisposed()) {
                    startScroll(); // 开始滚动
                }
            }
            return;
        }


        // Stopped before the rows are replaced, so no tick animates a half-built container.
        stopScroll();

        items = new ArrayList<>();
        items.addAll(feeds);


        if (items != null && items.size() > 0) {

            itemCount = items.size();
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            // With 3 items at 44 dp, the container is 4 rows (176 dp) tall to hold the repeated
            // first row. One item needs only one row.
            int finalHeight = itemCount == 1 ? itemHeight : (items.size() + 1) * itemHeight;
            layoutParams.height = finalHeight;
            container.setLayoutParams(layoutParams);

            for (int i = 0; i < items.size() + 1; i++) {
                // 如动画要到第二个以后才占满一个item，所以填充的item数量要为item数量+1
                addItemView( i < items.size() ? items.get(i) : items.get(0));
                if (itemCount == 1) { // 如果只有一条数据， 则跳出循环
                    break;
                }
            }
        }
        // A single message stays still.
        if (itemCount > 1) {
            startScroll();
        }
    }

    private void addItemView(FeedDataBean.DetailDataBean feed) {
        // Inflating with a null parent drops the layout root's own layout params, so the container
        // supplies default ones in addView.
        View rootView = inflater.inflate(R.layout.mvp_layout_feed_text, null);
        rootView.setBackgroundResource(R.drawable.selector_ripple_bg_white);
        TextView tvContent = rootView.findViewById(R.id.tv_feed_text_content);
        tvContent.setText(feed.getMsg());
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                RedirectHelper.redirect(context, feed.getRedirectData());
            }
        });
        container.addView(rootView);
    }

    /**
     * 开始滚动
     */
    public void startScroll() {
        if (isScrolling) {
            stopScroll();
        }
        isScrolling = true;

        LogUtil.log("to startScroll");
        // The first tick comes after 3 s and then every 3 s. Ticks are delivered on the main
        // thread because the animation touches views. The error consumer keeps stream errors from
        // reaching RxJava's global handler.
        scrollDisposable = io.reactivex.Observable.interval(3, 3, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(Long aLong) throws Exception  {
                                   LogUtil.log("startScroll");
                                   animateScroll();
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
    }

    /**
     * 停止滚动
     */
    public void stopScroll() {
        // Can be called when no timer exists.
        isScrolling = false;
        LogUtil.log("stopScroll");
        if (scrollDisposable != null && !scrollDisposable.isDisposed()) {
            scrollDisposable.dispose();
        }
    }

    private void animateScroll() {
        // Moves one row up from wherever the container currently sits.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(container, "translationY", container.getTranslationY(), container.getTranslationY() - itemHeight);
        translationY.setDuration(500);
        translationY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // With 3 items of 44 px, after the third tick the container is at -132 and shows
                // the repeat of item 0. Snapping to 0 then shows the real item 0 with no visible
                // jump.
                if (container.getTranslationY() <= -1 * itemHeight * itemCount) {
                    container.setTranslationY(0);
                }
            }
        });
        translationY.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's height spec and fixes the view to one row; the taller container is
        // clipped.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
