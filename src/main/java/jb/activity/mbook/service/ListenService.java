/*
 * Plays audiobook episodes in the background and saves where listening stopped. onCreate builds an
 * ExoPlayer and a media session, then links them through a MediaSessionConnector with a
 * PlaybackPreparer and a QueueNavigator. A controller on the service's own session watches its
 * state: a pause or an error saves progress, and the end of an episode skips to the next one. A
 * noisy-audio receiver pauses playback through the session token. Bound activities reach the
 * session and the player through LocalBinder, and they call release or savePlaybackInfo, which
 * copy the position and the current episode from BookTypeHolder.Defaults into the book record, the
 * shelf and ListenBookRepository.
 */
package jb.activity.mbook.service;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationManagerCompat;
import androidx.media.session.MediaButtonReceiver;

import com.norrobex.bookshelf.BookShelfManager;
import com.norrobex.record.BookRecord;
import com.norrobex.record.BookRecordManager;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.Player;

import jb.activity.mbook.bean.ListenBookInfo;
import jb.activity.mbook.data.ListenBookRepository;
import jb.activity.mbook.kotlin.BookTypeHolder;
import jb.activity.mbook.ui.ListenPlayActivity;
import jb.activity.mbook.utils.log.LogUtil;

public class ListenService extends Service {

    /**
     * Every bound client gets this binder, and getService returns this instance, so clients must
     * run in the same process.
     */
    private LocalBinder binder = new LocalBinder();

    private MediaControllerCompat mediaController;

    private MediaSessionCompat mediaSession;
    private NotificationManagerCompat notificationManager;
    private ExoPlayer player;
    private AudioNoisyReceiver audioNoisyReceiver;

    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector mediaSessionConnector;
    /**
     * It is reset to 0 whenever the player reports that it is ready.
     */
    private int nextCount = 0;

    private boolean started = false;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.log("ListenService onCreate");
        player = new ExoPlayer.Builder(this).build();
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
            .setContentType(2)
            .setUsage(1)
            .build();
        // Passing true lets ExoPlayer request and give up audio focus itself, pausing or ducking
        // when another app takes it.
        player.setAudioAttributes(audioAttributes, true);

        Intent intent = new Intent(this, ListenPlayActivity.class);
        // FLAG_IMMUTABLE fixes the target of the session activity, and Android 12 and later
        // require a mutability flag on every PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        mediaSession = new MediaSessionCompat(this, "ListenService");
        mediaSession.setSessionActivity(pendingIntent);
        // The session is made active so that media buttons and system controls are routed to it.
        mediaSession.setActive(true);

        // A controller on the service's own session lets the service observe that session's state
        // through ControllerCallback and issue transport commands such as skipToNext.
        mediaController = new MediaControllerCompat(this, mediaSession);
        mediaController.registerCallback(new ControllerCallback());

        notificationManager = NotificationManagerCompat.from(this);

        audioNoisyReceiver = new AudioNoisyReceiver(this, mediaSession.getSessionToken());
        // This is registered here and unregistered in onDestroy, so the two calls must stay
        // paired.
        registerReceiver(audioNoisyReceiver, audioNoisyReceiver.noisyFilter);

        // The connector bridges the session and the player: transport commands on the session
        // drive the player, and player state is published back to the session, from where it
        // reaches ControllerCallback.
        mediaSessionConnector = new com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector(mediaSession);

