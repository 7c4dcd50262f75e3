package com.norrobex.search;

import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norrobex.util.ToastUtils;

import java.util.List;

import jb.activity.mbook.R;

/**
 * The search index of SearchBookActivity: an input with a search button above the keywords searched
 * before. The button, the keyboard's search key and a tap on a keyword search; typing narrows the
 * keywords shown. An empty input is refused with a toast.
 */
public final class SearchHelper implements View.OnClickListener, AdapterView.OnItemClickListener,
		TextView.OnEditorActionListener, TextWatcher {
	private final SharedPreferences prefs;
	private final SearchData searchData;
	private List<SearchKeyword> keys;
	private List<SearchKeyword> list;
	private String title;
	private String emptyText;
	private String hint;
	private EditText inputView;
	private TextView titleView;

	public SearchHelper(SharedPreferences prefs, SearchData searchData) {
		this.prefs = prefs;
		this.searchData = searchData;
	}

	/**
	 * keys are the keywords searched before, list the rows the index shows. A null title, empty
	 * text or hint takes the index's own: "搜索历史", "暂无搜索记录", and the last keyword searched
	 * (else the input's hint).
	 */
	public void setup(List<SearchKeyword> keys, String title, List<SearchKeyword> list, String emptyText, String hint) {
		this.keys = keys;
		this.list = list;
		this.title = title;
		this.emptyText = emptyText;
		this.hint = hint;
	}

	/**
	 * Builds the index in the screen's search_index frame on the first call, then shows the
	 * keywords as stored now.
	 */
	public void loadIndex() {
		SearchBookActivity activity = searchData.getActivity();
		if (inputView == null) {
			FrameLayout indexView = (FrameLayout) activity.findViewById(R.id.search_index);
			View content = activity.getLayoutInflater().inflate(R.layout.mb_search_index, indexView, false);
			indexView.addView(content);
			inputView = (EditText) content.findViewById(R.id.search_input);
			titleView = (TextView) content.findViewById(R.id.search_keys_title);
			ListView keysView = (ListView) content.findViewById(R.id.search_keys);
			keysView.setAdapter(searchData);
			keysView.setOnItemClickListener(this);
			content.findViewById(R.id.search_go).setOnClickListener(this);
			inputView.setOnEditorActionListener(this);
			inputView.addTextChangedListener(this);
			searchData.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					showTitle();
				}
			});
			String last = prefs.getString(SearchBookActivity.keyName, "");
			if (hint != null) {
				inputView.setHint(hint);
			} else if (!TextUtils.isEmpty(last)) {
				inputView.setHint(last);
			}
		}
		searchData.refresh();
	}

	private void showTitle() {
		if (keys.isEmpty()) {
			titleView.setText(emptyText != null ? emptyText : titleView.getContext().getString(R.string.search_index_empty));
		} else {
			titleView.setText(title != null ? title : titleView.getContext().getString(R.string.search_index_history));
		}
	}

	private void search(String keyword) {
		if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
			ToastUtils.show(searchData.getActivity(), R.string.search_input_empty);
			return;
		}
		searchData.getActivity().search(keyword.trim(), 0);
	}

	@Override
	public void onClick(View v) {
		search(inputView.getText().toString());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		search(list.get(position).keyword);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			search(v.getText().toString());
			return true;
		}
		return false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		searchData.setFilter(s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
