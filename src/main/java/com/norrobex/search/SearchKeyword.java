package com.norrobex.search;

/**
 * One keyword searched on this device: the words, the search type it was searched with and when
 * (milliseconds).
 */
public class SearchKeyword {
	public String keyword;
	public int type;
	public long time;

	public SearchKeyword(String keyword, int type, long time) {
		this.keyword = keyword;
		this.type = type;
		this.time = time;
	}

	public String getKeyword() {
		return keyword;
	}
}
