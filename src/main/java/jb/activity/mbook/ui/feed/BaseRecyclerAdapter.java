/*
 * Base RecyclerView adapter that keeps its own item list, creates holders through a chain of
 * overridable hooks, and passes row clicks to an optional listener. onCreateViewHolder tags each
 * row view with its holder so the shared ItemClickHandler can find the position and id.
 * onBindViewHolder passes the item at that position down bindItem, bindViewHolder, onBindItem and
 * onBindViewHolder2, and the last of these is empty by default.
 */
package jb.activity.mbook.ui.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description recyclerView基类
 */

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    FragmentActivity activity;
    protected List<T> items;
    private ItemClickHandler clickHandler;
    private OnItemClickListener itemClickListener;
    protected LayoutInflater inflater;

    public BaseRecyclerAdapter(FragmentActivity activity) {
        this.activity = activity;
        items = new ArrayList<T>();
        inflater = LayoutInflater.from(activity);
        clickHandler = new ItemClickHandler() {
            @Override
            public void onItemClicked(int position, long itemId) {
                // The listener is optional; clicks are dropped while none is set.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, itemId);
                }
            }
        };
    }

    /**
     * Subclasses override one of the create hooks and one of the bind hooks, under any of their
     * names.
     */
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected void bindItem(RecyclerView.ViewHolder holder, T item, int position) {
        bindViewHolder(holder, item, position);
    }

    protected void bindViewHolder(RecyclerView.ViewHolder holder, T item, int position) {
        onBindItem(holder, item, position);
    }

    protected void onBindItem(RecyclerView.ViewHolder holder, T item, int position) {
        onBindViewHolder2(holder, item, position);
    }

    protected void onBindViewHolder2(RecyclerView.ViewHolder holder, T item, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createItemViewHolder(parent, viewType);
        // No tag or click handler is set when the create hooks returned null.
        if (holder != null) {
            holder.itemView.setTag(holder);
            // One handler instance is shared by every row; it finds the row through the tag set
            // just above.
            holder.itemView.setOnClickListener(clickHandler);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.itemClickListener = l;
    }

    public void replaceItems(List<T> items) {
        // A null or empty list is ignored and the current items stay. Example: replacing 3 items
        // with 5 clears the list, notifies a full change, copies the 5 in and reports 5 inserted
        // at position 0. The adapter keeps its own list, so later changes to the passed list are
        // not shown.
        if (items != null && items.size() > 0) {
            this.items.clear();
            notifyDataSetChanged();
            this.items.addAll(items);
            notifyItemRangeInserted(0, items.size());
        }
    }

    public final List<T> getItems() {
        return items;
    }

    /**
     * Out-of-range positions, such as -1 for a row no longer in the adapter, give null instead of
     * throwing.
     */
    public final T getItem2(int position) {
        return (position >= 0 && position < items.size()) ? items.get(position) : null;
    }

    /**
     * Unlike replaceItems, this empties the list with no new items to replace them.
     */
    protected final void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    public static interface OnItemClickListener {
        void onItemClick(int position, long itemId);
    }

    abstract static class ItemClickHandler implements View.OnClickListener {
        ItemClickHandler() {
        }

        @Override
        public void onClick(View v) {
            // The tag set in onCreateViewHolder leads back to the holder. getAdapterPosition can
            // be -1 while a row is being removed, and that value reaches the listener unchanged.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            this.onItemClicked(holder.getAdapterPosition(), holder.getItemId());
        }

        public abstract void onItemClicked(int position, long itemId);
    }
}
