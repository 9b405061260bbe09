/*
 * Unpacks the inherited state array into a call to the static
 * SceneLiveDetailFragment$7.onBitmapLoaded and returns null.
 */
package com.rallerel.oversea.live.scene.detail;

import android.graphics.Bitmap;

import advice.AdviceBase;

import org.aspectj.lang.JoinPoint;

public class SceneLiveDetailFragment7BitmapInvoker extends AdviceBase {
    public SceneLiveDetailFragment7BitmapInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] _args = this.state;
        // The Bitmap sits in slot 1, between the SceneLiveDetailFragment$7 instance and the
        // JoinPoint; any other type there throws ClassCastException.
        SceneLiveDetailFragment$7.onBitmapLoaded((SceneLiveDetailFragment$7) _args[0], (Bitmap) _args[1], (JoinPoint) _args[2]);
        return null;
    }
}
