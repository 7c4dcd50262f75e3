package jb.activity.mbook.service;

import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;

import jb.activity.mbook.NorroBexApplication;
import jb.activity.mbook.bean.ListenDirBean;
import jb.activity.mbook.kotlin.BookTypeHolder;
import jb.activity.mbook.utils.ListenUrlUtils;

/**
 * Previous and next episode of the book playing, by pid, from the episode list in
 * NorroBexApplication.listenDirList (in whatever order it is shown): the episode is played from
 * its start through the session, like any url.
 */
public class QueueNavigator implements MediaSessionConnector.QueueNavigator {

    private final MediaSessionCompat mediaSession;

    public QueueNavigator(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    @Override
    public long getSupportedQueueNavigatorActions(Player player) {
        return PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                | PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM;
    }

    @Override
    public void onTimelineChanged(Player player) {
    }

    @Override
    public long getActiveQueueItemId(Player player) {
        return BookTypeHolder.Defaults.getCurrentPid();
    }

    @Override
    public void onSkipToPrevious(Player player) {
        play(neighbour(-1));
    }

    @Override
    public void onSkipToNext(Player player) {
        play(neighbour(1));
    }

    @Override
    public void onSkipToQueueItem(Player player, long id) {
        play((int) id);
    }

    @Override
    public boolean onCommand(Player player, String command, Bundle extras, ResultReceiver cb) {
        return false;
    }

    /** The pid of the book's episode next after (step 1) or before (-1) the current one, or 0. */
    private int neighbour(int step) {
        int bookId = BookTypeHolder.Defaults.getBookId();
        int current = BookTypeHolder.Defaults.getCurrentPid();
        int found = 0;
        if (NorroBexApplication.listenDirList == null) {
            return 0;
        }
        for (ListenDirBean bean : NorroBexApplication.listenDirList) {
            if (bean.bookId != bookId || (bean.pid - current) * step <= 0) {
                continue;
            }
            if (found == 0 || (bean.pid - found) * step < 0) {
                found = bean.pid;
            }
        }
        return found;
    }

    private void play(int pid) {
        if (pid <= 0) {
            return;
        }
        BookTypeHolder.Defaults.setPosition(0L);
        mediaSession.getController().getTransportControls()
                .playFromUri(Uri.parse(ListenUrlUtils.buildUrl(BookTypeHolder.Defaults.getBookId(), pid)), null);
    }
}
