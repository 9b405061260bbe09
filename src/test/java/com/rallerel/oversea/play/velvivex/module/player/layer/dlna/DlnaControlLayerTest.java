package com.rallerel.oversea.play.velvivex.module.player.layer.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.lansaza.cling.cast.cling.ClingUpnpService;
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListVerticalPanel;
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The new VOD page's cast layer opens the device panel: the page's show-cast message
 * (MSG_SHOW_DLNA_CONTROL, as the control layer's cast button sends it) has its cast manager make the
 * portrait device list, which the layer hands the page to show (VOD_SHOW_VERTICAL_DEVICE_PANEL).
 * The page's activity and layers controller are not in the build yet, so the layer is bound in a
 * plain page of the app's RootActivity, as the controller binds it.
 */
@RunWith(RobolectricTestRunner.class)
public class DlnaControlLayerTest {

    public static class Page extends RootActivity {
    }

    @Test
    public void theCastMessageOpensThePortraitDeviceList() {
        // The host creates no bound services: the app's UPnP service is handed to the cast
        // manager's bindService, as on a device.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ClingUpnpService.class),
                Robolectric.setupService(ClingUpnpService.class).onBind(new Intent()));
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        FrameLayout container = new FrameLayout(page);
        page.setContentView(container);
        Fragment host = new Fragment();
        page.getSupportFragmentManager().beginTransaction().add(host, "player").commitNow();
        DlnaControlLayer layer = new DlnaControlLayer();
        layer.bind(null, container, host, host, host.getChildFragmentManager());

        BeaconSender<PlayerMessageKeys> messenger = BeaconDispatcher.get(page, PlayerMessageKeys.class);
        List<PlayerMessageKeys> shown = new ArrayList<>();
        messenger.observeForever(message -> {
            if ("VOD_SHOW_VERTICAL_DEVICE_PANEL".equals(message.getAction())) {
                shown.add(message);
            }
        });
        messenger.post(BeaconBuilder.create(PlayerMessageKeys.class, "MSG_SHOW_DLNA_CONTROL").setTarget("type_dlna").build());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shown.size());
        assertTrue(shown.get(0).getObjectValue() instanceof DeviceListVerticalPanel);
        layer.onDestroy();
    }
}
