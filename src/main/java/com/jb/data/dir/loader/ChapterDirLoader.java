package com.jb.data.dir.loader;

import com.norrobex.AppConfig;
import com.norrobex.protocol.control.dataControl.DCDirList;
import com.norrobex.protocol.data.DirInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import jb.activity.mbook.api.DirListApi;
import jb.activity.mbook.http.request.RequestImpl;

/**
 * Loads ranges of a book's chapter list (DirListApi.getDirList) for a list that shows only part of
 * it. The listener hears of each range on a background thread.
 */
public class ChapterDirLoader {
	/** The type a failed range is reported with. */
	public static final int TYPE_ERROR = 44;
	private static ChapterDirLoader instance;

	public static synchronized ChapterDirLoader getInstance() {
		if (instance == null) {
			instance = new ChapterDirLoader();
		}
		return instance;
	}

	/**
	 * Asks for the chapters start to end (1-based; a start below 1 is 1) and reports them with
	 * type, or with TYPE_ERROR when the request fails.
	 */
	public void requestChapters(final int type, final String bookId, int start, final int end,
			final DownloadListener listener) {
		final int first = Math.max(start, 1);
		if (end < first) {
			return;
		}
		java.util.HashMap<String, Object> params = RequestImpl.buildBaseRemoveToken();
		params.put("ggid", AppConfig.getUserId());
		// the first page of end chapters holds the range
		new DirListApi().getDirList(bookId, "1", end, params)
				.subscribeOn(Schedulers.io())
				.subscribe(new Consumer<DCDirList>() {
					@Override
					public void accept(DCDirList dirList) throws Exception {
						List<String> names = new ArrayList<String>();
						List<Integer> feeTypes = new ArrayList<Integer>();
						List<DirInfo> infos = dirList.getDirList();
						for (int i = first - 1; infos != null && i < infos.size() && i < end; i++) {
							names.add(infos.get(i).getpName());
							feeTypes.add(infos.get(i).getFeeType());
						}
						listener.onDirListUpdated(type, bookId, dirList.getTotal(), first, names.size(), names,
								feeTypes, dirList.getDirTime());
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						listener.onDirListUpdated(TYPE_ERROR, bookId, 0, first, end - first + 1, null, null, null);
					}
				});
	}
}
