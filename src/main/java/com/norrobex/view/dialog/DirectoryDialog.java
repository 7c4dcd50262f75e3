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
import jb.activity.mbook.bean.ListenDirBean;

/**
 * The chapter list of the play page. The playing chapter (status 1) is checked and downloaded ones
 * are marked; a tap passes the chapter's position to the listener and closes the list.
 */
public class DirectoryDialog extends Dialog implements AdapterView.OnItemClickListener {

	public interface DirectoryDialogListener {
		void onChapterSelected(int sort);
	}

	private final ListView listView;
	private DirectoryDialogListener listener;

	public DirectoryDialog(Context context, int count, List<ListenDirBean> dirList) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_list);
		((TextView) findViewById(R.id.list_title)).setText(context.getString(R.string.listen_dir_count, count));
		listView = (ListView) findViewById(R.id.list_view);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(this);
		setDirList(dirList);
	}

	public void setListener(DirectoryDialogListener listener) {
		this.listener = listener;
	}

	public void setDirList(List<ListenDirBean> dirList) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
				android.R.layout.simple_list_item_single_choice);
		for (ListenDirBean bean : dirList) {
			adapter.add(bean.isDownload ? bean.pname + getContext().getString(R.string.listen_dir_downloaded) : bean.pname);
		}
		listView.setAdapter(adapter);
		for (int i = 0; i < dirList.size(); i++) {
			listView.setItemChecked(i, dirList.get(i).status == 1);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null) {
			listener.onChapterSelected(position);
		}
		dismiss();
	}
}
