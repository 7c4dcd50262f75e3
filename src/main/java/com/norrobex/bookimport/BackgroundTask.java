package com.norrobex.bookimport;

import android.os.Handler;
import android.os.Looper;

/**
 * Work that runs on its own thread and hands its result to onPostExecute on the main thread. A
 * cancelled task delivers nothing; long work checks isCancelled to stop early.
 */
public abstract class BackgroundTask<Params, Result> {

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	private volatile boolean cancelled = false;

	protected abstract Result doInBackground(Params... params);

	protected abstract void onPostExecute(Result result);

	public final void execute(final Params... params) {
		new Thread() {
			@Override
			public void run() {
				final Result result = doInBackground(params);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!cancelled)
							onPostExecute(result);
					}
				});
			}
		}.start();
	}

	public final void cancelTask() {
		cancelled = true;
	}

	protected final boolean isCancelled() {
		return cancelled;
	}
}
