package com.norrobex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jb.config.ServerConfig;
import com.norrobex.AppConfig;
import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.control.baseControl.BCButton;
import com.norrobex.protocol.control.dataControl.DCBookContent;
import com.norrobex.protocol.control.dataControl.DCBookList;
import com.norrobex.protocol.control.dataControl.DCFeeList;
import com.norrobex.protocol.control.otherControl.OCCommonPage;
import com.norrobex.protocol.control.otherControl.OCPopupPage;
import com.norrobex.protocol.control.otherControl.OCToast;
import com.norrobex.protocol.control.otherControl.StartGetData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubData;
import stub.server.StubServer;
import stub.server.StubState;

/** ProtocolManager against the stand-in server: the listener gets the controls ParserControl builds from its bytes. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolManagerTest {
    private StubServer server;
    private StubData data;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start(0);
        data = server.state.data;
        ServerConfig.serverUrl = server.url() + "protocol";
        AppConfig.setGgid("");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Submits pc and waits for finish; the events the listener saw, in order, then the controls it got. */
    private List<Object> run(ProtocolCallback pc) throws InterruptedException {
        final List<Object> seen = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        pc.addListener(new ProtocolListener() {
            @Override public void error(ProtocolCallback cb) { seen.add("error"); }
            @Override public void finish(ProtocolCallback cb) { seen.add("finish"); done.countDown(); }
            @Override public void notNetConnection(ProtocolCallback cb) { seen.add("no network"); }
            @Override public boolean isRecycle() { return false; }
            @Override public void handleData(ProtocolCallback cb, IControl control) { seen.add(control); }
        });
        ProtocolManager.getInstance().submit(pc);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return seen;
    }

    /** The controls of a request that ends well. */
    private List<IControl> submit(ProtocolCallback pc) throws InterruptedException {
        List<Object> seen = run(pc);
        assertEquals("finish", seen.remove(seen.size() - 1));
        List<IControl> controls = new ArrayList<>();
        for (Object o : seen) {
            controls.add((IControl) o);
        }
        return controls;
    }

    @Test
    public void failuresAreReportedThenFinish() throws Exception {
        ServerConfig.serverUrl = server.url();      // the JSON API answers no protocol
        assertEquals(Arrays.asList("error", "finish"), run(new ProtocolCallback("?funid=4001")));
        String gone = server.url() + "protocol";
        server.stop();
        ServerConfig.serverUrl = gone;
        assertEquals(Arrays.asList("no network", "finish"), run(new ProtocolCallback("?funid=4001")));
    }

    @Test
    public void bookList() throws Exception {
        List<IControl> got = submit(new ProtocolCallback("?funid=4001"));
        assertEquals(1, got.size());
        DCBookList list = (DCBookList) got.get(0);
        assertEquals(data.books.size(), list.getTotal());
        assertEquals(data.books.get(0).name, list.getBookList().get(0).getBookName());
        assertEquals(data.books.get(0).id, list.getBookList().get(0).getBookId());
    }

    @Test
    public void freeChapterContent() throws Exception {
        StubData.Book book = data.books.get(0);
        StubData.Chapter first = book.chapters.get(0);
        List<IControl> got = submit(new ProtocolCallback("?funid=4009&bookid=" + book.id + "&p=" + first.id));
        DCBookContent content = (DCBookContent) got.get(0);
        assertEquals(first.id, content.getPid());
        assertEquals(first.name, content.getpName());
        assertEquals(first.content, content.getContent());
    }

    /** A paid chapter answers its fee list; buying it needs a user and enough balance, and then it reads. */
    @Test
    public void buyPaidChapter() throws Exception {
        StubData.Book book = data.books.get(0);
        StubData.Chapter paid = null;
        for (StubData.Chapter c : book.chapters) {
            if (c.price > 0 && paid == null) paid = c;
        }
        String ref = "&bookid=" + book.id + "&p=" + paid.id;
        DCFeeList fees = (DCFeeList) submit(new ProtocolCallback("?funid=4009" + ref)).get(0);
        assertEquals(paid.price, (int) fees.getFeeList().get(0).getMoney());
        String buy = fees.getFeeList().get(0).getHref();

        assertEquals("请先登录", ((OCToast) submit(new ProtocolCallback(buy)).get(0)).getMsg());

        StubState.User user = server.state.byAccount(data.users.get(0).account);
        AppConfig.setGgid(user.ggid);
        assertEquals(-2098, ((OCPopupPage) submit(new ProtocolCallback(buy)).get(0)).getFunid());

        server.state.setBalance(user.ggid, paid.price + 5);
        assertEquals(paid.content, ((DCBookContent) submit(new ProtocolCallback(buy)).get(0)).getContent());
        assertEquals(5, user.balance);
        assertEquals(paid.content, ((DCBookContent) submit(new ProtocolCallback("?funid=4009" + ref)).get(0)).getContent());
    }

    @Test
    public void bookPage() throws Exception {
        StubData.Book book = data.books.get(0);
        OCCommonPage page = (OCCommonPage) submit(new ProtocolCallback("?funid=4003&bookid=" + book.id)).get(0);
        assertEquals(book.name, page.getTitle());
        BCButton read = (BCButton) page.getControls().get(page.getControls().size() - 1);
        assertEquals("?funid=4009&bookid=" + book.id + "&p=" + book.chapters.get(0).id, read.getHref());
    }

    /** Start data names the protocol server and fills the search keys. */
    @Test
    public void startData() throws Exception {
        ServerConfig.serverUrl = server.url() + "protocol/start";
        List<IControl> got = submit(new ProtocolCallback(-1));
        assertTrue(got.get(0) == AppConfig.startGetData);
        assertEquals(server.url() + "protocol", ServerConfig.serverUrl);
        assertEquals(data.books.get(0).name, ((StartGetData) got.get(0)).getSearchKeys().get(0));
    }
}
