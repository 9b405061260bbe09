package com.rallerel.oversea.lansaza.cling.cast.cling.callback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A renderer's AVTransport LastChange events become the player's cast broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class AVTransportSubscriptionCallbackTest {

    private static String lastChange(String vars) {
        return "<Event xmlns=\"urn:schemas-upnp-org:metadata-1-0/AVT/\"><InstanceID val=\"0\">"
                + vars + "</InstanceID></Event>";
    }

    @Test
    public void stateWinsOverProgressAndProgressCarriesMillis() {
        Application app = RuntimeEnvironment.getApplication();
        AVTransportSubscriptionCallback callback = new AVTransportSubscriptionCallback(null, app);

        callback.handleLastChange(lastChange("<TransportState val=\"PLAYING\"/>"
                + "<RelativeTimePosition val=\"00:00:09\"/>"));
        callback.handleLastChange(lastChange("<RelativeTimePosition val=\"00:01:05\"/>"
                + "<CurrentTrackDuration val=\"01:02:03\"/>"));
        callback.handleLastChange(lastChange("<TransportState val=\"PAUSED_PLAYBACK\"/>"));
        callback.handleLastChange("<not-xml");

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(4, sent.size());
        assertEquals("com.rallerel.imgo.dlanaction.playing", sent.get(0).getAction());
        assertEquals("com.rallerel.imgo.dlanaction.position_callback", sent.get(1).getAction());
        assertEquals(65000, sent.get(1).getIntExtra("com.rallerel.imgo.dlanaction.extra_position", -1));
        assertEquals("com.rallerel.imgo.dlanaction.duration_callback", sent.get(2).getAction());
        assertEquals(3723000, sent.get(2).getIntExtra("com.rallerel.imgo.dlanaction.extra_duration", -1));
        assertEquals("com.rallerel.imgo.dlanaction.paused_playback", sent.get(3).getAction());
    }
}
