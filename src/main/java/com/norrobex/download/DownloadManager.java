package com.norrobex.download;

import android.content.Context;

import com.jb.storage.ChapterFiles;
import com.norrobex.net.ProtocolCallback;
import com.norrobex.net.ProtocolListener;
import com.norrobex.net.ProtocolManager;
import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.control.dataControl.DCBookContent;
import com.norrobex.protocol.control.dataControl.DCDirList;
import com.norrobex.protocol.data.DirInfo;
import com.norrobex.readpage.BookReadActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import jb.activity.mbook.api.DirListApi;
import jb.activity.mbook.http.request.RequestImpl;

/**
 * The downloads of this run, by key; a task is started when it is added.
 */
public class DownloadManager {
	private static DownloadManager instance;

	private final Map<String, DownloadTask> tasks = new HashMap<>();

	public static synchronized DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	public synchronized DownloadTask getTask(String key) {
		return tasks.get(key);
	}

	public synchronized void addTask(String key, DownloadTask task) {
		tasks.put(key, task);
		task.start();
	}

	/** Book downloads need nothing prepared: their files go under GlobalSettings.getBookPath(). */
	public void init(Context context) {
	}

	/**
	 * Downloads the chapters of the server book bookId that the user can read (free or bought), in
	 * the background, each through the page protocol into its ChapterFiles file, where the reader
	 * finds it; a chapter still to buy answers its fee list and is left out.
	 */
	public void download(final int bookId, final String bookName) {
		new DirListApi().getDirList(String.valueOf(bookId), "1", -1, RequestImpl.buildBaseRemoveToken())
				.subscribeOn(Schedulers.io())
				.subscribe(new Consumer<DCDirList>() {
					@Override
					public void accept(DCDirList dirList) throws Exception {
						for (DirInfo info : dirList.getDirList()) {
							ProtocolCallback pc = new ProtocolCallback(BookReadActivity.buildOnlineReadUrl(4009, bookId,
									0, bookName, info.getPid(), 0, -1));
							pc.addListener(chapterSaver);
							ProtocolManager.getInstance().submit(pc);
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
					}
				});
	}

	private final ProtocolListener chapterSaver = new ProtocolListener() {
		@Override
		public void handleData(ProtocolCallback callback, IControl control) {
			if (!(control instanceof DCBookContent)) {
				return;
			}
			DCBookContent content = (DCBookContent) control;
			File file = ChapterFiles.getChapterFile(content.getBookId(), content.getPid());
			file.getParentFile().mkdirs();
			try (OutputStream out = new FileOutputStream(file)) {
				out.write(content.getContent().getBytes(StandardCharsets.UTF_8));
			} catch (IOException e) {
				file.delete();
			}
		}

		@Override
		public void error(ProtocolCallback callback) {
		}

		@Override
		public void finish(ProtocolCallback callback) {
		}

		@Override
		public void notNetConnection(ProtocolCallback callback) {
		}

		@Override
		public boolean isRecycle() {
			return false;
		}
	};

	public synchronized void startTask(String key) {
		DownloadTask task = tasks.get(key);
		if (task != null) {
			task.start();
		}
	}
}
