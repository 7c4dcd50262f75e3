package jb.activity.mbook.service;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import jb.activity.mbook.NorroBexApplication;
import jb.activity.mbook.bean.ListenBookInfo;
import jb.activity.mbook.bean.ListenDirBean;
import jb.activity.mbook.bean.rxbus.ListenChapterNameEvent;
import jb.activity.mbook.data.ListenBookRepository;
import jb.activity.mbook.kotlin.BookTypeHolder;
import jb.activity.mbook.manager.AdWallManager;
import jb.activity.mbook.utils.ListenUrlUtils;

/**
 * Loads an episode into the player when a controller asks to play its url (built by
 * ListenUrlUtils): the player starts at BookTypeHolder's position, the holder takes the book,
 * episode and url, and the episode becomes the current one of the episode list.
 */
public class PlaybackPreparer implements MediaSessionConnector.PlaybackPreparer {

    private final ExoPlayer player;
    private final DefaultDataSourceFactory dataSourceFactory;

    public PlaybackPreparer(Context context, ExoPlayer player, DefaultDataSourceFactory dataSourceFactory) {
        this.player = player;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public long getSupportedPrepareActions() {
        return PlaybackStateCompat.ACTION_PREPARE | PlaybackStateCompat.ACTION_PREPARE_FROM_URI
                | PlaybackStateCompat.ACTION_PLAY_FROM_URI;
    }

    /** Play with nothing loaded: the url last played, if any. */
    @Override
    public void onPrepare(boolean playWhenReady) {
        String url = BookTypeHolder.Defaults.getLastUrl();
        if (url != null) {
            onPrepareFromUri(Uri.parse(url), playWhenReady, null);
        }
    }

    @Override
    public void onPrepareFromMediaId(String mediaId, boolean playWhenReady, Bundle extras) {
    }

    @Override
    public void onPrepareFromSearch(String query, boolean playWhenReady, Bundle extras) {
    }

    @Override
    public void onPrepareFromUri(Uri uri, boolean playWhenReady, Bundle extras) {
        String url = uri.toString();
        String[] ids = ListenUrlUtils.parseUrl(url);
        int bookId = Integer.parseInt(ids[0]);
        int pid = Integer.parseInt(ids[1]);
        BookTypeHolder.Defaults.setBookId(bookId);
        BookTypeHolder.Defaults.setPid(pid);
        BookTypeHolder.Defaults.setPlayUrl(url);
        ListenBookInfo book = ListenBookRepository.getInstance().getBook(bookId);
        if (book != null) {
            BookTypeHolder.Defaults.setBookName(book.getBookName());
        }
        if (NorroBexApplication.listenDirList != null) {
            for (ListenDirBean bean : NorroBexApplication.listenDirList) {
                if (bean.bookId != bookId) {
                    continue;
                }
                bean.status = bean.pid == pid ? 1 : 0;
                if (bean.pid == pid) {
                    BookTypeHolder.Defaults.setPname(bean.pname);
                    AdWallManager.getInstance().post(new ListenChapterNameEvent(bean.pname));
                }
            }
        }
        player.setMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri)), BookTypeHolder.Defaults.getPosition());
        player.prepare();
        player.setPlayWhenReady(playWhenReady);
    }

    @Override
    public boolean onCommand(Player player, String command, Bundle extras, ResultReceiver cb) {
        return false;
    }
}
