package com.rallerel.oversea.starter.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.teltenix.ads.api.AdsListener.AdsEventType;
import com.teltenix.net.bean.CustomCalleLiaBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash's rules for what a boot ad hands back.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void aChannelJumpFromTheBootAdReachesTheMainPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The ad SDK reports a click on an ad that leads to channel 12 (jump kind 7, no child id):
        // the main page is to make that jump once it is open.
        CustomCalleLiaBean click = new CustomCalleLiaBean();
        click.setJumpkind("7");
        click.setJumpid("12");
        new SplashAdLogic.InnerAdListener(splash.adLogic, 0).onAdEvent(AdsEventType.JUMP_SCHEMA, click);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.cyvenor.action.ACTIVATE", next.getAction());
        Bundle jump = next.getBundleExtra("extra_outside_jump_data");
        assertTrue(jump.getBoolean("extra_delay_jump"));
        assertEquals("7", jump.getString("jump_kind"));
        assertEquals("12", jump.getString("jump_id"));
    }
}
