/*
 * Feeds a RecyclerView with label chips built from a list of FeedSortDataBean.SortListBean items,
 * and keeps each label's selected state on the bean itself. A tap on a row's background layout
 * reports the row position to the registered OnLabelClickListener. toggleSelect flips the flag at
 * a position, refuses new selections above a caller-supplied count, and refreshes the list.
 * Binding reads the flag together with labelType to choose the background drawable and text color,
 * so one list can be drawn in either of two color schemes.
 */
package jb.activity.mbook.ui.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.main.FeedSortDataBean;

public class UserLabelAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * The list is held by reference and its beans are changed in place by setSelect, so the
     * caller's list sees every selection change.
     */
    private List<FeedSortDataBean.SortListBean> labels;
    private List<FeedSortDataBean.SortListBean> selectedItems;

    private OnLabelClickListener itemClickListener;
    //男频 1 女频 0
    private int labelType;

    /**
     * labelType follows the field's note: 1 selects the boy scheme and 0 the girl scheme. Any
     * other value leaves the inflated default background and unselected text color untouched.
     */
    public UserLabelAdapter(Context context, List<FeedSortDataBean.SortListBean> labels, int labelType) {
        this.context = context;
        this.labels = labels;
        this.labelType = labelType;
        selectedItems = new ArrayList<>();
    }

    //标签被点击时候 返回是否被选中 return 1代表被选中 return 0代表取消 return -1代表已达上限
    public int toggleSelect(int position, int total) {
        int isSelect = 1;
        for (int i = 0; i < labels.size(); i++) {
            if (position == i) {
                FeedSortDataBean.SortListBean label = labels.get(position);
                if (label.isSelect()) {
                    label.setSelect(false);
                    isSelect = 0;
                } else {
                    // Returning here also skips notifyDataSetChanged, so nothing is redrawn when
                    // the limit is hit.
                    if (total > 4){
                        return -1;
                    }
                    label.setSelect(true);
                    isSelect = 1;
                }
            }
        }
        // Every row is rebound because selection lives only on the beans, and bindLabelHolder
        // reads it back from them.
        notifyDataSetChanged();
        return isSelect;
    }

    public void setOnItemClickListener(OnLabelClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLabelHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLabelHolder((LabelViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of throwing.
        return labels != null ? labels.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they name slots in the list rather than particular labels.
        return position;
    }

    public LabelViewHolder createLabelHolder(ViewGroup parent, int viewType) {
        // Because the parent passed in is null, the layout parameters on the item layout's root
        // are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_label, null);
        return new LabelViewHolder(view);
    }

    public void bindLabelHolder(LabelViewHolder holder, int position) {
        FeedSortDataBean.SortListBean label = labels.get(position);
        holder.labelText.setText(label.getFtypeName());
        //设置默认图样式
        if (labelType == 1){ //男频
            holder.labelText.setBackground(context.getResources().getDrawable(R.drawable.selector_bg_user_label_corner_50));
        }else if (labelType == 0){ //女频
            holder.labelText.setBackground(context.getResources().getDrawable(R.drawable.selector_bg_user_label_girl_50));
        }
        // setSelected drives the selector drawable set just above. Selected text is white in both
        // schemes; only unselected text differs by labelType.
        if (label.isSelect()) {
            holder.labelText.setSelected(true);
            holder.labelText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.labelText.setSelected(false);
            if (labelType == 1){ //男频
                holder.labelText.setTextColor(context.getResources().getColor(R.color.label_boy_unselect));
            }else if (labelType == 0){ //女频
                holder.labelText.setTextColor(context.getResources().getColor(R.color.label_girl_unselect));
            }
        }
    }

    /**
     * Clicks are caught on the row's background layout, not on the text view. Each click reports
     * getPosition for this holder at the moment of the tap.
     */
    class LabelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView labelText;
        public LinearLayout labelBackground;

        public LabelViewHolder(View itemView) {
            super(itemView);
            labelText = (TextView) itemView.findViewById(R.id.tv_name);
            labelBackground = (LinearLayout) itemView.findViewById(R.id.lable_bg_lo);
            labelBackground.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onLabelClick(getPosition());
            }
        }
    }

    public interface OnLabelClickListener {
        void onLabelClick(int position);
    }

}
