package com.rallerel.oversea.xweb.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.xweb.XWebManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import app.xweb.ReportBroadcasts;

/**
 * The web process's reports reach the main process through XWebReceiver, which XWebManager
 * registers when it starts the web process (ImgoApplication's lazy start after the consent): a
 * page view of the VIP page is reported as the app's VIP web page view.
 */
@RunWith(RobolectricTestRunner.class)
public class XWebReceiverTest {

    @Test
    public void theWebProcessesPageViewIsReportedThroughTheRegisteredReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        XWebManager.getInstance().startXWeb();
        boolean registered = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            registered |= wrapper.getBroadcastReceiver() instanceof XWebReceiver
                    && wrapper.getIntentFilter().hasAction(ReportBroadcasts.ACTION_REPORT_PV);
        }
        assertTrue(registered);

        ReportBroadcasts.sendPvEvent("c_vip", "https://club.videoapp.example/pay/index.html?from=me");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("qt_webviewOpenVip", ReportManager.getInstance().currentCntp);
    }
}
