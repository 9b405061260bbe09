package com.rallerel.oversea.login.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.main.MainActivity;
import com.rallerel.oversea.main.widget.MgFragmentTabHost;
import com.rallerel.oversea.me.view.main.UserHeadInnerView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import res.R;
import route.Router;

/**
 * The login page as a guest opens it: a tap on the me tab's head (LoginFacade.launchLogin, the
 * /login/provider service, /mglogin/ImgoLoginActivity) starts the page on its main login part.
 */
@RunWith(RobolectricTestRunner.class)
public class ImgoLoginActivityTest {

    @Test
    public void theMeTabsHeadOpensTheLoginPage() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);
        Intent activate = new Intent("com.cyvenor.action.ACTIVATE").setPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, activate).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MgFragmentTabHost tabHost = main.findViewById(R.id.main_tab_host);
        assertTrue(tabHost.getTabView(tabHost.getTabSize() - 1).findViewById(R.id.img_click).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment me = tabHost.getCurrentTab().fragment;
        RecyclerView cards = me.requireView().findViewById(R.id.me_rv_main);
        for (int i = 0; i < 1000 && cards.getChildCount() < 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertTrue(((UserHeadInnerView2) cards.getChildAt(0)).nameView.performClick());
        // ARouter runs its interceptors off the main thread, then starts the page on it.
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(ImgoLoginActivity.class.getName(), started.getComponent().getClassName());

        ImgoLoginActivity page = Robolectric.buildActivity(ImgoLoginActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.getCurrentFragment() instanceof ImgoLoginFragmentMain);
        assertTrue(page.getCurrentFragment().isResumed());
    }
}
