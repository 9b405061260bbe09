package com.rallerel.oversea.lansaza.screenorientation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;
import app.util7.MmkvUtil;
import app.util7.ScreenUtil;

import com.tencent.mmkv.ShadowMMKV;

/**
 * The player container turns the screen on request and lays itself out for each orientation:
 * full screen without margins in landscape, a 16:9 box with its margins back in portrait.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class NewOrientationContainerTest {

    /** The settings store, opened as the application opens it when it starts. */
    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication(), true);
        MmkvUtil.initAndMigrateDefault();
    }

    private static Configuration config(int orientation) {
        Configuration c = new Configuration();
        c.orientation = orientation;
        return c;
    }

    @Test
    public void landscapeFillsTheScreenAndPortraitRestoresTheBox() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        NewOrientationContainer container = new NewOrientationContainer(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(100, 100);
        lp.setMargins(8, 12, 8, 4);
        root.addView(container, lp);
        List<Boolean> notified = new ArrayList<>();
        container.setOrientationChangeListener((rotation, landscape) -> notified.add(landscape));

        container.setLandScape();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        container.onConfigurationChanged(config(Configuration.ORIENTATION_LANDSCAPE));
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, p.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, p.height);
        assertEquals(0, p.topMargin);

        container.setPortrait();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        container.onConfigurationChanged(config(Configuration.ORIENTATION_PORTRAIT));
        shadowOf(Looper.getMainLooper()).idle();

        int width = Math.min(ScreenUtil.getScreenWidth(activity), ScreenUtil.getScreenHeight(activity));
        p = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        assertEquals(width, p.width);
        assertEquals(width * 9 / 16, p.height);
        assertEquals(12, p.topMargin);
        assertEquals(List.of(true, false), notified);
    }

    @Test
    public void aLockedScreenIgnoresTurnsAndPortraitVideoIsNotTurned() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewOrientationContainer container = new NewOrientationContainer(activity);
        activity.setContentView(container, new FrameLayout.LayoutParams(100, 100));
        shadowOf(Looper.getMainLooper()).idle();
        List<Boolean> notified = new ArrayList<>();
        container.setOrientationChangeListener((rotation, landscape) -> notified.add(landscape));

        container.lockScreen();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        container.onConfigurationChanged(config(Configuration.ORIENTATION_LANDSCAPE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), notified);

        NewOrientationContainer vertical = new NewOrientationContainer(activity);
        vertical.setPortraitVideo(true);
        vertical.setLandScape();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }
}
