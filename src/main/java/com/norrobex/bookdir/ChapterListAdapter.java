package com.norrobex.bookdir;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norrobex.protocol.data.DirInfo;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;

/**
 * The rows of a book's chapter list: the chapter's name (or its number while the name loads), a
 * mark for a chapter to buy, bought or for VIPs, and the chapter read last in the brand colour.
 */
public class ChapterListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final boolean showFee;
	private List<ChapterItem> chapters = new ArrayList<ChapterItem>();
	private int currentChapter = -1;

	/** showFee says whether the fee marks show (a server book's list). */
	public ChapterListAdapter(Context context, ListView listView, int orderMode, int bookId, boolean showFee) {
		this.inflater = LayoutInflater.from(context);
		this.showFee = showFee;
	}

	public void setChapters(List<ChapterItem> chapters) {
		this.chapters = chapters == null ? new ArrayList<ChapterItem>() : chapters;
		notifyDataSetChanged();
	}

	/** The adapter's own list: changes to it show after notifyDataSetChanged. */
	public List<ChapterItem> getChapters() {
		return chapters;
	}

	/** The row at position, or null outside the list. */
	public ChapterItem getChapter(int position) {
		if (position < 0 || position >= chapters.size()) {
			return null;
		}
		return chapters.get(position);
	}

	public void setCurrentChapter(int chapterId) {
		currentChapter = chapterId;
		notifyDataSetChanged();
	}

	public void markDownloaded(int chapterId) {
		for (ChapterItem item : chapters) {
			if (item.id == chapterId) {
				item.downloaded = true;
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return chapters.size();
	}

	@Override
	public Object getItem(int position) {
		return getChapter(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_chapter_list, parent, false);
		}
		ChapterItem item = chapters.get(position);
		TextView name = (TextView) convertView.findViewById(R.id.tv_chapter_name);
		TextView fee = (TextView) convertView.findViewById(R.id.tv_chapter_fee);
		name.setText(item.name == null ? String.valueOf(item.id) : item.name);
		name.setTextColor(parent.getResources().getColor(item.id == currentChapter ? R.color.chapter_current : R.color.widget_title_text));
		int feeText = 0;
		if (showFee && item.feeType == DirInfo.FEE_TYPE_UNBUY) {
			feeText = R.string.chapter_fee_unbuy;
		} else if (showFee && item.feeType == DirInfo.FEE_TYPE_BUY) {
			feeText = R.string.chapter_fee_buy;
		} else if (showFee && item.feeType == DirInfo.FEE_TYPE_VIP) {
			feeText = R.string.chapter_fee_vip;
		}
		if (feeText == 0) {
			fee.setText("");
		} else {
			fee.setText(feeText);
		}
		return convertView;
	}
}
