package com.rallerel.oversea.login.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.main.MainActivity;
import com.rallerel.oversea.main.widget.MgFragmentTabHost;
import com.rallerel.oversea.me.view.main.UserHeadInnerView2;
import com.rallerel.oversea.session.global.SessionManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;

import javax.crypto.Cipher;

import app.bridge.LoginFacade;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import res.R;
import route.Router;

/**
 * The login page as a guest opens it: a tap on the me tab's head (LoginFacade.launchLogin, the
 * /login/provider service, /mglogin/ImgoLoginActivity) starts the page on its main login part, and
 * a password login there signs the user in against the account server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class ImgoLoginActivityTest {

    private static KeyPair accountKey;
    private static MockWebServer backend;

    /** The account server: v3/Login takes the RSA-encrypted password and gives a ticket. */
    @BeforeClass
    public static void serve() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        accountKey = generator.generateKeyPair();
        System.setProperty("account.public.key",
                Base64.encodeToString(accountKey.getPublic().getEncoded(), Base64.NO_WRAP));
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().readUtf8());
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/v3/Login") && "mia@mail.example".equals(form.queryParameter("username"))
                        && "secret1".equals(decrypt(form.queryParameter("password")))) {
                    return Backend.ok("{\"ticket\":\"T1\"}");
                }
                if (path.equals("/GetUserInfo") && request.getRequestUrl().queryParameterValues("ticket").contains("T1")) {
                    return Backend.ok("{\"ticket\":\"T1\",\"uuid\":\"u1\",\"nickname\":\"Mia\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    private static String decrypt(String password) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, accountKey.getPrivate());
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(password)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    @Test
    public void theMeTabsHeadOpensTheLoginPage() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);
        Intent activate = new Intent("com.cyvenor.action.ACTIVATE").setPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, activate).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MgFragmentTabHost tabHost = main.findViewById(R.id.main_tab_host);
        assertTrue(tabHost.getTabView(tabHost.getTabSize() - 1).findViewById(R.id.img_click).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment me = tabHost.getCurrentTab().fragment;
        RecyclerView cards = me.requireView().findViewById(R.id.me_rv_main);
        for (int i = 0; i < 1000 && cards.getChildCount() < 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertTrue(((UserHeadInnerView2) cards.getChildAt(0)).nameView.performClick());
        // ARouter runs its interceptors off the main thread, then starts the page on it.
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(ImgoLoginActivity.class.getName(), started.getComponent().getClassName());

        ImgoLoginActivity page = Robolectric.buildActivity(ImgoLoginActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.getCurrentFragment() instanceof ImgoLoginFragmentMain);
        assertTrue(page.getCurrentFragment().isResumed());
    }

    /** Opens the page as LoginFacade.launchLogin does and taps an entry of its main part. */
    static ImgoLoginActivity tapLoginEntry(int entry) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);
        LoginFacade.launchLogin(app, 0);
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        ImgoLoginActivity page = Robolectric.buildActivity(ImgoLoginActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        RecyclerView entries = page.getCurrentFragment().requireView().findViewById(R.id.recyclerViewTop);
        // The host's small screen leaves the list no height under the page's other parts; it is
        // laid out here as a taller screen would.
        entries.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        entries.layout(0, 0, 320, 800);
        assertTrue(entries.getChildAt(entry).performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page;
    }

    static void awaitSignedInAs(String nickname) throws InterruptedException {
        for (int i = 0; i < 100 && !(SessionManager.isLoggedIn()
                && nickname.equals(SessionManager.getInstance().getUserInfoCopy().nickname)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(SessionManager.isLoggedIn());
        assertEquals(nickname, SessionManager.getInstance().getUserInfoCopy().nickname);
    }

    @Test
    public void aPasswordLoginSignsTheUserIn() throws InterruptedException {
        // The main part's second entry, without channels from the server, is the password login.
        ImgoLoginActivity page = tapLoginEntry(1);
        ImgoLoginPasswordFragment password = (ImgoLoginPasswordFragment) page.getCurrentFragment();
        password.accountLayout.setContentText("mia@mail.example");
        password.passwordLayout.setContent("secret1");
        assertTrue(password.loginButton.performClick());
        awaitSignedInAs("Mia");
    }
}
