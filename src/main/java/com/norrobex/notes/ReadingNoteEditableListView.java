/*
 * A titled list screen that shows the reading notes held by NoteDataManager, with one adapter
 * acting as both the data source and the item-click handler. loadNotes must be called to fill the
 * list; it switches between the content and empty states. Tapping the title bar's back area
 * finishes the hosting activity.
 */
package com.norrobex.notes;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.norrobex.data.NoteDataManager;
import com.norrobex.util.DimenUtil;
import com.norrobex.view.TitleListView;

import java.util.List;

import jb.activity.mbook.R;

public class ReadingNoteEditableListView extends TitleListView{
	ReadingNoteAdapter adapter = null;
	public ReadingNoteEditableListView(Context context,AttributeSet attrs) {
		super(context,attrs,true);
		// 6.6dp converted to pixels is used as the gap between rows and as the list's padding on
		// all four sides.
		int padding = DimenUtil.dipToPx(context, 6.6f);
		topView.setTitle(getResources().getString(R.string.myReadNote));
		adapter = new ReadingNoteAdapter(getContext());
		listView.setSelector(R.color.nullcolor);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		listView.setDivider(context.getResources().getDrawable(R.color.nullcolor));
		listView.setDividerHeight(padding);
		listView.setPadding(padding, padding, padding, padding);
		setBackgroundResource(R.color.list_bg_color);
	}
	public final void loadNotes() {
		
		// A null or empty result shows the empty view and leaves the adapter's earlier data
		// untouched. Otherwise the content is shown and the adapter gets the new list.
		List items = NoteDataManager.getInstance().getNotes();
		if (items != null&&items.size()!=0) {
			showContent();
			adapter.setData(items);
		}else{
			showEmpty();
		}
	}
	@Override
	public void onClick(View v) {
		if (v == topView.getBackView()) {
			// The view may sit in a non-Activity context, and in that case the back tap does
			// nothing.
			if(getContext() instanceof Activity){
				((Activity)getContext()).finish();
			}
		}
	}
}
