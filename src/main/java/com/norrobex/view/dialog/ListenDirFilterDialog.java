package com.norrobex.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.ListenDirItemBean;

/**
 * Picks an episode range of the listen directory: "all" (0..0) or start-end. A tap marks the
 * range selected, passes its position to the listener and closes the list.
 */
public class ListenDirFilterDialog extends Dialog implements AdapterView.OnItemClickListener {

	public interface DirectoryDialogListener {
		void onSelected(int position);
	}

	private final List<ListenDirItemBean> items;
	private final ListView listView;
	private DirectoryDialogListener listener;

	public ListenDirFilterDialog(Context context, List<ListenDirItemBean> items) {
		super(context);
		this.items = items;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_list);
		((TextView) findViewById(R.id.list_title)).setText(R.string.listen_dir_filter);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_single_choice);
		for (ListenDirItemBean item : items) {
			adapter.add(item.start == 0 && item.end == 0 ? context.getString(R.string.listen_dir_all)
					: item.start + "-" + item.end);
		}
		listView = (ListView) findViewById(R.id.list_view);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	public void setDialogListener(DirectoryDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void show() {
		for (int i = 0; i < items.size(); i++) {
			listView.setItemChecked(i, items.get(i).isSelect);
		}
		super.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		for (int i = 0; i < items.size(); i++) {
			items.get(i).isSelect = i == position;
		}
		if (listener != null) {
			listener.onSelected(position);
		}
		dismiss();
	}
}
