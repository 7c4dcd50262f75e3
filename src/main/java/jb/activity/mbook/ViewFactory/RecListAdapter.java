package jb.activity.mbook.ViewFactory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norrobex.protocol.control.dataControl.DCRecList;
import com.norrobex.protocol.data.RecInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of recommendation lists: every item of every list, in order; an item is a RecInfo.
 */
public class RecListAdapter extends BaseAdapter {
    private final Context context;
    private final List<DCRecList> data = new ArrayList<DCRecList>();
    private final List<RecInfo> items = new ArrayList<RecInfo>();

    public RecListAdapter(Context context) {
        this.context = context;
    }

    public List<DCRecList> getData() {
        return data;
    }

    public void setData(List<DCRecList> lists) {
        data.clear();
        items.clear();
        addData(lists);
    }

    public void addData(List<DCRecList> lists) {
        for (DCRecList list : lists) {
            data.add(list);
            if (list.getRecList() != null) {
                items.addAll(list.getRecList());
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return ViewFactory.getInstance().getRecView(context, items.get(position), convertView, parent);
    }
}
