package com.rallerel.oversea.playcommonbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;
import com.rallerel.oversea.scheme.core.SchemeJumper;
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
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import res.R;
import scheme.dispatch.SchemeJumpSession;

/**
 * The favourites job: omgotv://playcollection opens the collection page through the player
 * module's scheme table; for a signed-in user it lists the favourites the collect server (served
 * here) answers, and removing a selected one asks the server to delete it; editing again right
 * after a cancel keeps the delete panel.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    private static MockWebServer backend;
    private static final List<String> favourites = new CopyOnWriteArrayList<>();
    private static final List<String> deleted = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/collect/tab")) {
                    return whole("[{\"name\":\"Dramas\",\"type\":1}]");
                }
                if (path.equals("/collect/getList")) {
                    StringBuilder list = new StringBuilder();
                    for (String id : favourites) {
                        list.append(list.length() == 0 ? "" : ",").append("{\"id\":").append(id)
                                .append(",\"vid\":\"v").append(id).append("\",\"name\":\"Drama ").append(id).append("\"}");
                    }
                    return whole("{\"count\":" + favourites.size() + ",\"list\":[" + list + "]}");
                }
                if (path.equals("/collect/delete")) {
                    String id = request.getRequestUrl().queryParameter("id");
                    if (id == null) {
                        id = request.getBody().readUtf8().replaceAll(".*\\bid=([0-9,]+).*", "$1");
                    }
                    deleted.add(id);
                    favourites.remove(id);
                    return whole("null");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    /** The collect server's answers, modelled whole by the page's entities (code, msg, data). */
    private static MockResponse whole(String data) {
        return new MockResponse().setBody("{\"code\":200,\"msg\":\"\",\"data\":" + data + "}");
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    @Test
    public void playCollectionSchemeListsTheServedFavouritesAndRemovesOne() throws Exception {
        favourites.add("11");
        favourites.add("12");
        Application app = RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        user.uuid = "u-1";
        user.ticket = "t-1";
        user.nickname = "Mei";
        SessionManager.getInstance().updateUserInfo(user);
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, Boolean> result = new SchemeJumpSession(app, "omgotv://playcollection", null,
                ServiceLoader.load(SchemeJumper.class)).jump();
        assertTrue(result.get("isSucceed"));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MyCollectionActivity.class.getName(), open.getComponent().getClassName());
        MyCollectionActivity page = Robolectric.buildActivity(MyCollectionActivity.class, open).setup().get();

        for (int i = 0; i < 100 && (page.currentFragment == null || page.currentFragment.adapter == null
                || page.currentFragment.adapter.getItemCount() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        MeCollectContentFragment dramas = page.currentFragment;
        assertEquals(2, dramas.adapter.getItemCount());
        TextView first = dramas.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle);
        assertEquals("Drama 11", first.getText().toString());

        // Edit, select the first favourite, delete.
        page.startEditButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dramas.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.bottomRightText.performClick();
        for (int i = 0; i < 100 && dramas.adapter.getItemCount() != 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("[11]", deleted.toString());
        assertEquals(1, dramas.adapter.getItemCount());
    }

    @Test
    public void editingAgainRightAfterCancellingKeepsTheDeletePanel() throws Exception {
        favourites.clear();
        favourites.add("21");
        try {
            Application app = RuntimeEnvironment.getApplication();
            UserInfo user = new UserInfo();
            user.uuid = "u-1";
            user.ticket = "t-1";
            user.nickname = "Mei";
            SessionManager.getInstance().updateUserInfo(user);
            for (int i = 0; i < 100 && !SessionManager.isLoggedIn(); i++) {
                Thread.sleep(50);
            }
            assertTrue(SessionManager.isLoggedIn());
            assertTrue(new SchemeJumpSession(app, "omgotv://playcollection", null,
                    ServiceLoader.load(SchemeJumper.class)).jump().get("isSucceed"));
            MyCollectionActivity page = Robolectric.buildActivity(MyCollectionActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            for (int i = 0; i < 100 && (page.currentFragment == null || page.currentFragment.adapter == null
                    || page.currentFragment.adapter.getItemCount() < 1); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals(1, page.currentFragment.adapter.getItemCount());

            // Edit: the delete panel slides in.
            page.startEditButton.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.VISIBLE, page.bottomLayout.getVisibility());

            // Cancel, and edit again while the panel is still sliding out: the test's looper plays
            // the 300 ms slide-out within its first 100 ms, so the second tap comes before it runs.
            page.cancelEditButton.performClick();
            assertEquals(View.VISIBLE, page.bottomLayout.getVisibility());
            page.startEditButton.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(page.currentFragment.isEditing());
            assertEquals(View.VISIBLE, page.cancelEditButton.getVisibility());
            assertEquals("the delete panel shows while editing", View.VISIBLE, page.bottomLayout.getVisibility());
        } finally {
            favourites.clear();
        }
    }
}
