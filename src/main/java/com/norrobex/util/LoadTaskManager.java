package com.norrobex.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs background loads (images) on a small pool. clear() cancels the loads not yet done.
 */
public class LoadTaskManager {
	private static LoadTaskManager instance;

	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final List<Future<?>> tasks = new ArrayList<Future<?>>();

	public static synchronized LoadTaskManager getInstance() {
		if (instance == null) {
			instance = new LoadTaskManager();
		}
		return instance;
	}

	public synchronized void submit(Runnable task) {
		for (Iterator<Future<?>> it = tasks.iterator(); it.hasNext();) {
			if (it.next().isDone()) {
				it.remove();
			}
		}
		tasks.add(executor.submit(task));
	}

	public synchronized void clear() {
		for (Future<?> task : tasks) {
			task.cancel(true);
		}
		tasks.clear();
	}
}
