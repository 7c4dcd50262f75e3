package stub.server;

import java.util.Map;

/** The page-protocol side of the stand-in server (see StubServer). */
final class ProtocolStub {

    static StubServer.Reply handle(StubServer server, String path, Map<String, String> params, byte[] body) {
        return new StubServer.Reply(404, "text/plain", new byte[0]);
    }
}
