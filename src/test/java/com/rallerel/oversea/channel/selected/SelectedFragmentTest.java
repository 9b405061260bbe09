package com.rallerel.oversea.channel.selected;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.channel.dynamic.ChannelDynamicFragment;
import com.rallerel.oversea.channel.selected.view.ImageTabViewHolder;
import com.rallerel.oversea.main.MainActivity;
import com.rallerel.oversea.main.widget.MgFragmentTabHost;
import com.rallerel.oversea.play.vod.VodActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.route2.PlayNavigator;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import res.R;
import route.Router;

/**
 * The home tab as the main page opens it: it asks the backend (served here) for the home channels
 * and shows them in its strip over one page per channel (a channel with an icon as its image tab,
 * the others as text tabs); when the first answer fails, the tab shows its empty layout, and a tap
 * on it asks again. A channel's page lists the channel's modules,
 * each as a card built from the style the module names and filled with the module's data; a tap
 * on a card leads where its data says.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectedFragmentTest {

    private static MockWebServer backend;
    /** Until set, the channel list request fails. */
    private static final AtomicBoolean listServed = new AtomicBoolean();

    /** The backend is started before the app builds its HTTP client. */
    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestUrl().encodedPath().equals("/odin/c1/channel/list")) {
                    if (!listServed.get()) {
                        return new MockResponse().setResponseCode(500);
                    }
                    return Backend.ok("[{\"vclassId\":\"1001\",\"title\":\"Featured\"},{\"vclassId\":\"1002\",\"title\":\"Drama\","
                            + "\"titleIcon\":\"https://img.video.example/tab/drama.png\"},{\"vclassId\":\"1003\",\"title\":\"Anime\"}]");
                }
                if (request.getRequestUrl().encodedPath().equals("/tab/drama.png")) {
                    // A wordmark four times as wide as high.
                    try {
                        ByteArrayOutputStream png = new ByteArrayOutputStream();
                        ImageIO.write(new BufferedImage(200, 50, BufferedImage.TYPE_INT_RGB), "png", png);
                        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
                if (request.getRequestUrl().encodedPath().equals("/dynamic/v1/channel/index")
                        && "1003".equals(request.getRequestUrl().queryParameter("channelId"))) {
                    // The row's style is served beside the modules; the banner's is not. The row
                    // is a flexbox card: a poster beside a column of title and mark, and a tap on
                    // it leads to its video.
                    return new MockResponse().setBody("{\"code\":200,\"msg\":\"\",\"data\":[{\"DSLID\":\"banner\",\"data\":{}},"
                            + "{\"DSLID\":\"row\",\"data\":{\"title\":\"Weekly picks\",\"mark\":\"VIP\","
                            + "\"img\":\"https://img.video.example/p.jpg\",\"jumpUrl\":\"omgotv://player?videoId=v42\","
                            + "\"items\":[{\"title\":\"Episode 2\",\"jumpUrl\":\"omgotv://player?videoId=v43\"}]}}],"
                            + "\"dsl\":[{\"DSLID\":\"row\",\"DSL\":\"<View layout='flexDirection:row;padding:8' click='operation:${jumpUrl}'>"
                            + "<ImageView layout='width:120;height:68' attr='image:${img}'/><View layout='flex:1;marginLeft:8'>"
                            + "<Label attr='text:${title}'/><Label attr='text:${mark}'/><ListView layout='height:30'><li>"
                            + "<Label attr='text:${title}' click='operation:${jumpUrl}'/></li></ListView></View></View>\"}]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }

    /** The view, or a view inside it, that is a text view showing the text; null if none. */
    private static TextView find(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString()) ? (TextView) view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theHomeTabShowsTheChannelsTheBackendServesAndAsksAgainAfterAFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);
        Intent activate = new Intent("com.cyvenor.action.ACTIVATE").setPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, activate).setup().get();
        MgFragmentTabHost tabHost = main.findViewById(R.id.main_tab_host);
        SelectedFragment home = (SelectedFragment) tabHost.getCurrentTab().fragment;
        await(() -> home.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, home.adapter.getCount());
        assertEquals(View.INVISIBLE, home.stlChannel.getVisibility());

        listServed.set(true);
        assertTrue(home.emptyLayout.findViewById(R.id.contentLayout).performClick());
        await(() -> home.adapter.getCount() > 0);

        assertEquals(3, home.vpPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, home.stlChannel.getVisibility());
        assertEquals(View.GONE, home.emptyLayout.getVisibility());
        ViewGroup strip = (ViewGroup) home.stlChannel.getChildAt(0);
        assertEquals(3, strip.getChildCount());
        // The channel with an icon shows the served icon in place of its name, at the tab's icon
        // height and the icon's proportions; the others show their names, the first one selected.
        ImageView icon = strip.getChildAt(1).findViewById(R.id.ivTabIcon);
        await(() -> icon.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, strip.getChildAt(1).findViewById(R.id.tv_channel_tab).getVisibility());
        assertEquals(ImageTabViewHolder.ICON_SIZE, icon.getLayoutParams().height);
        assertEquals(4 * ImageTabViewHolder.ICON_SIZE, icon.getLayoutParams().width);
        assertEquals("Drama", ((TextView) strip.getChildAt(1).findViewById(R.id.tv_channel_tab)).getText().toString());
        assertEquals("Featured", ((TextView) strip.getChildAt(0).findViewById(R.id.tv_channel_tab)).getText().toString());
        assertNull(strip.getChildAt(0).findViewById(R.id.ivTabIcon));
        assertNull(strip.getChildAt(2).findViewById(R.id.ivTabIcon));
        assertEquals(View.VISIBLE, strip.getChildAt(0).findViewById(R.id.view_channel_tab_indicator).getVisibility());
        // A tap on a tab selects its page and the tab: the selected icon grows, the selected name
        // shows its indicator.
        assertTrue(strip.getChildAt(1).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.vpPager.getCurrentItem());
        assertEquals(ImageTabViewHolder.ICON_SIZE_SELECTED, icon.getLayoutParams().height);
        assertEquals(View.GONE, strip.getChildAt(0).findViewById(R.id.view_channel_tab_indicator).getVisibility());
        assertTrue(strip.getChildAt(2).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, home.vpPager.getCurrentItem());
        assertEquals(ImageTabViewHolder.ICON_SIZE, icon.getLayoutParams().height);
        assertEquals(View.VISIBLE, strip.getChildAt(2).findViewById(R.id.view_channel_tab_indicator).getVisibility());
        // Only the page of the channel shown is resumed; it lists the modules the backend serves.
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page.isResumed()) {
                ChannelDynamicFragment channel = (ChannelDynamicFragment) page;
                assertEquals("1003", channel.getChannelId());
                await(() -> channel.getAdapter().getItemCount() == 2);
                assertEquals("row", channel.getAdapter().getModule(1).DSLID);
                // The row's card is built from its style: the poster laid out at its size, the
                // column beside it with the module's title, mark and list of episodes.
                await(() -> {
                    RecyclerView.ViewHolder card = channel.getRecyclerView().findViewHolderForAdapterPosition(1);
                    return card != null && find(card.itemView, "Weekly picks") != null && find(card.itemView, "VIP") != null
                            && find(card.itemView, "Episode 2") != null;
                });
                ViewGroup row = (ViewGroup) ((ViewGroup) channel.getRecyclerView().findViewHolderForAdapterPosition(1).itemView).getChildAt(0);
                View poster = row.getChildAt(0);
                float dp = poster.getResources().getDisplayMetrics().density;
                assertEquals(Math.round(120 * dp), poster.getWidth());
                assertEquals(Math.round(68 * dp), poster.getHeight());
                assertEquals(poster.getRight() + Math.round(8 * dp), row.getChildAt(1).getLeft());
                // A tap on the card opens its video's page; one on an item of its list, the item's.
                assertTrue(row.performClick());
                Intent vod = shadowOf(main).getNextStartedActivity();
                assertEquals(VodActivity.class.getName(), vod.getComponent().getClassName());
                assertEquals("v42", vod.getStringExtra(PlayNavigator.VIDEO_ID_KEY));
                Runtime.getRuntime().gc(); // a card's list holds the page's click listener weakly
                assertTrue(find(row, "Episode 2").performClick());
                assertEquals("v43", shadowOf(main).getNextStartedActivity().getStringExtra(PlayNavigator.VIDEO_ID_KEY));
            }
        }
    }
}
