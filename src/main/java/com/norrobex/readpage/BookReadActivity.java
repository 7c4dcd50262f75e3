package com.norrobex.readpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.TextView;
import android.widget.Toast;

import com.jb.storage.ChapterFiles;
import com.norrobex.BaseActivity;
import com.norrobex.net.ProtocolCallback;
import com.norrobex.net.ProtocolListener;
import com.norrobex.net.ProtocolManager;
import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.control.dataControl.DCBookContent;
import com.norrobex.protocol.control.dataControl.DCFeeList;
import com.norrobex.protocol.control.otherControl.OCToast;
import com.norrobex.record.BookRecord;
import com.norrobex.record.BookRecordManager;
import com.norrobex.util.UrlParams;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import jb.activity.mbook.R;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.pay.PaymentActivity;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * The reader: shows the chapter its url names. A server chapter (buildOnlineReadUrl, a page
 * protocol address) is read from its downloaded file or asked of the server; a chapter still to
 * buy answers its fee list, which goes to PaymentActivity, and shows once the purchase
 * (submitPurchase) answers it. A local book (buildLocalReadUrl) is read from its file.
 */
public class BookReadActivity extends BaseActivity implements ProtocolListener {
	private static final String LOCAL = "local://read?";
	/** The reader on screen, which a purchase's answer opens the bought chapter in. */
	private static WeakReference<BookReadActivity> current;

	private TextView titleView;
	private TextView contentView;
	private long recordId;
	private int bookId;
	/** When the reader came to the front. */
	private long shownAt;

	/** The address of a server chapter: funId (4009) with the book, the chapter and the record to keep progress in. */
	public static String buildOnlineReadUrl(int funId, int bookId, long recordId, String bookName, int chapterId,
			int offset, int paymentFlag) {
		return "?funid=" + funId + "&bookid=" + bookId + "&p=" + chapterId + "&recordid=" + recordId
				+ "&bookname=" + encode(bookName) + "&offset=" + offset + "&paymentflag=" + paymentFlag;
	}

	/** The address of a local book's file at path, of format type, from the chapter or progress given. */
	public static String buildLocalReadUrl(long recordId, String path, int type, int chapterId, int offset,
			int openMode, int freeFlag, float progress) {
		return LOCAL + "recordid=" + recordId + "&path=" + encode(path) + "&type=" + type + "&p=" + chapterId
				+ "&offset=" + offset + "&mode=" + openMode + "&free=" + freeFlag + "&progress=" + progress;
	}

	public static void start(Context context, String url) {
		Intent intent = new Intent(context, BookReadActivity.class);
		intent.putExtra("url", url);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** Opens the server book where its record was left, else at its first chapter. */
	public static void start(Activity activity, int bookId, String bookName) {
		BookRecord record = BookRecordManager.getInstance().getRecord(bookId);
		int chapter = record != null && record.menuId > 0 ? record.menuId : 1;
		start(activity, buildOnlineReadUrl(4009, bookId, record == null ? 0 : record.id, bookName, chapter,
				record == null ? 0 : record.position, -1));
	}

	/**
	 * Sends the purchase at url with the parameters paraIds = paraValues. The answer goes to
	 * context when it listens (PaymentActivity shows a refusal) and to the reader on screen, which
	 * shows the bought chapter.
	 */
	public static void submitPurchase(Context context, String url, String[] paraIds, String[] paraValues) {
		ProtocolCallback pc = new ProtocolCallback(url);
		for (int i = 0; paraIds != null && i < paraIds.length; i++) {
			pc.addParam(paraIds[i], paraValues[i]);
		}
		if (context instanceof ProtocolListener) {
			pc.addListener((ProtocolListener) context);
		}
		BookReadActivity reader = current == null ? null : current.get();
		if (reader != null) {
			pc.addListener(reader);
		}
		ProtocolManager.getInstance().submit(pc);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_read);
		titleView = (TextView) findViewById(R.id.tv_read_title);
		contentView = (TextView) findViewById(R.id.tv_read_content);
		current = new WeakReference<BookReadActivity>(this);
		String url = getIntent().getStringExtra("url");
		recordId = UrlParams.getIntParam(url, "recordid");
		bookId = UrlParams.getIntParam(url, "bookid");
		if (url.startsWith(LOCAL)) {
			File file = new File(UrlParams.getDecodedParam(url, "path"));
			show(file.getName(), read(file));
			return;
		}
		File file = ChapterFiles.getChapterFile(UrlParams.getIntParam(url, "bookid"), UrlParams.getIntParam(url, "p"));
		if (file.exists()) {
			show(UrlParams.getDecodedParam(url, "bookname"), read(file));
			return;
		}
		ProtocolCallback pc = new ProtocolCallback(url);
		pc.addListener(this);
		ProtocolManager.getInstance().submit(pc);
	}

	@Override
	protected void onResume() {
		super.onResume();
		shownAt = SystemClock.elapsedRealtime();
	}

	/** Leaving the reader reports the whole minutes spent in it, which the server adds to the reader's figures. */
	@Override
	protected void onPause() {
		super.onPause();
		Http.http.createApi(UserRequest.class).recordDuration(String.valueOf((SystemClock.elapsedRealtime() - shownAt) / 60000),
				bookId, RequestImpl.buildRecordDuration()).subscribe(s -> { }, LogUtil::logError);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (current != null && current.get() == this) {
			current = null;
		}
	}

	private void show(String title, String text) {
		titleView.setText(title);
		contentView.setText(text == null ? getString(R.string.book_read_fail) : text);
	}

	private static String read(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}

	private static String encode(String text) {
		try {
			return URLEncoder.encode(text == null ? "" : text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	@Override
	public void handleData(final ProtocolCallback callback, final IControl control) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (control instanceof DCBookContent) {
					DCBookContent content = (DCBookContent) control;
					show(content.getpName(), content.getContent());
					if (recordId > 0) {
						BookRecordManager.getInstance().saveProgress(recordId, content.getpName(), content.getPid(), 0, 0, 0);
					}
				} else if (callback.getRequestCode() == 4010) {
					// a purchase's other answers are PaymentActivity's to show
				} else if (control instanceof DCFeeList) {
					DCFeeList feeList = (DCFeeList) control;
					show(feeList.getPname(), getString(R.string.book_read_need_buy));
					PaymentActivity.start(BookReadActivity.this, feeList, 0);
				} else if (control instanceof OCToast) {
					show("", ((OCToast) control).getMsg());
					Toast.makeText(BookReadActivity.this, ((OCToast) control).getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public void error(ProtocolCallback callback) {
		notNetConnection(callback);
	}

	@Override
	public void notNetConnection(final ProtocolCallback callback) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (callback.getRequestCode() != 4010) {
					show("", null);
				}
			}
		});
	}

	@Override
	public void finish(ProtocolCallback callback) {
	}

	@Override
	public boolean isRecycle() {
		return isFinishing();
	}
}
