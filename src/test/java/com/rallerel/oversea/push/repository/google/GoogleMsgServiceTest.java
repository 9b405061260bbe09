package com.rallerel.oversea.push.repository.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cyvenor.notification.ui.NotificationTempActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.rallerel.oversea.main.MainActivity;
import com.rallerel.oversea.playcommonbus.MyDownloadActivity;
import com.rallerel.oversea.starter.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import res.R;
import scheme.dispatch.SchemeOpener;

/**
 * The push job: a message from the push service becomes a notification; its tap lands on the
 * notification page, which hands the message's target to the main page (the scheme agent, as an
 * outside deeplink through ImgoOpenActivity), and the main page opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleMsgServiceTest {

    @Test
    public void aPushedMessageBecomesANotificationWhoseTapOpensItsTarget() {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(3);
        assertTrue(splash.findViewById(R.id.tvRightBtn).performClick());
        idle(10);
        assertEquals("com.cyvenor.action.ACTIVATE", shadowOf(app).getNextStartedActivity().getAction());

        GoogleMsgService service = Robolectric.buildService(GoogleMsgService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app@push").setMessageId("m1")
                .addData("push_id", "p1")
                .addData("push_json", "{\"type\":23,\"title\":\"Your downloads are ready\",\"content\":\"omgotv://offline\"}")
                .build());
        idle(1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Your downloads are ready", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(NotificationTempActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(NotificationTempActivity.class, tap).setup();
        idle(1);
        Intent agent = shadowOf(app).getNextStartedActivity();
        assertEquals(SchemeOpener.ACTION_AGENT, agent.getAction());
        assertEquals("omgotv://offline", agent.getStringExtra(SchemeOpener.EXTRA_SCHEMA_URL));

        Robolectric.buildActivity(MainActivity.class, agent).setup();
        idle(3);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(MyDownloadActivity.class.getName(), page.getComponent().getClassName());
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
