/*
 * Plays one chapter of a listen-book through a bound ListenService and controls it with a
 * MediaControllerCompat built from the service's media session token. initView reads bookId and
 * pid from the intent. initData then binds the service after a short delay and, in parallel, loads
 * the chapter directory and the related books. When the service connects, setupControls wires the
 * seek bar, a one-second progress poll and the chapter-name bus, and then syncPlayback decides
 * whether to load a new url, replay the last url or resume. The directory, download and speed
 * actions change the shared ListenDirBean flags and the BookTypeHolder.Defaults state, and every
 * Rx subscription is collected in one CompositeDisposable that onDestroy disposes.
 */
package jb.activity.mbook.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gau.go.account.util.HashUtil;
import com.norrobex.introduction.ScrollViewExt;
import com.norrobex.listen.ListenIntroductionActivity;
import com.norrobex.record.BookRecord;
import com.norrobex.record.BookRecordManager;
import com.norrobex.util.StorageUtils;
import com.norrobex.view.dialog.DirectoryDialog;
import com.google.android.exoplayer2.PlaybackParameters;
import com.jb.storage.ChapterFiles;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jb.activity.mbook.NorroBexApplication;
import jb.activity.mbook.R;
import jb.activity.mbook.api.DirListApi;
import jb.activity.mbook.bean.ListenBookInfo;
import jb.activity.mbook.bean.ListenDir;
import jb.activity.mbook.bean.ListenDirBean;
import jb.activity.mbook.bean.book.GGSimpleBookInfo;
import jb.activity.mbook.bean.rxbus.ListenChapterNameEvent;
import jb.activity.mbook.manager.AdWallManager;
import jb.activity.mbook.business.setting.skin.SkinManager;
import com.norrobex.AppConfig;
import jb.activity.mbook.data.ListenBookRepository;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.kotlin.BookTypeHolder;
import jb.activity.mbook.service.ListenService;
import jb.activity.mbook.ui.widget.GGTopView;
import jb.activity.mbook.utils.ListenUrlUtils;
import jb.activity.mbook.utils.PlayPageLauncher;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * 听书页面
 */
public class ListenPlayActivity extends GGBaseActivity implements DirectoryDialog.DirectoryDialogListener {

