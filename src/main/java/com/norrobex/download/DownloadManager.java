package com.norrobex.download;

import java.util.HashMap;
import java.util.Map;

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

	public synchronized void startTask(String key) {
		DownloadTask task = tasks.get(key);
		if (task != null) {
			task.start();
		}
	}
}
