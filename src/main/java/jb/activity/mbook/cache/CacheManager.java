package jb.activity.mbook.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Cached answers (feeds, categories) and small flags, kept across starts. A put with sync true is
 * written to disk before it returns; otherwise in the background.
 */
public class CacheManager {
    private final SharedPreferences sp;

    private CacheManager(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    /** Android keeps one preferences object per file, so every instance shares the same cache. */
    public static CacheManager getInstance(Context context) {
        return new CacheManager(context);
    }

    /** null when nothing is cached under key. */
    public String get(String key) {
        return sp.getString(key, null);
    }

    public String getString(String key) {
        return get(key);
    }

    public void put(String key, String value, boolean sync) {
        write(sp.edit().putString(key, value), sync);
    }

    public void putString(String key, String value, boolean sync) {
        put(key, value, sync);
    }

    public void putBoolean(String key, boolean value, boolean sync) {
        write(sp.edit().putBoolean(key, value), sync);
    }

    /** Remembers that the activity with this id has been seen. */
    public void saveActId(int id) {
        putBoolean("act_" + id, true, false);
    }

    public boolean hasActId(int id) {
        return sp.getBoolean("act_" + id, false);
    }

    private void write(SharedPreferences.Editor editor, boolean sync) {
        if (sync) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