        DefaultDataSourceFactory tf = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "readerapp"));
        PlaybackPreparer playbackPreparer = new PlaybackPreparer(this, player, tf);

        mediaSessionConnector.setPlayer(player);
        mediaSessionConnector.setPlaybackPreparer(playbackPreparer);
        // The queue navigator handles skip commands, including the one sent when an episode ends.
        mediaSessionConnector.setQueueNavigator(new QueueNavigator(mediaSession));

        player.addListener(new Player.Listener(){
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // 4: playback ended, go on with the next episode; 3: ready
                if (playbackState == 4) {
                    // Skipping through the controller sends the command via the session and its
                    // QueueNavigator rather than acting on the player directly.
                    mediaController.getTransportControls().skipToNext();
                } else if (playbackState == 3) {
                    nextCount = 0;
                }
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Media button intents delivered through startService are forwarded to the session as key
        // events.
        MediaButtonReceiver.handleIntent(mediaSession, intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.log("ListenService onBind");
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions and the receiver are stopped first, then the session is released, and the
        // player it drives is released last.
        disposables.dispose();
        unregisterReceiver(audioNoisyReceiver);
        mediaSession.release();
        player.release();
    }

    public MediaSessionCompat getMediaSession(){
        return mediaSession;
    }

    public ExoPlayer getPlayer(){
        return player;
    }

    /**
     * The play page is closing: what plays goes on in the background, and where it stands is
     * saved.
     */
    public void release(){
        // Idle means nothing is prepared, so there is no position worth saving; otherwise the
        // position is saved and playback keeps running.
        if (player.getPlaybackState() != Player.STATE_IDLE) {
            savePlaybackInfo();
        }
    }

    @SuppressLint("CheckResult")
    public void savePlaybackInfo(){
        // The position is in milliseconds and is cast to int for saveProgress, so two minutes and
        // five seconds is saved as 125000.
        long position = player.getCurrentPosition();
        LogUtil.log("position:" + position);
        int id = BookTypeHolder.Defaults.getBookId();
        int pid = BookTypeHolder.Defaults.getPid();
        BookRecord bookRecord = BookRecordManager.getInstance().getRecord(id);
        // The id, episode, url and name all come from BookTypeHolder.Defaults, so the saved entry
        // is only as current as those values.
        ListenBookInfo book = ListenBookRepository.getInstance().getBook(id);

        // Both branches set the same fields; an existing entry keeps its other fields, and a
        // missing one is created fresh.
        if(book != null){
            LogUtil.log("1111111111111,pid:" + pid);
            book.setCurrentEpisodePosition(position);
            book.setCurrentEpisodeUrl(BookTypeHolder.Defaults.getEpisodeUrl());
            book.setCurrentEpisodeName(BookTypeHolder.Defaults.getEpisodeName());
            book.setBookId(id);
            book.setPid(pid);
        } else {
            LogUtil.log("222222222222");
            book = new ListenBookInfo();
            book.setCurrentEpisodePosition(position);
            book.setBookId(id);
            book.setPid(pid);
            book.setCurrentEpisodeUrl(BookTypeHolder.Defaults.getEpisodeUrl());
            book.setCurrentEpisodeName(BookTypeHolder.Defaults.getEpisodeName());
        }

        if(bookRecord != null){
            LogUtil.log("id:" + bookRecord.id + ",name:" + bookRecord.name);
        }
        // Without a record, progress is saved under id 0, and the episode pid and position are
        // passed in both cases.
        BookRecordManager.getInstance().saveProgress(bookRecord != null ? bookRecord.id : 0L, "", pid, (int)position, 0.0F, 0);
        BookShelfManager.getInstance().refresh(true);
        ListenBookRepository.getInstance().saveBook(book);
    }

    private class ControllerCallback extends MediaControllerCompat.Callback {

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            super.onMetadataChanged(metadata);
            if (mediaController.getPlaybackState() != null) {
                handlePlaybackState(mediaController.getPlaybackState());
            }
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
            if (state == null) return;
            handlePlaybackState(state);
            // A pause from any path, whether the UI, the notification or the noisy receiver, and
            // any playback error all save the position.
            if(state.getState() == PlaybackStateCompat.STATE_ERROR || state.getState() == PlaybackStateCompat.STATE_PAUSED){
                LogUtil.log("onPlaybackStateChanged......" + state.getState());
                savePlaybackInfo();
            }
        }

        private void handlePlaybackState(PlaybackStateCompat state) {
        }

    }

    private class AudioNoisyReceiver extends BroadcastReceiver {

        private MediaControllerCompat controller;

        /**
         * The outer onCreate reads this filter to register the receiver, so only the
         * becoming-noisy action is delivered.
         */
        private IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

        private Context context;

        private MediaSessionCompat.Token sessionToken;

        private boolean registered = false;

        public AudioNoisyReceiver(Context context, MediaSessionCompat.Token sessionToken) {
            this.context = context;
            this.sessionToken = sessionToken;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                try {
                    // A new controller built from the session token for each broadcast pauses
                    // through the session, so the pause reaches ControllerCallback and the
                    // position is saved.
                    controller = new MediaControllerCompat(context, sessionToken);
                    controller.getTransportControls().pause();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    public class LocalBinder extends Binder {
        /**
         * This gives in-process clients the service instance, from which they reach the session
         * and the player.
         */
        public ListenService getService() {
            return ListenService.this;
        }
    }

}
