package com.rallerel.oversea.play.vod.barrage.ui.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Matrix;
import android.view.View;
import android.widget.FrameLayout;

import com.rallerel.oversea.lansaza.barrage.entity.MaskListEntity;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.barrage3.MaskManager;
import app.core.AppContext;
import app.util7.MmkvUtil;
import app.vod.VodPlayerState;

/**
 * The VOD page's mask over the comments: a mask frame (an SVG of the shape the comments must not
 * cover) becomes the comment view's clip path, scaled to fit the player and centred, with the
 * bars beside the video added to the clip.
 */
@RunWith(RobolectricTestRunner.class)
public class MaskDanmakuViewTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MaskDanmakuView view;

    @Before
    public void setUp() {
        AppContext.init(app, true);
        MmkvUtil.initAndMigrateDefault();
        MaskManager.getInstance().setIndexUrl("http://localhost/mask/index.json");
        SettingsManager.getInstance().setBarrageFlags(true, true);
        VodPlayerState.initMoonbox(); // as the VOD page does when it opens
        FrameLayout player = new FrameLayout(app);
        view = new MaskDanmakuView(app);
        player.addView(view);
        player.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        player.layout(0, 0, 1000, 500);
    }

    private static MaskListEntity.Mask mask(String svg) {
        MaskListEntity.Mask mask = new MaskListEntity.Mask();
        mask.image = svg;
        return mask;
    }

    @Test
    public void maskFrameBecomesTheClipFittedToThePlayer() {
        // A 100x100 frame in a 1000x500 player: scale 5, centred with 250 px bars on each side.
        view.setMask(mask("<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 100 100\">"
                + "<path d=\"M10 10 L90 10 L90 90 Z\"/></svg>"));
        assertNotNull(view.clipPath);
        float[] m = new float[9];
        view.clipMatrix.getValues(m);
        assertEquals(5f, m[Matrix.MSCALE_X], 0.001f);
        assertEquals(5f, m[Matrix.MSCALE_Y], 0.001f);
        assertEquals(250f, m[Matrix.MTRANS_X], 0.001f);
        assertEquals(0f, m[Matrix.MTRANS_Y], 0.001f);
    }

    @Test
    public void aFrameThatIsNoSvgLeavesTheCommentsUnclipped() {
        view.setMask(mask("<html><path d=\"M0 0 L1 1 Z\"/></html>"));
        assertNull(view.clipPath);
        view.setMask(mask("<svg width=\"100\" height=\"100\"><path d="));
        assertNull(view.clipPath);
    }
}
