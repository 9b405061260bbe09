package com.rallerel.oversea.me.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import res.R;

/**
 * The profile page as the me page's head opens it for a signed-in user: its rows show the user's
 * nickname and gender, and a new nickname goes to the account server (served here); once the
 * server takes it, the page and the signed-in user have it.
 */
@RunWith(RobolectricTestRunner.class)
public class MeProfileActivityTest {

    private static MockWebServer backend;
    private static final List<String> edits = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestUrl().encodedPath().equals("/EditUserInfo")) {
                    edits.add(request.getBody().readUtf8());
                    return Backend.ok("{\"operation\":\"edit\"}");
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
    public void aNewNicknameGoesToTheAccountServerAndBecomesTheUsers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        user.uuid = "u-1";
        user.ticket = "t-1";
        user.nickname = "Mei";
        user.sex = 2;
        SessionManager.getInstance().updateUserInfo(user);
        shadowOf(Looper.getMainLooper()).idle();

        MeProfileActivity page = Robolectric.buildActivity(MeProfileActivity.class,
                new Intent(app, MeProfileActivity.class)).setup().get();
        ViewGroup rows = page.findViewById(R.id.me_ll_profile_rows);
        // Avatar, nickname, gender, birthday.
        assertEquals(4, rows.getChildCount());
        assertEquals("Mei", value(rows, 1));
        assertEquals(app.getResources().getStringArray(R.array.me_setting_gender_arr)[2], value(rows, 2));

        rows.getChildAt(1).performClick();
        MeProfileModifyNickNameFragment panel = (MeProfileModifyNickNameFragment)
                page.getSupportFragmentManager().findFragmentById(R.id.me_fl_profile_panel);
        panel.editText.setText("Meilin");
        panel.continueButton.performClick();
        for (int i = 0; i < 100 && !"Meilin".equals(value(rows, 1)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, edits.size());
        assertTrue(edits.get(0), edits.get(0).contains("nickname=Meilin"));
        assertEquals("Meilin", value(rows, 1));
        assertEquals("Meilin", SessionManager.getInstance().getUserInfoCopy().nickname);
    }

    private static String value(ViewGroup rows, int row) {
        return ((TextView) rows.getChildAt(row).findViewById(R.id.me_tv_profile_value)).getText().toString();
    }
}
