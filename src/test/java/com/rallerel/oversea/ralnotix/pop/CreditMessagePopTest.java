package com.rallerel.oversea.ralnotix.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;
import com.rallerel.oversea.session.global.SessionManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import scheme.dispatch.SchemeOpener;

/**
 * The credits' messages: a signed-in user's music clip page enters the credit feature, which polls
 * the user's messages; each unread type is fetched and shown in its pop, one after another.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditMessagePopTest {

    private static MockWebServer backend;
    private static final List<String> asked = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                asked.add(path);
                if (path.equals("/feed/layer/list")) {
                    return Backend.ok("{\"items\":[{\"itemType\":101,\"uniqueKey\":\"k1\",\"musicItem\":"
                            + "{\"musicId\":\"A1\",\"musicName\":\"First song\"}}],\"pageNum\":1,\"hasMore\":false}");
                }
                if (path.equals("/v1/message/poll")) {
                    return Backend.ok("{\"total\":2,\"messageList\":[{\"messageType\":\"1\",\"unread\":1},"
                            + "{\"messageType\":\"2\",\"unread\":1}]}");
                }
                if (path.equals("/v1/message/getNewMessages")
                        && "2".equals(request.getRequestUrl().queryParameter("messageType"))) {
                    return Backend.ok("{\"total\":1,\"messageList\":[{\"messageType\":\"2\",\"messageId\":\"N2\","
                            + "\"content\":\"Day 5 reward: <B>5</B> coins\"}]}");
                }
                if (path.equals("/v1/message/getNewMessages")) {
                    return Backend.ok("{\"total\":1,\"messageList\":[{\"messageType\":\"1\",\"messageId\":\"N1\","
                            + "\"messageTitle\":\"You earned 20 coins\",\"content\":\"Your friend joined: <B>20</B> coins\","
                            + "\"subTitle\":\"See your coins\",\"linkText\":\"Open\"}]}");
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
    public void aSignedInUsersMusicPageShowsTheServedCreditMessage() throws Exception {
        UserInfo user = new UserInfo();
        user.uuid = "ME";
        user.ticket = "T-ME";
        SessionManager.getInstance().updateUserInfo(user);
        idleUntil(SessionManager::isLoggedIn);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeOpener.openInternalUrl(host, "omgotv://shortplaysec?layerType=2&layerId=M1&locationId=A1");
        Intent open = shadowOf(host).getNextStartedActivity();
        ShadowChoreographer.setPaused(true);
        Robolectric.buildActivity(VideoClipActivity.class, open).setup();

        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof RalnotixNewPopDialog);
        RalnotixNewPopDialog pop = (RalnotixNewPopDialog) ShadowDialog.getLatestDialog();
        assertTrue(pop.isShowing());
        assertEquals("You earned 20 coins", pop.titleView.getText().toString());
        // The amount between <B> and </B> is shown marked, without the markup.
        assertEquals("Your friend joined: 20 coins", pop.contentView.getText().toString());
        assertEquals("Open", pop.linkButton.getText().toString());
        assertTrue(asked.indexOf("/v1/message/poll") < asked.indexOf("/v1/message/getNewMessages"));

        // Closed, the pop hands on to the next polled type: the top notice, which closes itself
        // once its countdown has run.
        pop.findViewById(R.id.ivJbpNewClose).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof RalnotixTopNoticeDialog);
        RalnotixTopNoticeDialog notice = (RalnotixTopNoticeDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("Day 5 reward: 5 coins", notice.titleView.getText().toString());
        // The mark covers the tagged amount, not the equal "5" of "Day 5" before it.
        Spanned title = (Spanned) notice.titleView.getText();
        ForegroundColorSpan[] marks = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals(14, title.getSpanStart(marks[0]));
        assertEquals(15, title.getSpanEnd(marks[0]));
        idleUntil(() -> !notice.isShowing());
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out; asked " + asked, done.getAsBoolean());
    }
}
