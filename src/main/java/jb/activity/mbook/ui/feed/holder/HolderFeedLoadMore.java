/*
 * A feed footer holder that shows either a loading state or a failure message ("Load failed, tap
 * to retry"), depending on the static loadFailed flag. Tapping the failure message resets the
 * flag, switches back to the "Loading" state and calls the LoadMoreListener's onRetry.
 */
package jb.activity.mbook.ui.feed.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.feed.BaseFeedHolder;

public class HolderFeedLoadMore extends BaseFeedHolder {

    @BindView(R.id.pb_loading)
    View pb_loading;

    @BindView(R.id.tv_load_more_content)
    TextView tv_load_more_content;

    /**
     * Static, so every instance reads and writes the same value.
     */
    public static boolean loadFailed = false;

    private LoadMoreListener loadMoreListener;

    @Override
    public void bind(Object data) {
        if (loadFailed) {
            pb_loading.setVisibility(View.GONE);
            tv_load_more_content.setText("加载失败，点击重试");
            // tapping retries: clear the failure flag and ask the listener to load again
            tv_load_more_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadFailed = false;
                    pb_loading.setVisibility(View.VISIBLE);
                    tv_load_more_content.setText("正在加载");
                    // With a null listener, a tap still resets the flag and the text, but nothing
                    // triggers a reload.
                    if (loadMoreListener != null) {
                        loadMoreListener.onRetry();
                    }
                }
            });
        } else {
            pb_loading.setVisibility(View.VISIBLE);
            tv_load_more_content.setText("正在加载");
        }
    }

    /**
     * Protected, so only subclasses and classes in this package can create it.
     */
    protected HolderFeedLoadMore(Activity activity, View itemView, LoadMoreListener loadMoreListener) {
        super(activity, itemView);
        this.loadMoreListener = loadMoreListener;
    }

    public interface LoadMoreListener {
        void onRetry();
    }
}
