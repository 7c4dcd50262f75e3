package jb.activity.mbook.business.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.gau.go.account.util.HashUtil;
import com.norrobex.util.ImageLoadListener;
import com.norrobex.util.LoadTaskManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import jb.activity.mbook.R;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * Loads images from their URLs in the background. Each is kept in a file under a given folder
 * (named by the MD5 of its URL) and in memory, and handed to an ImageLoadListener or shown in an
 * ImageView.
 */
public class ImageLoader {
    private static ImageLoader instance;

    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Shows url in view; placeholder shows while it loads and if it fails. The image is kept in
     * the app's cache folder. A view reused for another url before this one arrives keeps the
     * later one.
     */
    public static void load(final ImageView view, final String url, int placeholder) {
        view.setTag(R.id.image_loader_url, url);
        Bitmap cached = getInstance().getCached(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        view.setImageResource(placeholder);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String dir = new File(view.getContext().getCacheDir(), "images").getPath();
        getInstance().load(dir, url, new ImageLoadListener() {
            @Override
            public void onImageLoaded(Bitmap bitmap, String loaded) {
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                }
            }

            @Override
            public boolean isDetached() {
                return !url.equals(view.getTag(R.id.image_loader_url));
            }
        });
    }

    /** The file under dir that holds the image of url once loaded. */
    public static File getCacheFile(String dir, String url) {
        return new File(dir, HashUtil.hash(url));
    }

    /** The bitmap of url if it was loaded before in this run, else null. */
    public Bitmap getCached(String url) {
        return url == null ? null : memory.get(url);
    }

    /**
     * Loads url in the background: from its file under dir, downloading it there first when
     * missing. The listener, unless detached by then, gets the bitmap on the main thread.
     */
    public void load(final String dir, final String url, final ImageLoadListener listener) {
        LoadTaskManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    File file = getCacheFile(dir, url);
                    if (!file.exists()) {
                        download(url, file);
                    }
                    bitmap = BitmapFactory.decodeFile(file.getPath());
                } catch (IOException e) {
                    LogUtil.error(e);
                }
                if (bitmap != null) {
                    memory.put(url, bitmap);
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null && !listener.isDetached()) {
                            listener.onImageLoaded(result, url);
                        }
                    }
                });
            }
        });
    }

    private static void download(String url, File file) throws IOException {
        file.getParentFile().mkdirs();
        File part = new File(file.getPath() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(file)) {
            throw new IOException("cannot rename " + part);
        }
    }
}
