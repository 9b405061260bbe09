package com.rallerel.oversea.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.rallerel.oversea.immersive.ImmersivePlayActivity;
import com.rallerel.oversea.inventory.ui.InventoryActivity;
import com.rallerel.oversea.main.MainActivity;
import com.rallerel.oversea.playcommonbus.MyDownloadActivity;
import com.rallerel.oversea.scheme.core.SchemeJumper;
import com.rallerel.oversea.starter.R;
import com.rallerel.oversea.starter.ui.splash.SplashActivity;
import com.rallerel.oversea.xweb.XWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;
import java.util.ServiceLoader;

import channel.AppSession;
import route.Router;
import scheme.dispatch.SchemeJumpSession;
import scheme.dispatch.SchemeOpener;

/**
 * The deeplink job: a scheme URL from outside reaches ImgoOpenActivity, which hands it to the main
 * page (the scheme agent); the main page opens it through the scheme jumpers, whose host-to-route
 * tables come from assets/schema. A later link reaches the open main page (singleTask) as its new
 * intent and opens its page once.
 */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkTest {

    @Test
    public void deeplinksOpenTheirPageThroughTheMainPageOnceWhenItIsOpen() {
        Application app = RuntimeEnvironment.getApplication();
        // The start: the splash's privacy consent opens the main page.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(3);
        assertTrue(splash.findViewById(R.id.tvRightBtn).performClick());
        idle(10);
        assertEquals("com.cyvenor.action.ACTIVATE", shadowOf(app).getNextStartedActivity().getAction());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("omgotv://offline"));
        assertTrue(Robolectric.buildActivity(ImgoOpenActivity.class, view).setup().get().isFinishing());
        Intent agent = shadowOf(app).getNextStartedActivity();
        assertEquals(SchemeOpener.ACTION_AGENT, agent.getAction());
        assertEquals("omgotv://offline", agent.getStringExtra(SchemeOpener.EXTRA_SCHEMA_URL));

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, agent).setup();
        idle(3);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(MyDownloadActivity.class.getName(), page.getComponent().getClassName());
        Robolectric.buildActivity(MyDownloadActivity.class, page).setup();
        shadowOf(app).clearNextStartedActivities();

        view = new Intent(Intent.ACTION_VIEW, Uri.parse("omgotv://vault?fstlvlId=8"));
        Robolectric.buildActivity(ImgoOpenActivity.class, view).setup();
        main.newIntent(shadowOf(app).getNextStartedActivity());
        idle(3);
        int inventories = 0;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (InventoryActivity.class.getName().equals(next.getComponent().getClassName())) {
                inventories++;
            }
        }
        assertEquals(1, inventories);

        // An activity link opens the web page on a web address, and on no other.
        Intent web = openActivityLink("https%3A%2F%2Fpages.example%2Fact");
        assertEquals(XWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://pages.example/act", web.getStringExtra("url"));
        for (Intent next = openActivityLink("ftp%3A%2F%2Fa"); next != null; next = shadowOf(app).getNextStartedActivity()) {
            assertTrue(next.getComponent() == null
                    || !XWebActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    /** Starts the app (the consent given) from an activity link; answers the first page the main page opens. */
    private static Intent openActivityLink(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("omgotv://open?targetPage=act&extra=" + extra));
        Robolectric.buildActivity(SplashActivity.class, view).setup();
        idle(10);
        Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        idle(3);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void beforeThePrivacyConsentADeeplinkLeadsToTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("omgotv://offline"));
        assertTrue(Robolectric.buildActivity(ImgoOpenActivity.class, view).setup().get().isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onlyConfiguredHostsAreTakenAndOtherSchemesLeaveTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceLoader<SchemeJumper> jumpers = ServiceLoader.load(SchemeJumper.class);
        // No module's table names the host: nothing takes it.
        Map<String, Boolean> unknown = new SchemeJumpSession(app, "omgotv://nosuchpage", null, jumpers).jump();
        assertFalse(unknown.get("isUsed"));
        // The web module takes webview but refuses an address that is not http(s).
        Map<String, Boolean> web = new SchemeJumpSession(app, "omgotv://webview?url=ftp%3A%2F%2Fa", null, jumpers).jump();
        assertTrue(web.get("isUsed"));
        assertFalse(web.get("isSucceed"));
        // A URL of another scheme is handed to the system as a view intent.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeOpener.openInternalUrl(page, "https://example.org/a");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("example.org", next.getData().getHost());
    }

    @Test
    public void aPlayListLinkIsHandledAndAPlayerLinkOfAListForwardsItsQueryAsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);
        ServiceLoader<SchemeJumper> jumpers = ServiceLoader.load(SchemeJumper.class);
        // A playList link opens the list's immersive page, and the session records it handled.
        Map<String, Boolean> list = new SchemeJumpSession(app, "omgotv://playList?videoId=123&plId=88", null, jumpers).jump();
        assertTrue(list.get("isUsed"));
        assertTrue(list.get("isSucceed"));
        Intent page = null;
        for (int i = 0; i < 50 && page == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            page = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(ImmersivePlayActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("88", page.getStringExtra("EXTRA_PLID"));
        // A player link of a list is handed to playList with its query as sent: a scene holding
        // an encoded "&" stays whole.
        new SchemeJumpSession(app, "omgotv://player?videoId=123&plId=88&scene=search%26hot", null, jumpers).jump();
        assertEquals("search&hot", AppSession.getInstance().lastPlayId);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
