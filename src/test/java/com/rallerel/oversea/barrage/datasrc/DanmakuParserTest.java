package com.rallerel.oversea.barrage.datasrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.FrameLayout;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.lansaza.barrage.entity.KeywordEntity;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.barrage.manager.RenderManager;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.AppContext;
import app.http.trace.HttpClient;
import app.util7.MmkvUtil;
import app.util7.PrefsKeys;
import com.cyvenor.task.http.HttpCallBack;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The comment engine over the video, driven as the player's barrage layer drives it: the loader
 * asks the barrage server (served over TLS on this machine by Backend) for the video's comments of
 * the interval, the comments of the current second are taken from the answer with the user's
 * shielded words left out, parsed into scrolling, top and bottom comments, and laid out on the
 * comment view as the clock runs.
 */
@RunWith(RobolectricTestRunner.class)
public class DanmakuParserTest {

    private static MockWebServer server;
    private static final List<RecordedRequest> barrageRequests = new CopyOnWriteArrayList<>();

    /** The barrage server's answer for one interval (MgtvDanmakusEntity as its callback reads it). */
    private static final String ANSWER = "{\"status\":0,\"data\":{\"interval\":60,\"items\":["
            + "{\"id\":1,\"time\":60100,\"content\":\"hello\",\"type\":0,\"uuid\":\"u1\"},"
            + "{\"id\":2,\"time\":60200,\"content\":\"top\",\"type\":0,\"v2_position\":1,\"uuid\":\"u2\"},"
            + "{\"id\":3,\"time\":60300,\"content\":\"bottom\",\"type\":0,\"v2_position\":2,\"uuid\":\"u3\"},"
            + "{\"id\":4,\"time\":60400,\"content\":\"a shielded word\",\"type\":0,\"uuid\":\"u4\"},"
            + "{\"id\":5,\"time\":65000,\"content\":\"later\",\"type\":0,\"uuid\":\"u5\"}]}}";

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void serve() throws Exception {
        server = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getRequestUrl().encodedPath().equals("/cdn/opbarrage")) {
                    return new MockResponse().setResponseCode(404);
                }
                barrageRequests.add(request);
                return new MockResponse().setBody(ANSWER);
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        server.shutdown();
    }

    @Before
    public void setUp() {
        AppContext.init(app, true);
        MmkvUtil.initAndMigrateDefault();
    }

    private static MgtvDanmakusEntity.ItemInfo item(long time, String content, String uuid) {
        MgtvDanmakusEntity.ItemInfo item = new MgtvDanmakusEntity.ItemInfo();
        item.time = time;
        item.content = content;
        item.uuid = uuid;
        return item;
    }

    private static List<String> contents(MgtvDanmakusEntity entity) {
        List<String> list = new ArrayList<>();
        for (MgtvDanmakusEntity.ItemInfo info : entity.data.items) {
            list.add(info.content);
        }
        return list;
    }

    @Test
    public void commentsOfTheSecondAreFilteredParsedAndLaidOut() throws Throwable {
        SettingsManager.getInstance().addKeyword("shielded");
        MgtvDanmakuLoader loader = (MgtvDanmakuLoader) MgtvDanmakuLoader.getInstance();
        loader.init(new HttpClient(app), "v1", "p1", "c1");
        loader.setPosition(60000);
        List<MgtvDanmakusEntity> answers = new ArrayList<>();
        loader.requestBarrage(60000, new HttpCallBack<MgtvDanmakusEntity>() {
            @Override
            public void success(MgtvDanmakusEntity result) {
                answers.add(result);
            }
        });
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(1, barrageRequests.size());
        RecordedRequest request = barrageRequests.get(0);
        assertEquals("v1", request.getRequestUrl().queryParameter("vid"));
        assertEquals("60000", request.getRequestUrl().queryParameter("time"));
        assertEquals(1, answers.size());

        DanmakuParser parser = new DanmakuParser();
        parser.load(loader.getBufferSource(60000));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DanmakuView view = new DanmakuView(activity);
        activity.setContentView(view, new FrameLayout.LayoutParams(800, 450));
        shadowOf(Looper.getMainLooper()).idle();
        view.prepare(parser, DanmakuContext.create());
        for (int i = 0; i < 200 && !view.isPrepared(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        view.start(60500);
        view.draw(new Canvas(Bitmap.createBitmap(800, 450, Bitmap.Config.ARGB_8888)));

        Map<String, BaseDanmaku> shown = new HashMap<>();
        for (BaseDanmaku d : view.getCurrentVisibleDanmakus().getCollection()) {
            shown.put(((MgtvDanmakusEntity.ItemInfo) d.tag).content, d);
        }
        assertEquals(3, shown.size());
        assertEquals(BaseDanmaku.TYPE_SCROLL_RL, shown.get("hello").getType());
        assertTrue(shown.get("hello").getLeft() < 800);
        assertEquals(BaseDanmaku.TYPE_FIX_TOP, shown.get("top").getType());
        assertEquals(0f, shown.get("top").getTop(), 0f);
        assertEquals(BaseDanmaku.TYPE_FIX_BOTTOM, shown.get("bottom").getType());
        assertTrue(shown.get("bottom").getTop() > 225);
        // The comment of a later second stays in the buffer for its own read.
        assertEquals(Arrays.asList("later"), contents(loader.source.buffer));
    }

    @Test
    public void spoilerWordsShieldOnlyWithinTheirTimeRangeAndShieldedUsersAreLeftOut() throws Throwable {
        PrefsKeys.putBoolean(SettingsManager.PREF_SHIELD_JUTOU, true);
        SettingsManager.getInstance().addUuid("blocked");
        KeywordEntity.Keyword spoiler = new KeywordEntity.Keyword();
        spoiler.s = 10000;
        spoiler.e = 10500;
        spoiler.key = Arrays.asList("ending");
        KeywordEntity.Data data = new KeywordEntity.Data();
        data.list = Arrays.asList(spoiler);
        SettingsManager.getInstance().setData(data);

        MgtvDanmakuSource source = new MgtvDanmakuSource(new HttpClient(app), "v1", "p1", "c1");
        source.buffer = new MgtvDanmakusEntity();
        source.buffer.data = new MgtvDanmakusEntity.Data();
        source.buffer.data.items = new ArrayList<>(Arrays.asList(item(10100, "the ending", "a"),
                item(10600, "the ending again", "b"), item(10700, "hi", "blocked")));

        assertEquals(Arrays.asList("the ending again"), contents(source.getBufferByPosition(10000)));
        assertTrue(source.buffer.data.items.isEmpty());
    }

    @Test
    public void gradientBackgroundsFollowTheOsFilterAndTheFontSize() throws Throwable {
        RenderManager render = new RenderManager();
        // The server's filter list names the system versions that draw no gradient backgrounds.
        ShadowBuild.setVersionRelease("8.1.0");
        render.splitFilterOsVersion("4.4|5.1.1");
        SettingsManager.getInstance().setFontSize(0);
        GradientDrawable small = render.createBarrageBackground(2, "#FF8800");
        assertNotNull(small);
        // A cached background is not reused at another font size: its ends stay round.
        SettingsManager.getInstance().setFontSize(4);
        GradientDrawable large = render.createBarrageBackground(2, "#FF8800");
        assertNotEquals(small.getCornerRadius(), large.getCornerRadius(), 0f);

        ShadowBuild.setVersionRelease("5.1.1");
        render.splitFilterOsVersion("4.4|5.1.1");
        assertNull(render.createBarrageBackground(2, "#FF8800"));
    }
}
