package ir.allanex.hamrazm;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import stubserver.StubServer;

/** Starts the stub server once per test JVM and points the app's base-URL setting at it; taps a view as a finger would. */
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

    /** A touch down and up at the view's centre, dispatched from its window's root. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
