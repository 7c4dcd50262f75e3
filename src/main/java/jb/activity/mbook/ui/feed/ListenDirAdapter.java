/*
 * Adapts a list of ListenDirBean items to a RecyclerView, building a HolderListenDir for every row
 * from item_listen_dir and handing each row its bean.
 */
package jb.activity.mbook.ui.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.ListenDirBean;

public class ListenDirAdapter extends BaseRecyclerAdapter<ListenDirBean> {

    LayoutInflater inflater5 = LayoutInflater.from(activity);

    public ListenDirAdapter(FragmentActivity activity) {
        super(activity);
    }


    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // With a null root, inflate does not apply the item root's layout params against the
        // RecyclerView.
        View view = inflater5.inflate(R.layout.item_listen_dir, null);
        return new HolderListenDir(activity, view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, ListenDirBean dataBean, int position) {
        // Binds the bean at items.get(position); a holder that is not a BaseFeedHolder is left
        // unbound.
        if (holder instanceof BaseFeedHolder) {
            ((BaseFeedHolder) holder).setData(items.get(position));
        }
    }
}
