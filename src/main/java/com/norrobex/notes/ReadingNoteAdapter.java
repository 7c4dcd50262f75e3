package com.norrobex.notes;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrobex.protocol.data.NoteInfo;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.book.BookDetailActivity;

/**
 * Rows of the reading notes: the marked text, the remark and the date. Tapping a note opens its
 * book's page.
 */
public class ReadingNoteAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private final Context context;
	private List notes = new ArrayList();

	public ReadingNoteAdapter(Context context) {
		this.context = context;
	}

	public final void setData(List items) {
		notes = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return notes.size();
	}

	@Override
	public Object getItem(int position) {
		return notes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.mb_reading_note_item, parent, false);
		NoteInfo note = (NoteInfo) notes.get(position);
		((TextView) row.findViewById(R.id.note_content)).setText(note.getContent());
		TextView remark = (TextView) row.findViewById(R.id.note_remark);
		remark.setText(note.getRemark());
		remark.setVisibility(note.hasRemark() ? View.VISIBLE : View.GONE);
		((TextView) row.findViewById(R.id.note_date)).setText(
				note.getNoteDate() == null ? "" : DateFormat.format("yyyy-MM-dd HH:mm", note.getNoteDate()));
		return row;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BookDetailActivity.open(context, Integer.parseInt(((NoteInfo) notes.get(position)).getBookId()));
	}
}
