/*
 * Replays a captured call to SuperPlayerView.addLogoToExpandLayer, unpacking view, an Android
 * Bitmap, a logo entity and the AspectJ JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import android.graphics.Bitmap;

import com.rallerel.playeruiex.oversea.OverseaLogoEntity;
import org.aspectj.lang.JoinPoint;

public class SuperPlayerViewAddLogoInvoker extends aop.JoinPointInvoker {
    public SuperPlayerViewAddLogoInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // All four slots are cast by position; params is not consulted.
        SuperPlayerView.addLogoToExpandLayer((SuperPlayerView) args[0], (Bitmap) args[1], (OverseaLogoEntity) args[2], (JoinPoint) args[3]);
        return null;
    }
}
