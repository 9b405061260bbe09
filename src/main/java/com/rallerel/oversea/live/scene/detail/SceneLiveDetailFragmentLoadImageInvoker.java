/*
 * Unpacks a six-slot state array into a call to the static SceneLiveDetailFragment.loadImage and
 * returns null.
 */
package com.rallerel.oversea.live.scene.detail;

import android.widget.ImageView;

import advice.AdviceBase;
import advice.Boxing;

import imageload.ImageLoadCallback;

import org.aspectj.lang.JoinPoint;

public class SceneLiveDetailFragmentLoadImageInvoker extends AdviceBase {
    public SceneLiveDetailFragmentLoadImageInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] _args = this.state;
        // Order is fragment, ImageView, String, ImageLoadCallback, an int taken through
        // Boxing.unboxInt, then JoinPoint; an array shorter than six slots throws
        // ArrayIndexOutOfBoundsException.
        SceneLiveDetailFragment.loadImage((SceneLiveDetailFragment) _args[0], (ImageView) _args[1], (String) _args[2], (ImageLoadCallback) _args[3], Boxing.unboxInt(_args[4]), (JoinPoint) _args[5]);
        return null;
    }
}
