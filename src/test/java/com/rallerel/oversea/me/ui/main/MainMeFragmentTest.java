package com.rallerel.oversea.me.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.login.main.ImgoLoginActivity;
import com.rallerel.oversea.login.main.ImgoLoginPasswordFragment;
import com.rallerel.oversea.main.MainActivity;
import com.rallerel.oversea.main.widget.MgFragmentTabHost;
import com.rallerel.oversea.me.ui.profile.MeProfileActivity;
import com.rallerel.oversea.me.view.main.UserHeadInnerView2;
import com.rallerel.oversea.me.view.main.UserVipCardView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyPairGenerator;
import java.time.Duration;

import app.bridge.LoginFacade;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import res.R;
import route.Router;

/**
 * The me tab as the main page shows it: its cards come from the start, before the server answers;
 * its head, and the title bar that fades in as the list scrolls, show who is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMeFragmentTest {

    private static MockWebServer backend;

    /** The account server: a password login gets a ticket, and the ticket the user Mia. */
    @BeforeClass
    public static void serve() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        System.setProperty("account.public.key",
                Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP));
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/v3/Login")) {
                    return Backend.ok("{\"ticket\":\"T1\"}");
                }
                if (path.equals("/GetUserInfo")) {
                    return Backend.ok("{\"ticket\":\"T1\",\"uuid\":\"u1\",\"nickname\":\"Mia\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    /** The me tab of the main page, once its bundled cards are shown. */
    private static Fragment openMeTab(Application app) throws InterruptedException {
        Router.init(app, false);
        Intent activate = new Intent("com.cyvenor.action.ACTIVATE").setPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, activate).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        MgFragmentTabHost tabHost = main.findViewById(R.id.main_tab_host);
        assertTrue(tabHost.getTabView(tabHost.getTabSize() - 1).findViewById(R.id.img_click).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = tabHost.getCurrentTab().fragment;
        assertTrue(page instanceof MainMeFragment);

        // The list is read on the common executor (behind the start's own tasks) and handed to the
        // page on the main thread.
        RecyclerView cards = page.requireView().findViewById(R.id.me_rv_main);
        for (int i = 0; i < 1000 && cards.getChildCount() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return page;
    }

    @Test
    public void theMeTabShowsItsCardsFromTheStart() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView cards = openMeTab(app).requireView().findViewById(R.id.me_rv_main);
        // The bundled list: the user's head, the VIP card, the play history.
        assertEquals(3, cards.getAdapter().getItemCount());
        UserHeadInnerView2 head = (UserHeadInnerView2) cards.getChildAt(0);
        assertEquals(app.getString(R.string.me_immediately_login), head.nameView.getText().toString());
        // The VIP card's one entry names no coins, so the card offers its own coin entry.
        assertEquals("My Coins", ((UserVipCardView) cards.getChildAt(1)).diamondText.getText().toString());
        TextView historyTitle = cards.getChildAt(2).findViewById(R.id.me_tv_history_title);
        assertEquals(app.getString(R.string.me_card_play_history), historyTitle.getText().toString());
    }

    @Test
    public void theHeadShowsTheSignedInUserUntilSignOut() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Fragment page = openMeTab(app);
        RecyclerView cards = page.requireView().findViewById(R.id.me_rv_main);
        UserHeadInnerView2 head = (UserHeadInnerView2) cards.getChildAt(0);
        TextView title = page.requireView().findViewById(R.id.me_tv_title_user);
        assertEquals(app.getString(R.string.me_immediately_login), title.getText().toString());

        // The head opens the login page; its password login signs Mia in.
        assertTrue(head.nameView.performClick());
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(page.requireActivity()).getNextStartedActivity();
        }
        ImgoLoginActivity login = Robolectric.buildActivity(ImgoLoginActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView entries = login.getCurrentFragment().requireView().findViewById(R.id.recyclerViewTop);
        // Laid out as a taller screen would (see ImgoLoginActivityTest).
        entries.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        entries.layout(0, 0, 320, 800);
        assertTrue(entries.getChildAt(1).performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ImgoLoginPasswordFragment password = (ImgoLoginPasswordFragment) login.getCurrentFragment();
        password.accountLayout.setContentText("mia@mail.example");
        password.passwordLayout.setContent("secret1");
        assertTrue(password.loginButton.performClick());
        awaitHead(head, "Mia");
        assertEquals("Mia", head.nameView.getText().toString());

        // Scrolled past 40 dp (the list laid out as a shorter screen would, for its three cards to
        // scroll), the title bar shows Mia; a tap on her name opens her profile.
        cards.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 320, 150);
        cards.scrollBy(0, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1.0F, title.getAlpha(), 0);
        assertEquals("Mia", title.getText().toString());
        assertTrue(title.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MeProfileActivity.class.getName(),
                shadowOf(page.requireActivity()).getNextStartedActivity().getComponent().getClassName());

        LoginFacade.logout();
        awaitHead(head, app.getString(R.string.me_immediately_login));
        assertEquals(app.getString(R.string.me_immediately_login), head.nameView.getText().toString());
        assertEquals(app.getString(R.string.me_immediately_login), title.getText().toString());
    }

    private static void awaitHead(UserHeadInnerView2 head, String name) throws InterruptedException {
        for (int i = 0; i < 100 && !name.equals(head.nameView.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
