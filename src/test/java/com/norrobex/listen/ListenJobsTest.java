package com.norrobex.listen;

import static jb.activity.mbook.TestSupport.idle;
import static jb.activity.mbook.TestSupport.idleFor;
import static jb.activity.mbook.TestSupport.text;
import static jb.activity.mbook.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.jb.storage.ChapterFiles;
import com.norrobex.record.BookRecord;
import com.norrobex.record.BookRecordManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.ServerTest;
import jb.activity.mbook.TestSupport;
import jb.activity.mbook.bean.ListenBookInfo;
import jb.activity.mbook.data.ListenBookRepository;
import jb.activity.mbook.service.ListenService;
import jb.activity.mbook.ui.ListenPlayActivity;
import jb.activity.mbook.utils.PlayPageLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubData;

/**
 * The audio book's jobs against the stand-in server, which serves each episode as a tone the
 * player really plays: the intro's detail and episode list, the shelf, playing an episode, next
 * and the end of an episode, pause and resume, download, speed. Under Robolectric the player
 * decodes no audio, so its position follows the clock the tests advance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaSessionRelay.class)
public class ListenJobsTest extends ServerTest {
    private static final int BOOK = 2003;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Runs what the clicks left queued (among it ButterKnife's re-enabling of clicks, which is
     * global), then closes the pages, whose progress timers would go on into the next test.
     */
    @After
    public void closePages() {
        idle();
        for (ActivityController<?> page : opened) page.pause().stop().destroy();
    }

    @Test
    public void introListsTheEpisodesAndReversesThem() throws Exception {
        ListenIntroductionActivity intro = openIntro();
        RecyclerView list = (RecyclerView) intro.findViewById(R.id.recycle_view);
        List<String> names = new ArrayList<>();
        for (StubData.Chapter c : server.state.data.book(BOOK).chapters) names.add(c.name);
        assertEquals(names, shown(list));

        intro.findViewById(R.id.tv_order).performClick();
        idleFor(1);
        List<String> reversed = new ArrayList<>(names);
        java.util.Collections.reverse(reversed);
        assertEquals(reversed, shown(list));
        assertEquals(server.state.data.book(BOOK).name, ((TextView) intro.findViewById(R.id.tv_book_name)).getText().toString());
    }

    @Test
    public void theIntroPutsTheBookOnTheShelf() throws Exception {
        // another book than the others play, as the record store outlives a test
        ListenIntroductionActivity intro = openIntro(2002);
        intro.findViewById(R.id.tv_tab_detail).performClick();
        idle();
        Button add = (Button) intro.findViewById(R.id.btn_add_shelf);
        add.performClick();
        BookRecord record = BookRecordManager.getInstance().getRecord(2002);
        assertEquals(BookRecord.TYPE_LISTEN, record.type);
        assertEquals(server.state.data.book(2002).name, record.name);
        assertEquals(intro.getString(R.string.bookintroductionview_6), add.getText().toString());
    }

    @Test
    public void leavingThePlayPageOffersTheShelf() throws Exception {
        ListenService service = connectService();
        ListenPlayActivity play = tapEpisode(openIntro(), 0, service);
        assertTrue(BookRecordManager.getInstance().getRecord(BOOK) == null || !BookRecordManager.getInstance().getRecord(BOOK).isOnShelf());
        play.onBackPressed();
        assertTrue(!play.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left).performClick();
        assertTrue(play.isFinishing());
        assertTrue(BookRecordManager.getInstance().getRecord(BOOK).isOnShelf());
    }

    @Test
    public void episodeTwoPlaysAndNextMovesToEpisodeThree() throws Exception {
        ListenService service = connectService();
        ListenPlayActivity play = tapEpisode(openIntro(), 1, service);
        assertTrue(playingUrl(service).contains(BOOK + "/2.mp3"));
        assertEquals(episode(2), text(play.getWindow().getDecorView(), R.id.tv_chapter_name));
        waitFor(10, () -> ((ViewGroup) play.findViewById(R.id.add_layout)).getChildCount() == 1);

        play.findViewById(R.id.button_next).performClick();
        idle();
        waitFor(10, () -> playingUrl(service).contains(BOOK + "/3.mp3") && state(service) == PlaybackStateCompat.STATE_PLAYING);
        assertEquals(episode(3), text(play.getWindow().getDecorView(), R.id.tv_chapter_name));
    }

    @Test
    public void pauseSavesThePositionAndReopeningResumesThere() throws Exception {
        ListenService service = connectService();
        ActivityController<ListenPlayActivity> page = open(ListenPlayActivity.class, tapEpisodeIntent(openIntro(), 1));
        ListenPlayActivity play = page.get();
        waitFor(10, () -> service.getPlayer().getCurrentPosition() > 3000);
        play.findViewById(R.id.button_play).performClick();
        waitFor(10, () -> state(service) == PlaybackStateCompat.STATE_PAUSED);
        ListenBookInfo saved = ListenBookRepository.getInstance().getBook(BOOK);
        assertEquals(2, saved.getPid());
        assertEquals(service.getPlayer().getCurrentPosition(), saved.getCurrentEpisodePosition(), 100);
        long paused = saved.getCurrentEpisodePosition();

        // the page closes and the app starts again with a new player
        page.pause().stop().destroy();
        opened.remove(page);
        ListenService fresh = connectService();
        ListenPlayActivity again = tapEpisode(openIntro(), 1, fresh);
        assertTrue(playingUrl(fresh).contains(BOOK + "/2.mp3"));
        assertTrue(fresh.getPlayer().getCurrentPosition() >= paused);
    }

    @Test
    public void reopeningThePlayPageKeepsItsEpisodeUntilAnotherIsTapped() throws Exception {
        ListenService service = connectService();
        ActivityController<ListenPlayActivity> page = open(ListenPlayActivity.class, tapEpisodeIntent(openIntro(), 1));
        ListenPlayActivity play = page.get();
        waitFor(10, () -> state(service) == PlaybackStateCompat.STATE_PLAYING);

        // the book's intro, then its top bar's play icon, which gives no episode
        ListenIntroductionActivity intro = openIntro();
        PlayPageLauncher.launch(intro);
        page.newIntent(shadowOf(intro).getNextStartedActivity());
        idle();
        assertTrue(playingUrl(service), playingUrl(service).contains(BOOK + "/2.mp3"));

        play.findViewById(R.id.button_play).performClick();
        waitFor(10, () -> state(service) == PlaybackStateCompat.STATE_PAUSED);
        ImageButton button = (ImageButton) play.findViewById(R.id.button_play);
        assertEquals(R.drawable.icon_listen_play, shadowOf(button.getDrawable()).getCreatedFromResId());

        // an episode tapped in the intro's list
        page.newIntent(tapEpisodeIntent(intro, 2));
        waitFor(10, () -> playingUrl(service).contains(BOOK + "/3.mp3") && state(service) == PlaybackStateCompat.STATE_PLAYING);
    }

    @Test
    public void unpluggedHeadphonesPauseAndTheServiceReleasesThePlayerAtItsEnd() throws Exception {
        ListenService service = connectService();
        tapEpisode(openIntro(), 0, service);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        waitFor(10, () -> state(service) == PlaybackStateCompat.STATE_PAUSED);

        service.onDestroy();
        assertEquals(Player.STATE_IDLE, service.getPlayer().getPlaybackState());
    }

    @Test
    public void closingThePlayPageBeforeItBindsIsQuiet() throws Exception {
        // closed before the service bind, which the page posts 100 ms on, has run
        Robolectric.buildActivity(ListenPlayActivity.class, tapEpisodeIntent(openIntro(), 0)).setup().pause().stop().destroy();
    }

    @Test
    public void theEndOfAnEpisodePlaysTheNext() throws Exception {
        ListenService service = connectService();
        ListenPlayActivity play = tapEpisode(openIntro(), 0, service);
        idleFor(server.state.data.book(BOOK).chapter(1).content.length() * 1000L);
        waitFor(10, () -> playingUrl(service).contains(BOOK + "/2.mp3") && state(service) == PlaybackStateCompat.STATE_PLAYING);
        assertEquals(episode(2), text(play.getWindow().getDecorView(), R.id.tv_chapter_name));
    }

    @Test
    public void aDownloadedEpisodePlaysOnFromItsFile() throws Exception {
        ListenService service = connectService();
        ListenPlayActivity play = tapEpisode(openIntro(), 1, service);
        idleFor(2000);
        play.findViewById(R.id.iv_play_load).performClick();
        File file = ChapterFiles.getChapterFile(BOOK, 2);
        waitFor(10, () -> playingUrl(service).equals(file.getAbsolutePath()) && state(service) == PlaybackStateCompat.STATE_PLAYING);
        assertTrue(service.getPlayer().getCurrentPosition() >= 2000);
    }

    @Test
    public void speedButtonSetsThePlayersSpeed() throws Exception {
        ListenService service = connectService();
        ListenPlayActivity play = tapEpisode(openIntro(), 0, service);
        play.findViewById(R.id.button_speed).performClick();
        assertEquals(1.5f, service.getPlayer().getPlaybackParameters().speed, 0f);
        idleFor(1);
        play.findViewById(R.id.button_speed).performClick();
        assertEquals(2f, service.getPlayer().getPlaybackParameters().speed, 0f);
    }

    // ---- steps ----

    /** The intro page of the book with its detail and episode list loaded. */
    private ListenIntroductionActivity openIntro() throws Exception {
        return openIntro(BOOK);
    }

    private ListenIntroductionActivity openIntro(int book) throws Exception {
        Intent intent = TestSupport.started(context -> ListenIntroductionActivity.startIntroduction(context, book));
        ListenIntroductionActivity intro = open(ListenIntroductionActivity.class, intent).get();
        intro.findViewById(R.id.tv_tab_dir).performClick();
        RecyclerView list = (RecyclerView) intro.findViewById(R.id.recycle_view);
        waitFor(10, () -> list.getChildCount() == 3 && ListenBookRepository.getInstance().getBook(book) != null);
        return intro;
    }

    /** The service as Android would create it on the play page's bind. */
    private ListenService connectService() {
        ListenService service = Robolectric.buildService(ListenService.class).create().get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ListenService.class),
                service.onBind(null));
        return service;
    }

    private Intent tapEpisodeIntent(ListenIntroductionActivity intro, int index) throws Exception {
        RecyclerView list = (RecyclerView) intro.findViewById(R.id.recycle_view);
        list.getChildAt(index).performClick();
        return shadowOf(intro).getNextStartedActivity();
    }

    /** Taps an episode and waits until the play page it opens plays. */
    private ListenPlayActivity tapEpisode(ListenIntroductionActivity intro, int index, ListenService service) throws Exception {
        ListenPlayActivity play = open(ListenPlayActivity.class, tapEpisodeIntent(intro, index)).get();
        waitFor(10, () -> state(service) == PlaybackStateCompat.STATE_PLAYING);
        return play;
    }

    private <T extends android.app.Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    private static int state(ListenService service) {
        PlaybackStateCompat state = service.getMediaSession().getController().getPlaybackState();
        return state == null ? PlaybackStateCompat.STATE_NONE : state.getState();
    }

    private static String playingUrl(ListenService service) {
        return service.getPlayer().getCurrentMediaItem() == null ? ""
                : service.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString();
    }

    private String episode(int pid) {
        return server.state.data.book(BOOK).chapter(pid).name;
    }

    private static List<String> shown(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return names;
    }
}
