package com.norrobex.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jb.config.ServerConfig;
import com.norrobex.AppConfig;
import com.norrobex.ProtocolHost;
import com.norrobex.net.ProtocolCallback;
import com.norrobex.net.ProtocolListener;
import com.norrobex.net.ProtocolManager;
import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.control.baseControl.BCButton;
import com.norrobex.protocol.control.baseControl.BCText;
import com.norrobex.protocol.control.otherControl.OCCommonPage;
import com.norrobex.util.ScreenUtil;
import com.norrobex.view.PopupView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubData;
import stub.server.StubServer;

/** A server page fetched through ProtocolManager is laid out by ProtocolPageTool.handleControlPage. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolPageToolTest {

    @Test
    public void serverPageIsLaidOut() throws Exception {
        StubServer server = new StubServer().start(0);
        StubData.Book book = server.state.data.books.get(0);
        final OCCommonPage[] page = new OCCommonPage[1];
        final CountDownLatch done = new CountDownLatch(1);
        try {
            ServerConfig.serverUrl = server.url() + "protocol";
            ProtocolCallback pc = new ProtocolCallback("?funid=4003&bookid=" + book.id);
            pc.addListener(new ProtocolListener() {
                @Override public void error(ProtocolCallback cb) { }
                @Override public void finish(ProtocolCallback cb) { done.countDown(); }
                @Override public void notNetConnection(ProtocolCallback cb) { }
                @Override public boolean isRecycle() { return false; }
                @Override public void handleData(ProtocolCallback cb, IControl control) { page[0] = (OCCommonPage) control; }
            });
            ProtocolManager.getInstance().submit(pc);
            assertTrue(done.await(10, TimeUnit.SECONDS));
        } finally {
            server.stop();
        }
        assertNotNull(ProtocolPageTool.handleControlPage(new Host(Robolectric.buildActivity(Activity.class).setup().get()), page[0]));

        assertTrue(page[0].isLayout);
        BCText title = (BCText) page[0].getControls().get(0);
        assertEquals(book.name, title.subStrings[0]);
        assertEquals(AppConfig.defaultFontSize, title.getFontsize());
        BCButton read = (BCButton) page[0].getControls().get(page[0].getControls().size() - 1);
        assertEquals((ScreenUtil.screenWidth - 20) / 2, read.w);
        assertTrue(read.y > title.subStringLocations[0][1]);
        assertTrue(page[0].contentHeight >= read.bottom);
    }

    private static class Host implements ProtocolHost {
        private final Activity activity;

        Host(Activity activity) {
            this.activity = activity;
        }

        @Override public Activity getActivity() { return activity; }
        @Override public void forceExit() { }
        @Override public void openBookstore() { }
        @Override public void openCategory() { }
        @Override public void openShelf() { }
        @Override public void openHistory() { }
        @Override public void openRecharge() { }
        @Override public void refreshSession() { }
        @Override public void showPageDialog(int dialogId, PopupView view, String message, String title, String leftText,
                String rightText, String leftAction, String rightAction) { }
        @Override public void dismissDialog(int dialogId) { }
    }
}
