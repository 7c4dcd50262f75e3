package com.jb.data.dir.loader;

import java.util.List;

/**
 * Told about a book's chapter list and downloads: a range of chapter names loaded by
 * ChapterDirLoader (type 44 when it failed), and a download starting, pausing or saving a chapter.
 */
public interface DownloadListener {
	/**
	 * count chapters from the 1-based chapter start: their names and fee types, with the book's
	 * chapter total and update time.
	 */
	void onDirListUpdated(int type, String bookId, int total, int start, int count, List<String> chapterNames,
			List<Integer> feeTypes, String updateTime);

	void onDownloadStarted(int bookId);

	void onDownloadPaused(int bookId);

	void onChapterDownloaded(int bookId, int chapterId);
}
