package ir.allanex.hamrazm;

import stubserver.StubServer;

/** Starts the stub server once per test JVM and points the app's base-URL setting at it. */
public final class TestServer {

    private static StubServer server;

    private TestServer() {
    }

    /** Call from a @BeforeClass method: App reads the setting when it is created. */
    public static synchronized StubServer start() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("hamrazm.base_url", server.baseUrl());
        }
        return server;
    }
}
