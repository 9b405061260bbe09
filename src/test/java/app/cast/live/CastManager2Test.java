package app.cast.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Google Cast: the cast session's events as the Cast framework reports them reach the player's
 * listeners once each; a failed or ended session stops the cast once, and one ended by the app
 * reports no stop of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class CastManager2Test {

    private final List<String> events = new ArrayList<>();

    private final CastManager2.CastListener listener = new CastManager2.CastListener() {
        @Override
        public void onConnectSuccess() {
            events.add("connected");
        }

        @Override
        public void onConnecting() {
            events.add("connecting");
        }

        @Override
        public void onStateUpdate(boolean isBusy) {
            events.add("busy " + isBusy);
        }

        @Override
        public void onStop() {
            events.add("stop");
        }

        @Override
        public void onProgressUpdate(long position, long duration) {
            events.add("progress");
        }
    };

    @Test
    public void sessionEventsReachTheListenersOnce() {
        CastManager2 manager = new CastManager2(RuntimeEnvironment.getApplication());
        manager.sessionListener.onSessionStarting(null);
        assertFalse(manager.isConnected());

        manager.addListener(listener);
        manager.addListener(listener);
        manager.sessionListener.onSessionStarting(null);
        manager.sessionListener.onSessionStartFailed(null, 2100);
        manager.sessionListener.onSessionEnded(null, 0);
        assertEquals(List.of("connecting", "stop"), events);

        events.clear();
        manager.sessionListener.onSessionStarted(null, "session-1");
        assertTrue(manager.isConnected());
        assertFalse(manager.isActive());
        manager.endSession();
        manager.sessionListener.onSessionEnded(null, 0);
        assertEquals(List.of("connected"), events);
        assertFalse(manager.isConnected());

        manager.removeListener(listener);
        manager.sessionListener.onSessionStarted(null, "session-2");
        assertFalse(manager.isConnected());
    }
}
