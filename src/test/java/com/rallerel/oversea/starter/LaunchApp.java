package com.rallerel.oversea.starter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.main.MainActivity;
import com.rallerel.oversea.main.widget.MgFragmentTabHost;
import com.rallerel.oversea.shell.ShellApplication;
import com.rallerel.oversea.starter.ui.splash.SplashActivity;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start, as a user goes through it: the manifest's Application is created, the launcher
 * opens, the privacy consent is accepted with a click, the main page opens and each of its tabs is
 * selected in turn. Each screen is drawn into target/start-screens/ (the path is printed).
 *
 * <p>Not a test of its own (surefire's default includes skip it); run it with
 * {@code mvn -B -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class LaunchApp {

    static final File SCREENS = new File("target/start-screens");

    private static MockWebServer backend;

    /**
     * A channel's modules and their styles: a VOD card (poster, title, episode and corner mark;
     * a tap opens the video), a row that scrolls sideways and a banner, with their items.
     */
    static final String CHANNEL_MODULES = "{\"code\":200,\"msg\":\"\",\"data\":["
            + "{\"DSLID\":\"vod\",\"data\":{\"title\":\"Night market\",\"subTitle\":\"Episode 12\",\"mark\":\"VIP\","
            + "\"img\":\"https://img.video.example/1.jpg\",\"jumpUrl\":\"omgotv://player?videoId=v42\"}},"
            + "{\"DSLID\":\"scroll\",\"data\":{\"title\":\"Weekly picks\",\"items\":[{\"title\":\"Harbour lights\","
            + "\"img\":\"https://img.video.example/2.jpg\"},{\"title\":\"Spring rain\",\"img\":\"https://img.video.example/3.jpg\"},"
            + "{\"title\":\"Old town\",\"img\":\"https://img.video.example/4.jpg\"}]}},"
            + "{\"DSLID\":\"banner\",\"data\":{\"items\":[{\"title\":\"Autumn festival\",\"img\":\"https://img.video.example/5.jpg\"},"
            + "{\"title\":\"Live tonight\",\"img\":\"https://img.video.example/6.jpg\"}]}}],"
            + "\"dsl\":[{\"DSLID\":\"vod\",\"DSL\":\"<View layout='flexDirection:row;padding:12' click='operation:${jumpUrl}'>"
            + "<ImageView layout='width:128;height:72' attr='image:${img}'/><View layout='flex:1;marginLeft:10;justifyContent:center'>"
            + "<Label attr='text:${title};fontSize:16'/><Label attr='text:${subTitle}'/></View>"
            + "<Label layout='position:absolute;left:12;top:12;padding:2' attr='text:${mark};bgColor:#E8A317'/></View>\"},"
            + "{\"DSLID\":\"scroll\",\"DSL\":\"<View layout='padding:12'><Label attr='text:${title};fontSize:16'/>"
            + "<ListView layout='marginTop:8;height:100' attr='itemSpacing:8'><li><View layout='width:110'>"
            + "<ImageView layout='width:110;height:62' attr='image:${img}'/><Label attr='text:${title}'/></View></li></ListView></View>\"},"
            + "{\"DSLID\":\"banner\",\"DSL\":\"<View layout='padding:12'><Banner layout='height:140'><li><View>"
            + "<ImageView layout='width:100%;height:110' attr='image:${img}'/><Label attr='text:${title}'/></View></li></Banner></View>\"}]}";

    /**
     * The backend on this machine answers the home tab's channels, the shorts tab's tabs and clips
     * and the search tab's hot words and content library.
     */
    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/odin/c1/channel/list")) {
                    return Backend.ok("[{\"vclassId\":\"1001\",\"title\":\"Featured\"},"
                            + "{\"vclassId\":\"1002\",\"title\":\"Drama\"},{\"vclassId\":\"1003\",\"title\":\"Anime\"}]");
                }
                if (path.equals("/dynamic/v1/channel/index")) {
                    return new MockResponse().setBody(CHANNEL_MODULES);
                }
                if (path.equals("/culture/ugc/short/tab/v1/list")) {
                    return Backend.ok("{\"itemList\":[{\"tabKey\":\"all\",\"tabName\":\"All\"},"
                            + "{\"tabKey\":\"drama\",\"tabName\":\"Drama\"}]}");
                }
                if (path.equals("/culture/ugc/short/all/feed/list")) {
                    return Backend.ok("{\"hasMore\":false,\"hitDocs\":["
                            + "{\"clipId\":\"c1\",\"partId\":\"p1\",\"title\":\"Night market\",\"kind\":[\"Drama\"]},"
                            + "{\"clipId\":\"c2\",\"partId\":\"p2\",\"title\":\"Harbour lights\",\"kind\":[\"Romance\",\"City\"]}]}");
                }
                MockResponse search = Backend.search(request);
                if (search != null) {
                    return search;
                }
                // Other requests find no network, as before the backend was served.
                return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    @Test
    public void launch() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ShellApplication);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        idle(Duration.ofSeconds(3));
        shot(splash, "1-splash-privacy");

        // The privacy tip's agree button.
        View agree = splash.getWindow().getDecorView().findViewById(R.id.tvRightBtn);
        assertNotNull("privacy consent shown", agree);
        assertTrue(agree.performClick());
        idle(Duration.ofSeconds(10));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("splash started the main page", next);
        assertEquals("com.cyvenor.action.ACTIVATE", next.getAction());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(Duration.ofSeconds(5));

        MgFragmentTabHost tabHost = main.findViewById(R.id.main_tab_host);
        for (int i = 0; i < tabHost.getTabSize(); i++) {
            View tab = tabHost.getTabView(i);
            View click = tab.findViewById(R.id.img_click);
            (click != null ? click : tab).performClick();
            idle(Duration.ofSeconds(5));
            shot(main, (i + 2) + "-main-tab-" + tabHost.getTabInfo(i).tag);
        }
        System.out.println("LaunchApp: screenshots in " + SCREENS.getAbsolutePath());
    }

    /**
     * Lets the main looper's clock run for the duration, a step at a time, and the app's worker
     * threads (network, executors) run in real time beside it, so their answers reach the screen.
     */
    static void idle(Duration duration) throws InterruptedException {
        for (Duration step = Duration.ofMillis(50); duration.compareTo(Duration.ZERO) > 0; duration = duration.minus(step)) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(step);
        }
    }

    static void shot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        File file = new File(SCREENS, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("LaunchApp: " + file.getAbsolutePath());
    }
}
