package com.rallerel.oversea.login.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdkNotInitializedException;
import com.mirevio.tellato.Backend;
import com.rallerel.oversea.login.main.ImgoLoginActivity;
import com.rallerel.oversea.login.util.ShowLoginManager;
import com.rallerel.oversea.session.global.SessionManager;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.bridge.LoginFacade;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import res.R;
import route.Router;

/**
 * The login page's third-party entries, as the channel config (served here) lists them: each
 * entry the page shows starts its sign-in flow (the provider's sign-in screen, or its notice that
 * the provider's app is missing), but Facebook's, whose SDK has no app id here; none signs the
 * user in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class ThirdPartyLoginEntriesTest {

    private static MockWebServer backend;

    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestUrl().encodedPath().equals("/ChannelConfig")) {
                    StringBuilder channels = new StringBuilder();
                    for (String type : new String[] {"VerificationCode", "Password", "Google", "FaceBook", "WeChat", "WeiBo", "QQ", "Huawei"}) {
                        channels.append(channels.length() == 0 ? "" : ",").append("{\"type\":\"").append(type)
                                .append("\",\"name\":\"").append(type).append("\"}");
                    }
                    return Backend.ok("{\"loginChannels\":[" + channels + "]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    @Test
    public void eachShownEntryStartsItsSignInFlow() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);
        // The main page asks for the channels at the start.
        ShowLoginManager.getInstance().requestLoginChannels();
        for (int i = 0; i < 100 && ShowLoginManager.getInstance().loginChannels.size() < 8; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(8, ShowLoginManager.getInstance().loginChannels.size());
        // The user has ticked the agreement.
        ImgoLoginActivity.protocolAgreed = true;
        LoginFacade.launchLogin(app, 0);
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        ImgoLoginActivity page = Robolectric.buildActivity(ImgoLoginActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View main = page.getCurrentFragment().requireView();
        RecyclerView top = main.findViewById(R.id.recyclerViewTop);
        RecyclerView bottom = main.findViewById(R.id.recyclerViewBottom);
        for (RecyclerView list : new RecyclerView[] {top, bottom}) {
            list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 2000, 800);
        }

        // Google is the top list's third entry, the others fill the bottom list.
        List<View> entries = new ArrayList<>();
        entries.add(top.getChildAt(2));
        for (int i = 0; i < bottom.getChildCount(); i++) {
            entries.add(bottom.getChildAt(i));
        }
        int[] types = {3007, 3005, 3002, 3004, 3001, 3003};
        StringBuilder outcomes = new StringBuilder();
        boolean allStarted = entries.size() == types.length;
        for (int i = 0; i < entries.size() && i < types.length; i++) {
            ShadowToast.reset();
            if (types[i] == 3005) {
                // Facebook's SDK starts only with the app id the manifest would carry; the app
                // carries none and none is made up, so the entry stops at the SDK's refusal.
                try {
                    entries.get(i).performClick();
                    outcomes.append("3005: not refused\n");
                    allStarted = false;
                } catch (FacebookSdkNotInitializedException noAppId) {
                    outcomes.append("3005: refused, no app id\n");
                }
                continue;
            }
            entries.get(i).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            ShadowActivity.IntentForResult screen = shadowOf(page).getNextStartedActivityForResult();
            Toast notice = ShadowToast.getLatestToast();
            String outcome = page.getPresenter().loginType + ":"
                    + (screen != null ? "screen " + screen.intent
                    : notice != null ? "notice " + ((TextView) notice.getView().findViewById(R.id.tvToast)).getText()
                    : page.getPresenter().thirdPartyLogin != null ? "waiting " + page.getPresenter().thirdPartyLogin.getClass().getSimpleName()
                    : "nothing");
            outcomes.append(outcome).append('\n');
            allStarted &= page.getPresenter().loginType == types[i] && !outcome.endsWith("nothing");
        }
        assertEquals(outcomes.toString(), true, allStarted);
        assertFalse(SessionManager.isLoggedIn());
    }
}
