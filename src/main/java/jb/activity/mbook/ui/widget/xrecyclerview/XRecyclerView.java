package jb.activity.mbook.ui.widget.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jb.activity.mbook.R;

/**
 * RecyclerView that asks its LoadingListener for the next page when a scroll comes to rest on the
 * last row. A footer row shows "loading" while a page is awaited and "no more" after setNoMore(true).
 * The caller's adapter is wrapped so that the footer follows its rows; positions of the caller's
 * rows are unchanged.
 */
public class XRecyclerView extends RecyclerView {
    private static final int TYPE_FOOTER = -10001;

    private LoadingListener loadingListener;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private boolean isNoMore;
    private WrapAdapter wrapAdapter;
    private final TextView footView;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footView = new TextView(context);
        footView.setGravity(Gravity.CENTER);
        footView.setPadding(0, padding, 0, padding);
        footView.setTextColor(context.getResources().getColor(R.color.widget_hint_text));
        footView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateFooter();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /**
     * No pull-to-refresh header is drawn here: every caller turns it off, so onRefresh is never called.
     */
    public void setPullRefreshEnabled(boolean enabled) {
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ends the page request that onLoadMore started, so that the next scroll to the end asks again.
     */
    public void loadMoreComplete() {
        isLoadingData = false;
        updateFooter();
    }

    public void refreshComplete() {
        loadMoreComplete();
    }

    /**
     * true: the last page is in, and onLoadMore is not called again; false: a new list may load more.
     */
    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        updateFooter();
    }

    private void updateFooter() {
        if (isNoMore) {
            footView.setText(R.string.xrecyclerview_no_more);
            footView.setVisibility(View.VISIBLE);
        } else if (isLoadingData) {
            footView.setText(R.string.loading_helper_text);
            footView.setVisibility(View.VISIBLE);
        } else {
            footView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.inner.unregisterAdapterDataObserver(wrapAdapter.observer);
        }
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled
                || isLoadingData || isNoMore || wrapAdapter == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (lastVisible >= wrapAdapter.getItemCount() - 1 && wrapAdapter.inner.getItemCount() > 0) {
            isLoadingData = true;
            updateFooter();
            loadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();

        void onRelease();
    }

    private static class FooterHolder extends ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The caller's rows, then the footer. Every change the caller reports redraws the whole list.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;
        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return position < inner.getItemCount() ? inner.getItemViewType(position) : TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new FooterHolder(footView);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!(holder instanceof FooterHolder)) {
                inner.onBindViewHolder(holder, position);
            }
        }
    }
}
