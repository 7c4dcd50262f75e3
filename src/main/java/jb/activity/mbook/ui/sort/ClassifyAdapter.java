/*
 * Adapter that shows category entries in a RecyclerView, each with two cover images and a category
 * name. Clicks on an entry's label area are reported, by position, to an optional listener. The
 * list passed to the constructor is kept as given and read on every bind and count.
 */
package jb.activity.mbook.ui.sort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.main.FeedSortDataBean;

public class ClassifyAdapter extends RecyclerView.Adapter {
    /**
     * May be null, in which case getItemCount reports 0 rows.
     */
    private List<FeedSortDataBean.SortListBean> sortList;
    private Context context;
    private OnItemClickListener listener;

    public ClassifyAdapter(Context context, List<FeedSortDataBean.SortListBean> list) {
        this.sortList = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateSortViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindSortViewHolder((ClassifyAdapter.SortViewHolder) holder, position);
    }

    public ClassifyAdapter.SortViewHolder onCreateSortViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means the root's layout_* attributes from XML are not applied.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_sell_classical, null);
        return new ClassifyAdapter.SortViewHolder(itemView);
    }

    public void onBindSortViewHolder(ClassifyAdapter.SortViewHolder holder, int position) {
        FeedSortDataBean.SortListBean dataBean = this.sortList.get(position);
        // Both covers show the same default image while loading and when a load fails.
        Glide.with(this.context)
                .load(dataBean.getFaceImg0())
                .placeholder(R.drawable.ic_bookcover_default_skin_02)
                .error(R.drawable.ic_bookcover_default_skin_02)
                .into(holder.cover1);
        Glide.with(this.context)
                .load(dataBean.getFaceImg1())
                .placeholder(R.drawable.ic_bookcover_default_skin_02)
                .error(R.drawable.ic_bookcover_default_skin_02)
                .into(holder.cover2);
        holder.nameView.setText(dataBean.getFtypeName());
    }

    public int getItemCount() {
        return this.sortList != null ? this.sortList.size() : 0;
    }

    public long getItemId(int i) {
        // An item's id is simply its position, so the id stays with the slot rather than the
        // entry.
        return (long) i;
    }

    public void setOnItemClickListener(ClassifyAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * An inner, non-static class, so onClick reads the adapter's listener when the click happens.
     * A listener set after holders exist still takes effect.
     */
    class SortViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public ImageView cover1;
        public ImageView cover2;
        public LinearLayout labelBg;

        public SortViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.tv_name);
            this.cover1 = (ImageView) view.findViewById(R.id.iv_img1);
            this.cover2 = (ImageView) view.findViewById(R.id.iv_img2);
            this.labelBg = (LinearLayout) view.findViewById(R.id.lable_bg_lo);
            // Only the label area takes clicks, not the whole item view.
            this.labelBg.setOnClickListener(this);
        }

        public void onClick(View v) {
            // The null check makes the listener optional. Clicks before setOnItemClickListener is
            // called do nothing.
            if (ClassifyAdapter.this.listener != null) {
                ClassifyAdapter.this.listener.onItemClick(this.getPosition());
            }

        }
    }
}