    /**
     * ButterKnife binds the views below from activity_listen_play, so they are null until binding
     * has run; updatePlaybackState checks tvChapterName for that reason.
     */
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_chapter_name)
    TextView tvChapterName;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.iv_book_cover)
    ImageView ivBookCover;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.button_speed)
    ImageButton buttonSpeed;
    @BindView(R.id.button_previous)
    ImageButton buttonPrevious;
    @BindView(R.id.button_rewind)
    ImageButton buttonRewind;
    @BindView(R.id.button_play)
    ImageButton buttonPlay;
    @BindView(R.id.play_progress)
    ProgressBar playProgress;
    @BindView(R.id.button_next)
    ImageButton buttonNext;
    @BindView(R.id.iv_play_load)
    ImageView ivPlayLoad;
    @BindView(R.id.iv_play_add)
    ImageView ivPlayAdd;
    @BindView(R.id.iv_play_list)
    ImageView ivPlayList;
    @BindView(R.id.iv_play_detail)
    ImageView ivPlayDetail;
    @BindView(R.id.icon_layout)
    LinearLayout iconLayout;

    @BindView(R.id.add_layout)
    LinearLayout addLayout;
    @BindView(R.id.scrollContainer)
    ScrollViewExt scrollContainer;
    @BindView(R.id.topview)
    GGTopView topView;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * Set in initView and used only by showRelativeBooks to inflate one row for every three
     * related books.
     */
    private LayoutInflater inflater;

    /**
     * Holds the last non-null list passed to showRelativeBooks; a null list leaves it unchanged.
     */
    private List<GGSimpleBookInfo> relativeBooks;

    /**
     * Read from the "bookId" extra; 0 when the extra is absent.
     */
    private int bookId;
    /**
     * A 1-based chapter number: loadDirList reads dirList.get(pid - 1), so pid 3 selects the third
     * directory entry. startWithPid turns 0 into 1, and initView and onNewIntent replace 0 with
     * the saved current pid.
     */
    private int pid;

    /**
     * currentUrl is rewritten by syncPlayback and by a finished download. bookName comes from the
     * directory response and is what the shelf dialog adds under.
     */
    private String currentUrl, downloadDir, bookName;
    /**
     * Becomes true only after the controller, callback, controls and syncPlayback have all run
     * without an exception.
     */
    private boolean serviceBound = false;
    private DirListApi dirRepository;
    /**
     * Starts empty, so a directory opened before the response arrives lists nothing. The response
     * replaces it with a list whose beans are also published to NorroBexApplication.
     */
    private List<ListenDirBean> dirList = new ArrayList<>();
    /**
     * Created on the first showDirDialog call and reused afterwards, with its list refreshed each
     * time.
     */
    private DirectoryDialog dirDialog;
    /**
     * Collects the directory request, the related-books request, the progress poll and the bus
     * subscription; onDestroy disposes all of them at once.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * 1 makes syncPlayback load the chapter in pid. 0 leaves the service's current playback alone.
     * initView and onNewIntent clear it when no pid is given; onNewIntent with a pid and
     * onChapterSelected set it to 1.
     */
    private int needsReload = 1;
    /**
     * Null until the service connects. The seek bar, speed and download handlers dereference it
     * without a check, so they rely on the connection having happened.
     */
    private ListenService listenService;
    /**
     * Null until the service connects; onViewClicked, syncPlayback and playUrl use it directly.
     */
    private MediaControllerCompat mediaController;

    /**
     * The order inside onServiceConnected matters: the controller must exist before setupControls
     * and syncPlayback, because both reach mediaController. If any step throws, the stack trace is
     * printed and serviceBound stays false.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            ListenService.LocalBinder mLocalBinder = (ListenService.LocalBinder) binder;
            listenService = mLocalBinder.getService();

            try {
                mediaController = new MediaControllerCompat(ListenPlayActivity.this,
                        listenService.getMediaSession().getSessionToken());
                // Every playback state change from the session is forwarded to
                // updatePlaybackState, which updates the play button and the spinner.
                mediaController.registerCallback(new MediaControllerCompat.Callback() {
                    @Override
                    public void onPlaybackStateChanged(PlaybackStateCompat state) {
                        super.onPlaybackStateChanged(state);
                        updatePlaybackState(state);
                    }
                });
                setupControls();
                syncPlayback();
                serviceBound = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only the flag is cleared; listenService and mediaController keep their old
            // references.
            serviceBound = false;
        }
    };

    /**
     * Passes no pid, so initView falls back to the saved current pid and clears needsReload, which
     * keeps whatever the service is already playing.
     */
    public static void start(Context context, int bookId) {
        Intent intent = new Intent(context, ListenPlayActivity.class);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    /**
     * Always passes a nonzero pid, so needsReload stays 1 and syncPlayback loads that chapter. For
     * example, startWithPid(ctx, 77, 0) opens chapter 1 of book 77.
     */
    public static void startWithPid(Context context, int bookId, int pid) {
        int targetPid = pid == 0 ? 1 : pid;
        Intent intent = new Intent(context, ListenPlayActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("pid", targetPid);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_listen_play;
    }

    @Override
    public void initView() {
        // A value of 0 marks a missing extra for both ids.
        bookId = getIntent().getIntExtra("bookId", 0);
        pid = getIntent().getIntExtra("pid", 0);

        downloadDir = StorageUtils.getRootPath() + "/files/mp3";


        dirRepository = new DirListApi();
        inflater = LayoutInflater.from(this);
        // Applies a white background and the skin's title color, and makes the back arrow go
        // through onBackPressed so the shelf prompt also runs there.
        topView.applyTheme(getResources().getDrawable(R.color.white), SkinManager.getTitleColor(this));
        topView.getBackView().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
        topView.refreshStyle();
        // Without a pid the page shows the saved current chapter and must not restart playback, so
        // needsReload is cleared.
        if (pid == 0) {
            pid = BookTypeHolder.Defaults.getCurrentPid();
            needsReload = 0;
        }
    }

    @Override
    public void onBackPressed() {
        // When the book is not on the shelf, the confirm dialog is shown and the back press is
        // consumed; onDialogClick finishes the page afterwards.
        if (needAddToShelf()) {
            return;
        }
        super.onBackPressed();
    }

    private boolean needAddToShelf() {
        if (!isInShelf()) {
            // Request code -2043 routes the answer to the matching branch in onDialogClick.
            showConfirmDialog(-2043, null, R.string.add_to_bs, R.string.tip_title, R.string.add_to_bs_btn, R.string.existread, "", "", true);
            return true;
        }
        return false;
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int requestCode, int which, String answer) {
        // The dialog is cancelled for every request code. For -2043, answer 1 adds the book to the
        // shelf and shows a toast, and either answer finishes the activity.
        dialog.cancel();
        if (requestCode == -2043) {
            if (which == 1) {
                MobclickAgent.onEvent(this, "voicebook_add_shelf", "from_vbook_detail");
                PlayPageLauncher.addToShelf(this, bookId, bookName);
                Toast.makeText(this, this.getString(R.string.bookreadactivity_1), Toast.LENGTH_SHORT).show();
            }
            finish();
            return;
        }
    }

    /**
     * The book counts as shelved only when a record exists and its type is not 20.
     */
    private boolean isInShelf() {
        BookRecord bookRecode = BookRecordManager.getInstance().getRecord(bookId);
        return (bookRecode != null) && (bookRecode.type != 20);
    }


    @Override
    protected void initData() {
        super.initData();
        // All three start together. The bind is delayed by 100 ms, so the directory response can
        // arrive before or after the service connects.
        bindListenService();
        loadDirList();
        loadRelativeBooks(bookId);
    }

    private void loadDirList() {
        // The token is a hash over the book id, the account id, the account key and a fixed
        // suffix, put into the base parameter map after its own token has been removed.
        HashMap map = RequestImpl.buildBaseRemoveToken();
        map.put("token", HashUtil.hash(bookId + AppConfig.getAccountId() + AppConfig.getAccountKey() + "<TOKEN_SALT>"));
        // Results are observed on the main thread so that the chapter, author and book name views
        // can be set directly in the consumer.
        disposables.add(dirRepository.getDirList(bookId, 1, 1500, map).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new Consumer<ListenDir>() {
                              @Override
                              public void accept(ListenDir dir) throws Exception {
                                  dirList = dir.dirlist;
                                  // Every bean gets the response's book id and a url from
                                  // ListenUrlUtils.buildUrl, the same builder syncPlayback uses,
                                  // so their urls compare equal to the current url.
                                  for (int i = 0; i < dirList.size(); i++) {
                                      ListenDirBean item = dirList.get(i);
                                      item.bookId = dir.bookid;
                                      item.videoUri = ListenUrlUtils.buildUrl(item.bookId, item.pid);
                                  }
                                  // Indexed by pid - 1; for example pid 1 reads the first entry.
                                  // pid must lie between 1 and the directory size.
                                  ListenDirBean bean = dirList.get(pid - 1);
                                  bookName = dir.book_name;
                                  tvChapterName.setText(bean.pname);
                                  tvAuthorName.setText(dir.anchor_name);
                                  tvBookName.setText(dir.book_name);
                                  // The same bean objects are shared through
                                  // NorroBexApplication.listenDirList, so later flag changes here
                                  // are seen through that field too.
                                  NorroBexApplication.listenDirList = dirList;

                                  LogUtil.debug("requestData success");
                              }
                          }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failure is only logged, and dirList keeps its previous
                                // content.
                                LogUtil.debug(throwable.getMessage());
                            }
                        }));
    }

    private void loadRelativeBooks(int id) {
        // The related books are requested for the given id and handed to showRelativeBooks on the
        // main thread; errors are only logged.
        disposables.add(Http.http.createApi(UserRequest.class).getRelativeListenList(id, 1, 10, RequestImpl.buildRelativeListen())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<List<GGSimpleBookInfo>>() {
            @Override
            public void accept(List<GGSimpleBookInfo> list) throws Exception {
                showRelativeBooks(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.error(throwable);
            }
        }));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the getIntent calls below read the new extras instead of the ones from
        // the first launch.
        setIntent(intent);
        LogUtil.debug("onNewIntent....");
        bookId = getIntent().getIntExtra("bookId", 0);
        pid = getIntent().getIntExtra("pid", 0);
        // If the service is not connected yet, the bind leads to syncPlayback in
        // onServiceConnected. As in initView, a missing pid falls back to the saved current pid
        // and clears needsReload; a given pid sets it.
        if (pid == 0) {
            pid = BookTypeHolder.Defaults.getCurrentPid();
            needsReload = 0;
        } else {
            needsReload = 1;
        }
        // When the service is not connected yet, binding leads to syncPlayback in
        // onServiceConnected; otherwise playback is synced at once.
        if (listenService == null) {
            bindListenService();
        } else {
            syncPlayback();
        }
    }

    /**
     * Needs mediaController and listenService to be set, which holds for its three callers:
     * onServiceConnected, onNewIntent once the service exists, and onChapterSelected.
     */
    private void syncPlayback() {
        String current = ListenUrlUtils.buildUrl(bookId, pid);
        currentUrl = current;
        String hisUrl = BookTypeHolder.Defaults.getLastUrl();
        boolean isPlayingBook;
        try {
            // isPlayingBook compares the first field of the last played url with bookId. A null or
            // unparsable last url lands in the catch and counts as another book.
            String[] ss = ListenUrlUtils.parseUrl(hisUrl);
            isPlayingBook = bookId == Integer.parseInt(ss[0]);
        } catch (Exception e) {
            e.printStackTrace();
            isPlayingBook = false;
        }
        LogUtil.debug("current:" + current);
        LogUtil.debug("hisUrl:" + hisUrl);
        LogUtil.debug("isSame:" + isPlayingBook);
        //加载另一本书或加载当前书的章节
        if (needsReload != 0 && !current.equals(hisUrl)) {
            // Another book that is currently playing is paused before the new url is sent.
            if (!isPlayingBook && mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
                mediaController.getTransportControls().pause();
            }
            playUrl(current);
            invalidateOptionsMenu();
        } else if (listenService.getPlayer().getPlaybackState() == 1) {
            String url = BookTypeHolder.Defaults.getLastUrl();
            if (url != null)
                playUrl(url);
        } else {
            updatePlaybackState(mediaController.getPlaybackState());
            if (mediaController.getPlaybackState().getState() != PlaybackStateCompat.STATE_PLAYING) {
                mediaController.getTransportControls().play();
            }
        }
    }

    /**
     * The url reaches the service as a Uri through the session's transport controls, with no
     * extras.
     */
    private void playUrl(String url) {
        LogUtil.debug("url:" + url);
        mediaController.getTransportControls().playFromUri(Uri.parse(url), null);
    }

    /**
     * The Handler posts to the calling thread's looper after 100 ms. startService runs before
     * bindService, so the service stays started after this page unbinds.
     */
    private void bindListenService() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent listenService = new Intent(ListenPlayActivity.this,
                        ListenService.class);
                startService(listenService);
                bindService(listenService,
                        serviceConnection,
                        Context.BIND_AUTO_CREATE);
            }
        }, 100);
    }

    /**
     * The cover is loaded only when the repository has info for bookId. A saved speed index
     * outside 0 to 2 leaves the speed icon unchanged.
     */
    private void setupControls() {
        ListenBookInfo listenBookInfo = ListenBookRepository.getInstance().getBookInfo(bookId);
        if (listenBookInfo != null) {
            Glide.with(this).load(listenBookInfo.getCoverUrl()).into(ivBookCover);
        }
        switch (BookTypeHolder.Defaults.getSpeedIndex()) {
            case 0:
                buttonSpeed.setImageResource(R.drawable.icon_listen_speed1);
                break;
            case 1:
                buttonSpeed.setImageResource(R.drawable.icon_listen_speed15);
                break;
            case 2:
                buttonSpeed.setImageResource(R.drawable.icon_listen_speed20);
                break;
        }

        // The bar works in percent, from 0 to 100. For a 600000 ms track dragged to 25, the start
        // label shows 600000*25/100/1000 = 150 s, and releasing seeks to 150000 ms.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    long total = listenService.getPlayer().getDuration();
                    tvStart.setText(DateUtils.formatElapsedTime(total * progress / 100 / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MobclickAgent.onEvent(ListenPlayActivity.this, "playpage_click_progressbar");
                long total = listenService.getPlayer().getDuration();
                listenService.getPlayer().seekTo(total * seekBar.getProgress() / 100);
            }
        });
        // Polls once a second on the main thread. For position 90000 ms of 600000 ms, progress is
        // 100*90000/600000 = 15. A duration of 0 or less leaves the labels and bar unchanged.
        io.reactivex.disposables.Disposable progressTimer = Flowable.interval(1, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (listenService.getPlayer() != null) {
                    int progress90 = listenService.getPlayer().getBufferedPercentage();
                    long total = listenService.getPlayer().getDuration();
                    long cur = listenService.getPlayer().getCurrentPosition();
                    if (total > 0) {
                        int progress100 = (int) (100 * cur / total);
                        tvStart.setText(DateUtils.formatElapsedTime(cur / 1000));
                        tvEnd.setText(DateUtils.formatElapsedTime(total / 1000));
                        // A url containing "http" takes the player's buffered percentage as secondary
                        // progress. Any other url, such as a downloaded chapter, shows the
                        // secondary bar full at 100.
                        if (BookTypeHolder.Defaults.getPlayUrl().contains("http")) {
                            seekbar.setSecondaryProgress(progress90);
                        }else {
                            seekbar.setSecondaryProgress(100);
                        }
                        seekbar.setProgress(progress100);
                    }
                }
            }
        });
        // Listens on the shared bus, which is buffered on backpressure. Only
        // ListenChapterNameEvent updates the chapter title, and every other event is ignored.
        io.reactivex.disposables.Disposable chapterNameTimer = AdWallManager.getInstance().getBus().onBackpressureBuffer().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                if (event instanceof ListenChapterNameEvent) {
                    tvChapterName.setText(((ListenChapterNameEvent) event).name);
                }
            }
        });
        // setupControls runs on every connection, so each reconnect adds another poll and another
        // bus subscription to the same composite.
        disposables.add(progressTimer);
        disposables.add(chapterNameTimer);
    }

    /**
     * Error and none show the play icon and hide the spinner; playing shows the pause icon and
     * hides it; paused shows the play icon and leaves the spinner as it is. Other states, such as
     * buffering, change neither.
     */
    private void updatePlaybackState(PlaybackStateCompat state) {
        // Any exception is swallowed so a controller callback cannot crash the page.
        try {
            // The controller callback can arrive when views are not bound, so the title is set
            // only if the view and a current directory entry exist.
            if (tvChapterName != null && NorroBexApplication.getCurrentDir() != null)
                tvChapterName.setText(NorroBexApplication.getCurrentDir().pname);
            else
                LogUtil.debug("why........");
            if (state.getState() == PlaybackStateCompat.STATE_ERROR || state.getState() == PlaybackStateCompat.STATE_NONE) {
                buttonPlay.setImageResource(R.drawable.icon_listen_play);
                playProgress.setVisibility(View.GONE);
            } else if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                buttonPlay.setImageResource(R.drawable.icon_listen_pause);
                playProgress.setVisibility(View.GONE);
            } else if (state.getState() == PlaybackStateCompat.STATE_PAUSED) {
                buttonPlay.setImageResource(R.drawable.icon_listen_play);
            }
            LogUtil.debug("state:" + state.getState());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call marks downloaded and current chapters and builds the dialog. Later calls only
     * recompute which entry is current and pass the list again, so isDownload changes afterwards
     * only through a finished download.
     */
    private void showDirDialog() {
        if (dirDialog == null) {
            markDownloadedChapters();

            dirDialog = new DirectoryDialog(this,
                    dirList.size(),
                    dirList);
            dirDialog.setListener(this);
        } else {
            for (int i = 0; i < dirList.size(); i++) {
                ListenDirBean bean = dirList.get(i);
                if (bean.pid == BookTypeHolder.Defaults.getCurrentPid()) {
                    bean.status = 1;
                } else {
                    bean.status = 0;
                }
            }
            dirDialog.setDirList(dirList);
        }
        dirDialog.show();
    }

    /**
     * isDownload is only ever set to true here and never cleared, while status is rewritten on
     * every call: 1 for the current pid and 0 for all others.
     */
    private void markDownloadedChapters() {
        // 标记已下载的mp3和当前播放的章节
        if (dirList != null && dirList.size() > 0) {
            for (int i = 0; i < dirList.size(); i++) {
                ListenDirBean bean = dirList.get(i);
                if (ChapterFiles.getChapterFile(bean.bookId, bean.pid).exists()) {
                    bean.isDownload = true;
                }
                if (bean.pid == BookTypeHolder.Defaults.getCurrentPid()) {
                    bean.status = 1;
                } else {
                    bean.status = 0;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Every step after super.onDestroy depends on whether the service ever connected, because
        // listenService stays null otherwise.
        super.onDestroy();
        // If the service connected, its player is released, then subscriptions are disposed,
        // then the service is unbound.
        if (listenService != null) {
            listenService.release();
        }
        disposables.dispose();
        if (listenService != null) {
            unbindService(serviceConnection);
        }
    }

    /**
     * Each action below logs an analytics event first, except the shelf add. The transport actions
     * assume mediaController is already set.
     */
    @OnClick({R.id.iv_play_detail, R.id.button_speed, R.id.button_previous,
            R.id.button_play, R.id.button_next, R.id.iv_play_add,
            R.id.iv_play_load, R.id.iv_play_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play_detail:
                MobclickAgent.onEvent(this, "playpage_click_vbook_detail");
                ListenIntroductionActivity.startIntroduction(this, bookId);
                break;
            // The saved play url is passed on; downloadChapter ignores empty and non-http urls, so
            // a chapter that already plays from a local file is not downloaded again.
            case R.id.iv_play_load:
                MobclickAgent.onEvent(this, "playpage_click_download");
                showToast("开始下载");
                downloadChapter(BookTypeHolder.Defaults.getPlayUrl());
                break;
            case R.id.iv_play_list:
                MobclickAgent.onEvent(this, "palypage_click_playlist");
                showDirDialog();
                break;
            // Adds under the saved book name from Defaults rather than the directory response's
            // bookName.
            case R.id.iv_play_add:
                PlayPageLauncher.addToShelf(this, bookId, BookTypeHolder.Defaults.getBookName());
                break;
            case R.id.button_speed:
                MobclickAgent.onEvent(this, "playpage_click_speed");
                switchSpeed();
                break;
            case R.id.button_previous:
                MobclickAgent.onEvent(this, "playpage_click_previous");
                mediaController.getTransportControls().skipToPrevious();
                break;
            case R.id.button_play:
                MobclickAgent.onEvent(this, "playpage_click_play/pause");
                // Playing pauses and paused resumes. Any other state, such as none, stopped or
                // error, replays the last saved url if there is one.
                if (mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
                    MobclickAgent.onEvent(this, "playpage_click_pause");
                    mediaController.getTransportControls().pause();
                } else if (mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED) {
                    MobclickAgent.onEvent(this, "playpage_click_play");
                    mediaController.getTransportControls().play();
                } else {
                    MobclickAgent.onEvent(this, "playpage_click_play");
                    String url = BookTypeHolder.Defaults.getLastUrl();
                    if (url != null) {
                        playUrl(url);
                    }
                }
                break;
            case R.id.button_next:
                MobclickAgent.onEvent(this, "playpage_click_next_episode");
                mediaController.getTransportControls().skipToNext();
                break;
        }
    }

    private void downloadChapter(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.contains("http")) {
            return;
        }
        // The name is taken between the last "/" and the first "?", e.g. ".../files/77/3.mp3?pid=3"
        // gives "3.mp3". The url must therefore carry a query string after its last slash. The
        // file is the episode's ChapterFiles file, where markDownloadedChapters and buildUrl look.
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.indexOf("?"));
        LogUtil.debug("name:" + fileName);
        // The name serves only as the OkGo request tag and in the log. The saved file's name comes
        // from the second field of ListenUrlUtils.parseUrl, inside the book's ChapterFiles
        // directory.
        OkGo.<File>get(url)//
                .tag(fileName)//
                .execute(new FileCallback(ChapterFiles.getBookDir(bookId).getPath(), ListenUrlUtils.parseUrl(url)[1]) {  //
                    @Override
                    public void onSuccess(Response<File> response) {
                        File file = response.body();  //获取文件，这个文件是存放在指定文件夹里面的
                        LogUtil.debug("uri2333:" + file.getAbsolutePath());
                        // The url is rebuilt for the pid that is current when the download
                        // finishes, and that directory entry is marked downloaded through the
                        // shared beans.
                        currentUrl = ListenUrlUtils.buildUrl(bookId, BookTypeHolder.Defaults.getCurrentPid());
                        if (dirList != null && dirList.size() > 0) {
                            for (int i = 0; i < dirList.size(); i++) {
                                ListenDirBean bean = dirList.get(i);
                                if (bean.pid == BookTypeHolder.Defaults.getCurrentPid()) {
                                    bean.isDownload = true;
                                }
                            }
                        }
                        //保存当前播放进度，以便播放本地文件时接续
                        BookTypeHolder.Defaults.setPosition(listenService.getPlayer().getCurrentPosition());
                        // Because the position was saved just before, the new url can continue
                        // from where streaming stopped.
                        playUrl(currentUrl);
                        showToast("下载完成");
                        LogUtil.debug("onSuccess");
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // A partial file is deleted when the response carries one. Any exception
                        // here, such as a null body, is printed and the error is logged.
                        super.onError(response);
                        try {
                            File file = response.body();
                            if (file.exists()) {
                                file.delete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.e("ListenPlayActivity", "response:" + response.getException());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                    }
                });
    }


    private void switchSpeed() {
        int currentSpeed = BookTypeHolder.Defaults.getSpeedIndex();
        // The index cycles 0, 1, 2, 0. Any saved value above 2 wraps to 0. The speeds are 1.0, 1.5
        // and 2.0, as the icons show.
        currentSpeed++;
        if (currentSpeed > 2) {
            currentSpeed = 0;
        }
        // Every index from 0 to 2 sets both the icon and the speed; for example, a saved 1 becomes
        // 2 and plays at 2.0. The index is saved before the player gets the new
        // PlaybackParameters.
        float speed = 0;
        switch (currentSpeed) {
            case 0:
                buttonSpeed.setImageResource(R.drawable.icon_listen_speed1);
                speed = 1f;
                break;
            case 1:
                buttonSpeed.setImageResource(R.drawable.icon_listen_speed15);
                speed = 1.5f;
                break;
            case 2:
                buttonSpeed.setImageResource(R.drawable.icon_listen_speed20);
                speed = 2f;
                break;
        }
        BookTypeHolder.Defaults.setSpeedIndex(currentSpeed);
        listenService.getPlayer().setPlaybackParameters(new PlaybackParameters(speed));
    }

    public void showRelativeBooks(final List<GGSimpleBookInfo> bookList) {
        // Earlier rows are removed first, so repeated calls do not stack rows; a null list leaves
        // the layout empty.
        if (addLayout.getChildCount() > 0) {
            addLayout.removeAllViews();
        }
        if (bookList != null) {
            relativeBooks = bookList;
            final int bookNum = relativeBooks.size();
            int mYu = bookNum % 3;
            final int chu = bookNum / 3;
            // Rows are the book count divided by three, rounded up: 7 books give 7/3 = 2 plus 1
            // for the remainder, which is 3 rows, and the last row shows only its first slot.
            int count = chu + (mYu == 0 ? 0 : 1);
            for (int j = 0; j < count; j++) {
                //排版，将数据加到对应的view上面去
                View view = inflater.inflate(R.layout.mvp_layout_feed_listen_3_h_item, null);
                View ll_book1 = view.findViewById(R.id.ll_book_1);
                View ll_book2 = view.findViewById(R.id.ll_book_2);
                View ll_book3 = view.findViewById(R.id.ll_book_3);
                // The slots of row j hold list indexes j*3, j*3+1 and j*3+2, and a slot past the
                // end of the list is hidden with GONE.
                int index = j * 3;
                if (index < bookNum) {
                    final GGSimpleBookInfo bookNodes = bookList
                            .get(index);
                    ll_book1.setVisibility(View.VISIBLE);
                    ll_book1.setTag(index);
                    // The list index is stored as the tag, and a click opens the introduction page
                    // for the book captured in that slot.
                    ll_book1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int bookId = bookNodes.getBookId();

                            ListenIntroductionActivity.startIntroduction(ListenPlayActivity.this, bookId);
                        }
                    });
                    ImageView iv_cover = (ImageView) view.findViewById(R.id.iv_feed_book_cover1);
                    TextView tv_name = (TextView) view.findViewById(R.id.tv_feed_book_name1);
                    TextView tv_content = (TextView) view.findViewById(R.id.tv_feed_book_content1);
                    ImageView tv_listen = (ImageView) view.findViewById(R.id.icon_listen1);
                    Glide.with(this).load(bookNodes.getImageSrc()).
                            placeholder(R.drawable.ic_bookcover_default_skin_02).into(iv_cover);
                    tv_content.setText(bookNodes.getAuthor());
                    tv_name.setText(bookNodes.getBookName());
                } else {
                    ll_book1.setVisibility(View.GONE);
                }
                int index2 = j * 3 + 1;
                // The second and third slots repeat the first slot's binding for their own index
                // and view ids.
                if (index2 < bookNum) {
                    final GGSimpleBookInfo bookNodes = bookList
                            .get(index2);
                    ll_book2.setTag(index2);
                    ll_book2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int bookId = bookNodes.getBookId();

                            ListenIntroductionActivity.startIntroduction(ListenPlayActivity.this, bookId);

                        }
                    });
                    ImageView iv_cover = (ImageView) view.findViewById(R.id.iv_feed_book_cover2);
                    TextView tv_name = (TextView) view.findViewById(R.id.tv_feed_book_name2);
                    TextView tv_content = (TextView) view.findViewById(R.id.tv_feed_book_content2);
                    ImageView tv_listen = (ImageView) view.findViewById(R.id.icon_listen2);
                    Glide.with(this).load(bookNodes.getImageSrc()).
                            placeholder(R.drawable.ic_bookcover_default_skin_02).into(iv_cover);
                    tv_content.setText(bookNodes.getAuthor());
                    tv_name.setText(bookNodes.getBookName());
                    ll_book2.setVisibility(View.VISIBLE);
                } else {
                    ll_book2.setVisibility(View.GONE);
                }
                int index3 = j * 3 + 2;
                if (index3 < bookNum) {
                    final GGSimpleBookInfo bookNodes = bookList
                            .get(index3);
                    ll_book3.setTag(index3);
                    ll_book3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int bookId = bookNodes.getBookId();

                            ListenIntroductionActivity.startIntroduction(ListenPlayActivity.this, bookId);

                        }
                    });
                    ImageView iv_cover = (ImageView) view.findViewById(R.id.iv_feed_book_cover3);
                    TextView tv_name = (TextView) view.findViewById(R.id.tv_feed_book_name3);
                    TextView tv_content = (TextView) view.findViewById(R.id.tv_feed_book_content3);
                    ImageView tv_listen = (ImageView) view.findViewById(R.id.icon_listen3);
                    Glide.with(this).load(bookNodes.getImageSrc()).
                            placeholder(R.drawable.ic_bookcover_default_skin_02).into(iv_cover);
                    tv_content.setText(bookNodes.getAuthor());
                    tv_name.setText(bookNodes.getBookName());
                    ll_book3.setVisibility(View.VISIBLE);
                } else {
                    ll_book3.setVisibility(View.GONE);
                }
                addLayout.addView(view);
            }
        }

    }


    @Override
    public void onChapterSelected(int sort) {
        BookTypeHolder.Defaults.setPosition(0L);
        pid = dirList.get(sort).pid;
        needsReload = 1;
        syncPlayback();
    }

}
