/*
 * Unpacks the inherited state array into a call to the static
 * SceneLiveDetailFragment$6.onBitmapLoaded and returns null.
 */
package com.rallerel.oversea.live.scene.detail;

import android.graphics.Bitmap;

import advice.AdviceBase;

import org.aspectj.lang.JoinPoint;

public class SceneLiveDetailFragment6BitmapInvoker extends AdviceBase {
    public SceneLiveDetailFragment6BitmapInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] _args = this.state;
        // Expected order is the SceneLiveDetailFragment$6 receiver, the Bitmap, then the
        // JoinPoint; a mistyped slot throws ClassCastException.
        SceneLiveDetailFragment$6.onBitmapLoaded((SceneLiveDetailFragment$6) _args[0], (Bitmap) _args[1], (JoinPoint) _args[2]);
        return null;
    }
}
