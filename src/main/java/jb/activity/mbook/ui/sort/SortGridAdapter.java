package jb.activity.mbook.ui.sort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.main.FeedSortDataBean;

/**
 * Sub-type grid of a category: one cell per StypeBean, the cell at the selected position
 * highlighted.
 */
public class SortGridAdapter extends BaseAdapter {
    private Context context;
    private List<FeedSortDataBean.StypeBean> data;
    private int selectedPosition;

    public SortGridAdapter(Context context, List<FeedSortDataBean.StypeBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * The list is kept by reference, not copied.
     */
    public void setData(List<FeedSortDataBean.StypeBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public FeedSortDataBean.StypeBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = (TextView) LayoutInflater.from(context).inflate(R.layout.mvp_layout_sort_grid_item, parent, false);
        }
        cell.setText(getItem(position).getStypeName());
        boolean selected = position == selectedPosition;
        cell.setBackgroundColor(context.getResources().getColor(selected ? R.color.browse_cell_selected : R.color.browse_cell_background));
        cell.setTextColor(context.getResources().getColor(selected ? R.color.browse_cell_selected_text : R.color.browse_cell_text));
        return cell;
    }
}
