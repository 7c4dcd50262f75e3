package com.norrobex.protocol;

import static jb.activity.mbook.TestSupport.mainTab;
import static jb.activity.mbook.TestSupport.nextStarted;
import static jb.activity.mbook.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norrobex.AppConfig;
import com.norrobex.BaseActivity;
import com.norrobex.activity.BookServerPageActivity;
import com.norrobex.category.BookCategoryBookListActivity;
import com.norrobex.protocol.control.baseControl.BCButton;
import com.norrobex.protocol.control.baseControl.BCText;
import com.norrobex.protocol.control.otherControl.OCCommonPage;
import com.norrobex.readpage.BookReadActivity;
import com.norrobex.util.ScreenUtil;
import com.norrobex.view.ControlPage;
import com.norrobex.view.dialog.RechargeDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jb.activity.mbook.R;
import jb.activity.mbook.ServerTest;
import jb.activity.mbook.TestSupport;
import jb.activity.mbook.ui.user.BookAccountFragment;
import jb.activity.mbook.ui.user.LoginActivity;
import stub.server.StubData;
import stub.server.StubState;

/**
 * ProtocolPageTool.handleServerOrder routing a link from the main screen, and the server's replies,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolPageToolTest extends ServerTest {

    /** A server page titled 页 that holds the given controls, as the protocol sends it. */
    private static OCCommonPage commonPage(String... controls) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(0);
        out.writeUTF("页");
        out.writeInt(0);
        out.writeLong(-1);
        out.writeUTF("");
        out.writeUTF("");
        out.writeInt(0);
        out.writeInt(controls.length);
        for (String control : controls) {
            out.writeUTF(control);
        }
        return new OCCommonPage(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    }

    /** The main screen on its account tab, whose links BookAccountFragment hands to handleServerOrder. */
    private static BaseActivity<?> host() {
        return (BaseActivity<?>) mainTab(4, BookAccountFragment.class).getActivity();
    }

    @Test
    public void localLoginCommandOpensLogin() {
        BaseActivity<?> host = host();
        assertTrue(ProtocolPageTool.handleServerOrder(host, null, "local://?funid=-2031", 0));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nativeFunidOpensItsScreen() throws Exception {
        BaseActivity<?> host = host();
        assertTrue(ProtocolPageTool.handleServerOrder(host, null, "?funid=4516&st=1&name=玄幻奇幻&lid=1&mid=0&id=", 0));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(BookCategoryBookListActivity.class.getName(), intent.getComponent().getClassName());

        // the category's books (ftype 1) from the server
        final ListView list = Robolectric.buildActivity(BookCategoryBookListActivity.class, intent).setup().get()
                .findViewById(R.id.listview);
        final List<String> expected = new ArrayList<String>();
        for (StubData.Book b : server.state.data.books) {
            if (b.ftype.equals("1")) {
                expected.add(b.name);
            }
        }
        waitFor(() -> list.getAdapter().getCount() > 1);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {    // less the footer
            names.add(((com.norrobex.protocol.data.BookInfo) list.getAdapter().getItem(i)).getBookName());
        }
        assertEquals(expected, names);
    }

    @Test
    public void serverPageShowsItsTextsAndButtons() throws Exception {
        final BaseActivity<?> host = host();
        StubData.Book book = server.state.data.book(1001);
        assertTrue(ProtocolPageTool.handleServerOrder(host, null, "?funid=4003&bookid=" + book.id, 0));
        Intent intent = nextStarted(host, 0);
        assertEquals(BookServerPageActivity.class.getName(), intent.getComponent().getClassName());

        BookServerPageActivity page = Robolectric.buildActivity(BookServerPageActivity.class, intent).setup().get();
        assertEquals(book.name, ((TextView) page.findViewById(R.id.center_title)).getText().toString());
        ControlPage view = (ControlPage) ((ViewGroup) page.findViewById(R.id.server_page_content)).getChildAt(0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(ScreenUtil.screenWidth, 2000, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas drawn = Shadow.extract(canvas);
        StringBuilder texts = new StringBuilder();
        ShadowCanvas.TextHistoryEvent read = null;
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            ShadowCanvas.TextHistoryEvent e = drawn.getDrawnTextEvent(i);
            texts.append(e.text).append('|');
            if (e.text.equals("开始阅读")) {
                read = e;
            }
        }
        assertTrue(texts.toString(), texts.toString().startsWith(book.name + "|作者: " + book.author + "|"));
        // no 目录 link, which the client could not show
        assertTrue(texts.toString(), !texts.toString().contains("目录"));
        // the button (drawn after the background) is half the width the page gives it, its text inside it, and
        // a tap on it runs its link
        RectF button = drawn.getLastDrawnRect().rect;
        assertEquals((ScreenUtil.screenWidth - 20) / 2, (int) button.width());
        assertTrue(button.contains(read.x + 1, read.y - 1));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, read.x + 1, read.y - 1, 0));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(BookReadActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").contains("bookid=" + book.id + "&p=" + book.chapters.get(0).id));
    }

    @Test
    public void pageLayoutSkipsUnknownControlsAndRaisesLowButtons() throws Exception {
        OCCommonPage page = commonPage("{\"type\":19999,\"value\":\"?\"}",
                "{\"type\":10004,\"value\":\"确定\",\"fontsize\":-1,\"width\":\"200\",\"height\":\"5\",\"href\":\"?funid=1\"}");

        BaseActivity<?> host = host();
        BookServerPageActivity.start(host, page, "");
        BookServerPageActivity shown = Robolectric.buildActivity(BookServerPageActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(((ViewGroup) shown.findViewById(R.id.server_page_content)).getChildAt(0) instanceof ControlPage);
        assertEquals(1, page.getControls().size());
        BCButton button = (BCButton) page.getControls().get(0);
        assertEquals(200, button.w);
        assertEquals(AppConfig.defaultFontSize, button.h);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)    // measured glyph widths, so a line can end in a sliver
    public void wrappedTextKeepsEveryCharacter() throws Exception {
        Paint paint = new Paint();
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(AppConfig.defaultFontSize);
        int charWidth = (int) paint.measureText("字", 0, 1);
        int inner = ScreenUtil.screenWidth - 2 * 10;
        int fit = inner / charWidth;
        assertTrue(inner % charWidth != 0);    // so a full line leaves a sliver narrower than a character
        // the last character wraps onto a line of its own; the next text then fills that line up to the
        // sliver; the third text's first character overflows at once
        String[] values = {"字".repeat(fit) + "尾", "字".repeat(fit - 1), "首字"};
        String[] texts = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            texts[i] = "{\"type\":10001,\"value\":\"" + values[i] + "\"}";
        }
        OCCommonPage page = commonPage(texts);

        BaseActivity<?> host = host();
        BookServerPageActivity.start(host, page, "");
        Robolectric.buildActivity(BookServerPageActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], String.join("", ((BCText) page.getControls().get(i)).subStrings));
        }
    }

    @Test
    public void popupReplyShowsThePopup() throws Exception {
        StubState.User user = server.state.byAccount(server.state.data.users.get(0).account);
        server.state.setBalance(user.ggid, 5);
        AppConfig.setGgid(user.ggid);
        BaseActivity<?> host = host();
        assertTrue(ProtocolPageTool.handleServerOrder(host, null, "?funid=4010&bookid=1001&p=3&buycount=1", 0));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RechargeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("余额不足", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("需要12谷粒, 余额5谷粒", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        assertEquals("充值", ((TextView) dialog.findViewById(R.id.dialog_left)).getText().toString());
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.dialog_right)).getText().toString());
    }

    @Test
    public void toastReplyShowsTheToast() throws Exception {
        BaseActivity<?> host = host();
        assertTrue(ProtocolPageTool.handleServerOrder(host, null, "?funid=4003&bookid=999999", 0));
        waitFor(() -> "书籍不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
