package com.rallerel.oversea.lansaza.cling.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.lansaza.R;
import com.rallerel.oversea.lansaza.cling.cast.cling.ClingUpnpService;
import com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager;
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListVerticalPanel;
import com.rallerel.oversea.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.jupnp.support.model.TransportState;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import route.Router;

/**
 * DLNA casting over the real protocol on this machine: a renderer (a TV with its own UPnP stack)
 * answers the app's search over SSDP and its AVTransport actions over HTTP. The managers are
 * singletons of the process and keep state from one test to the next; the job test runs first,
 * on managers that no earlier cast has used.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DLNAManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();
    private TvRenderer tv;

    @Before
    public void setUp() throws Exception {
        tv = new TvRenderer("Living room TV");
        // The host creates no bound service of its own: the app's UPnP service is created here
        // and handed to the bindService that ClingManager makes.
        ClingUpnpService service = Robolectric.setupService(ClingUpnpService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ClingUpnpService.class), service.onBind(new Intent()));
    }

    @After
    public void tearDown() {
        DLNAManager.getInstance().destroy();
        tv.shutdown();
    }

    /** Runs the main looper until the condition holds; the UPnP stacks answer on their threads. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private void initAsCastManagerDoes(android.content.Context context) {
        DLNAManager.getInstance().init(context);
        DLNAManager.getInstance().setListener(new DLNAManager.ManagerCallback() {
            @Override
            public void onRemotePositionUpdate() {
            }

            @Override
            public void onRemoteComplete() {
            }

            @Override
            public void onRemoteStateChanged(int state) {
            }

            @Override
            public void onRemoteVolumeUpdate(int volume) {
            }

            @Override
            public void onResult(String msg) {
                results.add(msg);
            }
        });
    }

    @Test
    public void castFromTheMainPageFindsTheTvAndPlaysTheVideoOnIt() throws Exception {
        // The main page as the splash opens it (StartTest goes through the splash to it).
        Router.init(app, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent("com.cyvenor.action.ACTIVATE").setPackage(app.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // What the player page does on its cast button: CastManager starts DLNA and the page
        // shows the device list that CastView.onShowDLNAVerticalPanel hands it.
        initAsCastManagerDoes(main);
        DeviceListVerticalPanel panel = new DeviceListVerticalPanel();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        RecyclerView list = panel.getView().findViewById(R.id.rvDlnaDevice);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 600);
        View row = list.getChildAt(0);
        assertEquals("Living room TV", ((TextView) row.findViewById(R.id.tvDeviceName)).getText().toString());

        assertTrue(row.findViewById(R.id.llItem).performClick());
        assertEquals("Living room TV",
                ClingDeviceManager.getInstance().getSelectedDevice().getModel().getDetails().getFriendlyName());
        DLNAManager.getInstance().clickDLNADevice();
        DLNAManager.getInstance().setVideoName("Episode 7");
        DLNAManager.getInstance().playVideo("http://cdn.example/v.mp4?vid=7");
        await(() -> DLNAManager.getInstance().isDLNAPlaying());
        assertEquals(List.of("SetAVTransportURI", "Play"), tv.actions);
        assertEquals("http://cdn.example/v.mp4?vid=7", tv.transport.uri);
        assertTrue(tv.transport.metadata.contains("Episode 7"));
        assertEquals(List.of("0"), results);

        DLNAManager.getInstance().pause();
        await(() -> tv.transport.state == TransportState.PAUSED_PLAYBACK);
        DLNAManager.getInstance().stopDLNA();
        await(() -> tv.transport.state == TransportState.STOPPED);
        assertEquals(0, DLNAManager.getInstance().getState());
    }

    private void castToTheTvFoundBySearch(String url) throws InterruptedException {
        initAsCastManagerDoes(app);
        await(() -> ClingDeviceManager.getInstance().getDevices().size() == 1);
        ClingDeviceManager.getInstance().setSelectedDevice(ClingDeviceManager.getInstance().getDevices().get(0));
        DLNAManager.getInstance().clickDLNADevice();
        DLNAManager.getInstance().playVideo(url);
    }

    @Test
    public void refusedOnceTheAddressIsSentAgainAndPlays() throws Exception {
        tv.transport.refusals = 1;
        castToTheTvFoundBySearch("http://cdn.example/v.m3u8");
        await(() -> DLNAManager.getInstance().isDLNAPlaying());
        assertEquals(List.of("SetAVTransportURI", "SetAVTransportURI", "Play"), tv.actions);
        assertEquals(List.of("0"), results);
    }

    @Test
    public void refusedTwiceTheCastEndsWithTheTvsErrorOnce() throws Exception {
        tv.transport.refusals = 2;
        castToTheTvFoundBySearch("http://cdn.example/v.m3u8");
        await(() -> DLNAManager.getInstance().getState() == 400);
        // No third attempt follows, neither at once nor from the retry timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("SetAVTransportURI", "SetAVTransportURI"), tv.actions);
        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).contains("Resource not found"));
        assertEquals(TransportState.NO_MEDIA_PRESENT, tv.transport.state);
    }
}
