package com.rallerel.oversea.me.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevio.tellato.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import res.R;
import route.Router;

/**
 * The message centre: its route opens the page, whose notice list shows the first page of
 * notices the backend (served here) answers.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    private static MockWebServer backend;

    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestUrl().encodedPath().equals("/message/getList")
                        && "1".equals(request.getRequestUrl().queryParameter("pageNo"))) {
                    return Backend.ok("{\"pageNo\":1,\"messageList\":[{\"content\":\"Welcome aboard\",\"sendTime\":"
                            + System.currentTimeMillis() / 1000 + "}]}");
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
    public void theMessageCentreListsTheNoticesTheBackendServes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new Router.RouterBuilder().withPath("/mgtv/MessageCenterNewActivity").build2().navigateFrom(app);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), open.getComponent().getClassName());
        MessageCenterActivity page = Robolectric.buildActivity(MessageCenterActivity.class, open).setup().get();

        RecyclerView list = page.findViewById(R.id.rvMessageNotice);
        for (int i = 0; i < 500 && list.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(list.getChildCount() > 0);
        TextView content = list.getChildAt(0).findViewById(R.id.tvContent);
        assertEquals("Welcome aboard", content.getText().toString());
    }
}
