package com.norrobex.download;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file (the app's new version) into the app's download folder, on its own thread,
 * and opens it with Android's installer. The url is its key; progress and the outcome go to the
 * listener on the handler's thread.
 */
public class DownloadTask implements Runnable {

	public static final int STATE_WAITING = 0;
	public static final int STATE_RUNNING = 1;
	public static final int STATE_DONE = 2;
	public static final int STATE_FAILED = 3;

	public interface Listener {
		void onProgress(DownloadTask task, int percent);

		void onFinish(DownloadTask task, File file);

		void onError(DownloadTask task, String message);
	}

	private static final OkHttpClient client = new OkHttpClient();

	private final Context context;
	private final Handler handler;
	private final String url;
	private final String name;
	private volatile Listener listener;
	private volatile int state = STATE_WAITING;
	private volatile int progress;
	private File file;

	public DownloadTask(Context context, Handler handler, String url, String name) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.name = name;
	}

	public String getKey() {
		return url;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public int getState() {
		return state;
	}

	public int getProgress() {
		return progress;
	}

	public File getFile() {
		return file;
	}

	/** Starts the download, or starts it over; nothing happens while it runs. */
	public synchronized void start() {
		if (state == STATE_RUNNING) {
			return;
		}
		state = STATE_RUNNING;
		progress = 0;
		new Thread(this, "download-" + name).start();
	}

	@Override
	public void run() {
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		if (dir == null) {
			dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
		}
		dir.mkdirs();
		File target = new File(dir, name + ".apk");
		try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
			if (!response.isSuccessful()) {
				throw new IOException("HTTP " + response.code());
			}
			ResponseBody body = response.body();
			long total = body.contentLength();
			long done = 0;
			byte[] buffer = new byte[8192];
			try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
				for (int n; (n = in.read(buffer)) != -1; ) {
					out.write(buffer, 0, n);
					done += n;
					if (total > 0) {
						reportProgress((int) (done * 100 / total));
					}
				}
			}
			file = target;
			progress = 100;
			state = STATE_DONE;
			handler.post(new Runnable() {
				@Override
				public void run() {
					Listener l = listener;
					if (l != null) {
						l.onFinish(DownloadTask.this, file);
					}
					// hands the package to Android's installer
					context.startActivity(new Intent(Intent.ACTION_VIEW)
							.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file),
									"application/vnd.android.package-archive")
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
				}
			});
		} catch (final Exception e) {
			state = STATE_FAILED;
			handler.post(new Runnable() {
				@Override
				public void run() {
					Listener l = listener;
					if (l != null) {
						l.onError(DownloadTask.this, e.getMessage());
					}
				}
			});
		}
	}

	private void reportProgress(final int percent) {
		if (percent == progress) {
			return;
		}
		progress = percent;
		handler.post(new Runnable() {
			@Override
			public void run() {
				Listener l = listener;
				if (l != null) {
					l.onProgress(DownloadTask.this, percent);
				}
			}
		});
	}
}
