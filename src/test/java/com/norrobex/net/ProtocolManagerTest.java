package com.norrobex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jb.config.ServerConfig;
import com.norrobex.AppConfig;
import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.control.otherControl.StartGetData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jb.activity.mbook.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubData;

/**
 * ProtocolManager against the stand-in server: a failed request reports its kind of failure, then
 * finishes; the start data names the protocol server. (The screens' tests read each other kind of
 * reply through it.)
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolManagerTest extends ServerTest {
    private StubData data;

    @Before
    public void setUp() throws Exception {
        data = server.state.data;
        AppConfig.setGgid("");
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
