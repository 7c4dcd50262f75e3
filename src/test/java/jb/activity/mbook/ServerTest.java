package jb.activity.mbook;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

import stub.server.StubServer;

/**
 * Base of the tests that run against the stand-in server: names its address before each test's
 * application starts, and runs a new server around each test.
 */
public abstract class ServerTest {
    protected StubServer server;

    @BeforeClass
    public static void nameServer() throws Exception {
        // read by NorroBexApplication.onCreate, which runs before the test
        TestSupport.nameServer();
    }

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
