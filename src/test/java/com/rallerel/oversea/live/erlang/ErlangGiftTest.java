package com.rallerel.oversea.live.erlang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.live.erlang.detail.fragment.ErlangLiveHotChatFragment;
import com.rallerel.oversea.live.erlang.detail.fragment.ErlangSceneLiveDetailFragment;
import com.rallerel.oversea.live.erlang.detail.secondary.ErlangCameraFloatFragment;
import com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Gifts in the erlang room: a signed-in viewer's tap on the input bar's gift button opens the gift
 * panel, which shows the gift list the server gives for the room's camera; a send goes to the
 * send-gift address with the gift's id and is paid from the viewer's served coins. A send that the
 * server refuses shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class ErlangGiftTest {

    private static MockWebServer media;
    private static MockWebServer backend;
    private static final List<RecordedRequest> sends = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
        media = new MockWebServer();
        media.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\ns0.ts\n");
            }
        });
        media.start(InetAddress.getByName("localhost"), 0);
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getRequestUrl().encodedPath()) {
                    case "/v1/live/info":
                        return Backend.ok("{\"activityId\":\"a1\",\"activityName\":\"Night run\","
                                + "\"camera\":{\"cameraId\":\"c1\",\"chatFlag\":\"a1\",\"chatKey\":\"c1\"}}");
                    case "/room/config":
                        return Backend.ok("{\"hiddenIcons\":[],\"tabs\":[{\"key\":\"hotchat\",\"name\":\"Chat\",\"showStatus\":\"0\"}]}");
                    case "/v1/camera/list":
                        return Backend.ok("{\"cameras\":[{\"activityId\":\"a1\",\"cameraId\":\"c1\",\"cameraName\":\"Stage\"},"
                                + "{\"activityId\":\"a1\",\"cameraId\":\"c2\",\"cameraName\":\"Backstage\"}]}");
                    case "/v1/live/source":
                        String camera = "c2".equals(request.getRequestUrl().queryParameter("cameraId")) ? "c2" : "c1";
                        return Backend.ok("{\"activityId\":\"a1\",\"cameraId\":\"" + camera + "\",\"chatFlag\":\"a1\",\"chatKey\":\"" + camera + "\","
                                + "\"sources\":[{\"definition\":\"1\",\"name\":\"HD\",\"sid\":\"s1\",\"url\":\"" + media.url("/live/a1-" + camera + ".m3u8") + "\"}]}");
                    case "/v2/live/giftlist":
                        // The second camera's gifts are paid in two coins, the first camera's in one.
                        if ("c2".equals(request.getRequestUrl().queryParameter("cameraId"))) {
                            return Backend.ok("{\"coinInfo\":[{\"coinType\":0,\"coinName\":\"Coins\"},{\"coinType\":1,\"coinName\":\"Beans\"}],"
                                    + "\"giftList\":[{\"giftId\":7,\"giftName\":\"Rose\",\"maxSingle\":1,\"priceInfo\":[{\"coinType\":0,\"price\":10}]},"
                                    + "{\"giftId\":8,\"giftName\":\"Bell\",\"maxSingle\":1,\"priceInfo\":[{\"coinType\":1,\"price\":5}]}],"
                                    + "\"userList\":[{\"id\":\"star1\",\"nickName\":\"Star\",\"isDefault\":1}]}");
                        }
                        return "c1".equals(request.getRequestUrl().queryParameter("cameraId"))
                                ? Backend.ok("{\"coinInfo\":[{\"coinType\":0,\"coinName\":\"Coins\"}],"
                                + "\"giftList\":[{\"giftId\":7,\"giftName\":\"Rose\",\"maxSingle\":1,\"priceInfo\":[{\"coinType\":0,\"price\":10}]}],"
                                + "\"userList\":[{\"id\":\"star1\",\"nickName\":\"Star\",\"isDefault\":1}]}")
                                : new MockResponse().setResponseCode(404);
                    case "/live/balance":
                        return new MockResponse().setBody("{\"code\":200,\"msg\":\"\",\"data\":[{\"coinType\":0,\"coin\":25,\"coinShow\":\"25\"}]}");
                    case "/live/sendgift":
                        sends.add(request);
                        // The second send is refused.
                        return sends.size() == 1
                                ? Backend.ok("{\"giftId\":7,\"num\":1,\"coin\":15,\"coinType\":0,\"coinShow\":\"15\"}")
                                : new MockResponse().setBody("{\"code\":4001,\"msg\":\"Not enough coins\",\"data\":null}");
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
        media.shutdown();
    }

    @Test
    public void theGiftButtonOpensTheServedGiftsAndASendReachesTheServer() throws Exception {
        UserInfo user = new UserInfo();
        user.ticket = "T1";
        SessionManager.getInstance().updateUserInfo(user);
        ErlangLiveActivity page = ErlangLiveActivityTest.openRoom();
        ErlangLiveHotChatFragment chat = null;
        for (int i = 0; i < 300 && (chat == null || chat.getView() == null); i++) {
            idle();
            chat = ErlangLiveActivityTest.findFragment(page.getSupportFragmentManager().getFragments(), ErlangLiveHotChatFragment.class);
        }
        chat.getView().findViewById(s8.R.id.rl_liveroom_gift).performClick();
        ErlangLiveGiftFragment panel = null;
        TextView rose = null;
        for (int i = 0; i < 300 && rose == null; i++) {
            idle();
            panel = ErlangLiveActivityTest.findFragment(page.getSupportFragmentManager().getFragments(), ErlangLiveGiftFragment.class);
            if (panel != null && panel.getView() != null) {
                View root = panel.getView();
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                rose = findText(root, "Rose");
            }
        }
        assertNotNull(rose);
        assertTrue(panel.isShow());

        // The first gift is chosen; 25 coins pay for it (10).
        panel.getView().findViewById(s8.R.id.sendGif).performClick();
        for (int i = 0; i < 300 && sends.isEmpty(); i++) {
            idle();
        }
        assertEquals(1, sends.size());
        assertEquals("7", sends.get(0).getRequestUrl().queryParameter("giftId"));
        assertEquals("star1", sends.get(0).getRequestUrl().queryParameter("targetId"));

        // The panel hid after the send; the button opens it again. The server refuses this send,
        // and its message shows.
        chat.getView().findViewById(s8.R.id.rl_liveroom_gift).performClick();
        idle();
        panel.getView().findViewById(s8.R.id.sendGif).performClick();
        for (int i = 0; i < 300 && refusal() == null; i++) {
            idle();
        }
        assertEquals(2, sends.size());
        assertNotNull(refusal());
    }

    /**
     * The panel is on the second coin of the second camera; back on the first camera, whose gifts
     * are paid in one coin only, the panel shows that coin.
     */
    @Test
    public void backOnACameraWithFewerCoinsThePanelShowsItsCoin() throws Exception {
        UserInfo user = new UserInfo();
        user.ticket = "T1";
        SessionManager.getInstance().updateUserInfo(user);
        ErlangLiveActivity page = ErlangLiveActivityTest.openRoom();
        ErlangLiveHotChatFragment chat = null;
        View entry = null;
        for (int i = 0; i < 300 && (chat == null || chat.getView() == null || entry == null || !entry.isShown()); i++) {
            idle();
            chat = ErlangLiveActivityTest.findFragment(page.getSupportFragmentManager().getFragments(), ErlangLiveHotChatFragment.class);
            ErlangSceneLiveDetailFragment detail = ErlangLiveActivityTest.findFragment(page.getSupportFragmentManager().getFragments(), ErlangSceneLiveDetailFragment.class);
            entry = detail == null || detail.getView() == null ? null : detail.getView().findViewById(s8.R.id.camera_view);
        }
        chat.getView().findViewById(s8.R.id.rl_liveroom_gift).performClick();
        ErlangLiveGiftFragment panel = null;
        for (int i = 0; i < 300 && (panel == null || findText(panel.getView(), "Rose") == null); i++) {
            idle();
            panel = ErlangLiveActivityTest.findFragment(page.getSupportFragmentManager().getFragments(), ErlangLiveGiftFragment.class);
        }
        // The room opens its camera list by itself on its first visit only.
        if (cameras(page) == null) {
            entry.performClick();
        }
        for (int i = 0; i < 300 && cameras(page) == null; i++) {
            idle();
        }
        RecyclerView list = cameras(page).getView().findViewById(s8.R.id.camera_recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The coin tab row was built before any list came, and stays empty; a screen reader's
        // scroll forward on the pager brings the second coin's page once there is one.
        for (int i = 0; i < 300 && !"Beans".contentEquals(panel.coinNameText.getText()); i++) {
            idle();
            View root = panel.getView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            panel.portraitPager.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null);
        }
        assertEquals("Beans", panel.coinNameText.getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        for (int i = 0; i < 300 && !"Coins".contentEquals(panel.coinNameText.getText()); i++) {
            idle();
        }
        assertEquals("Coins", panel.coinNameText.getText().toString());
    }

    private static ErlangCameraFloatFragment cameras(ErlangLiveActivity page) {
        ErlangCameraFloatFragment list = ErlangLiveActivityTest.findFragment(page.getSupportFragmentManager().getFragments(), ErlangCameraFloatFragment.class);
        return list == null || list.getView() == null ? null : list;
    }

    private static TextView refusal() {
        return ShadowToast.getLatestToast() == null ? null : findText(ShadowToast.getLatestToast().getView(), "Not enough coins");
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
