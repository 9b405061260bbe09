package com.rallerel.oversea.immersive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallerel.oversea.immersive.view.ImmersiveVideoView;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.playcommonbus.MyCollectionActivity;
import com.rallerel.oversea.scheme.core.SchemeJumper;
import com.rallerel.oversea.session.global.SessionManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ServiceLoader;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;
import res.R;
import route.Router;
import scheme.dispatch.SchemeJumpSession;

/**
 * The preview job: a favourite playlist in the collection page opens the immersive page
 * (PlayNavigator.openImmersivePlayActivity), which lists the served preview feed and plays the
 * entry video's row: its player asks for that video's play source and address and plays the served
 * stream. A VOD link with a playlist id (omgotv://player?...&plId=...) opens the same page through
 * the play-list host, which plays its video.
 */
@RunWith(RobolectricTestRunner.class)
public class ImmersivePlayActivityTest {

    private static MockWebServer backend;
    private ActivityController<ImmersivePlayActivity> opened;

    @BeforeClass
    public static void serve() throws Exception {
        backend = FeedServer.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
        FeedServer.media.shutdown();
    }

    /** On Wi-Fi (on mobile data the non-Wi-Fi warning plays no row the list reaches by itself). */
    @Before
    public void setUp() {
        FeedServer.asked.clear();
        FeedServer.streams.clear();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
    }

    /** The page of a test is closed after it: its player hears the play chain's messages of the process. */
    @After
    public void tearDown() {
        opened.pause().stop().destroy();
    }

    @Test
    public void aFavouritePlaylistOpensThePreviewsWhichListTheFeedAndPlayTheEntryVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);
        UserInfo user = new UserInfo();
        user.uuid = "u-1";
        user.ticket = "t-1";
        SessionManager.getInstance().updateUserInfo(user);
        new SchemeJumpSession(app, "omgotv://playcollection", null, ServiceLoader.load(SchemeJumper.class)).jump();
        MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> collection.currentFragment != null && collection.currentFragment.adapter != null
                && collection.currentFragment.adapter.getItemCount() == 1);

        collection.currentFragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = null;
        for (int i = 0; i < 50 && open == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            open = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(ImmersivePlayActivity.class.getName(), open.getComponent().getClassName());

        opened = Robolectric.buildActivity(ImmersivePlayActivity.class, open).setup();
        ImmersivePlayActivity page = opened.get();
        // The two served rows and the footer row after them.
        await(() -> page.adapter.getItemCount() == 3);
        TextView second = page.recyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.immersive_item_tv_title);
        assertEquals("Night market", second.getText().toString());
        assertEquals("Harbour previews", page.playlistTitle.getText().toString());

        // The entry video's row, first under the title, plays.
        plays(page, "501");
        assertEquals(0, page.playerManager.currentIndex);

        // A swipe up by a row: when the list comes to rest, the row now under the title plays the
        // next video.
        View next = page.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        swipeUp(page.recyclerView, next.getTop() - page.headerHeight);
        plays(page, "502");
        assertEquals(1, page.playerManager.currentIndex);
    }

    @Test
    public void aVodLinkWithAPlaylistOpensThePreviewsAndPlaysItsVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);
        new SchemeJumpSession(app, "omgotv://player?videoId=501&plId=P7", null, ServiceLoader.load(SchemeJumper.class)).jump();
        // ARouter runs its interceptors off the main thread, then starts the page on it.
        Intent open = null;
        for (int i = 0; i < 50 && open == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            open = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(ImmersivePlayActivity.class.getName(), open.getComponent().getClassName());

        opened = Robolectric.buildActivity(ImmersivePlayActivity.class, open).setup();
        plays(opened.get(), "501");
    }

    @Test
    public void anEmptyFirstFeedShowsTheErrorPageWhoseRetryListsTheFeed() throws Exception {
        FeedServer.emptyOnce = true;
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);
        new SchemeJumpSession(app, "omgotv://player?videoId=501&plId=P7", null, ServiceLoader.load(SchemeJumper.class)).jump();
        Intent open = null;
        for (int i = 0; i < 50 && open == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            open = shadowOf(app).getNextStartedActivity();
        }
        opened = Robolectric.buildActivity(ImmersivePlayActivity.class, open).setup();
        ImmersivePlayActivity page = opened.get();
        await(() -> page.errorLayout.getVisibility() == View.VISIBLE);

        // The retry asks the first page again, and its two rows and the footer row come.
        page.retryButton.performClick();
        await(() -> page.adapter.getItemCount() == 3);
        assertEquals(2, FeedServer.asked.stream().filter(a -> a.matches("/feed/list .*\\bpageCount=1\\b.*")).count());
    }

    /**
     * The page's player asks the video's source and address, then its served stream, and plays it
     * (the host has no compositor: the player's texture view gets the surface a window would give).
     */
    private static void plays(ImmersivePlayActivity page, String vid) throws InterruptedException {
        await(() -> FeedServer.asked.stream().anyMatch(a -> a.matches("/v8/video/getSource .*\\bvideoId=" + vid + "\\b.*")));
        await(() -> FeedServer.streams.contains("/" + vid + ".m3u8"));
        ImmersiveVideoView video = page.playerManager.videoView;
        giveSurface(video);
        await(video::isPlaying);
    }

    private static void giveSurface(View view) {
        if (view instanceof TextureView && ((TextureView) view).getSurfaceTextureListener() != null) {
            ((TextureView) view).getSurfaceTextureListener()
                    .onSurfaceTextureAvailable(new SurfaceTexture(0), view.getWidth(), view.getHeight());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                giveSurface(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** A finger drags the list up by distance pixels, past the touch slop, and lifts. */
    private static void swipeUp(View list, int distance) {
        int slop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() - 10f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            y -= (distance + slop) / 10f;
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 100L * step, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000L, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }
}
