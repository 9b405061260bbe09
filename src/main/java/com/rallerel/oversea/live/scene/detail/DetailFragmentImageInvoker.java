/*
 * Closure for the aspect runtime: it unpacks six state slots (fragment, target ImageView, URL,
 * callback, cross-fade flag and join point) and passes them to
 * SceneLiveDetailFragment.loadImageInto.
 */
package com.rallerel.oversea.live.scene.detail;

import android.widget.ImageView;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import app.image.callback.BaseCallback;

import org.aspectj.lang.JoinPoint;

public class DetailFragmentImageInvoker extends JoinPointInvoker {

    public DetailFragmentImageInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveDetailFragment fragment = (SceneLiveDetailFragment) state[0];
        ImageView view = (ImageView) state[1];
        String url = (String) state[2];
        BaseCallback callback = (BaseCallback) state[3];
        // The cross-fade flag is stored boxed and is unwrapped to a primitive here.
        boolean crossFade = ArgConverter.booleanValue(state[4]);
        JoinPoint joinPoint = (JoinPoint) state[5];
        SceneLiveDetailFragment.loadImageInto(fragment, view, url, callback, crossFade, joinPoint);
        return null;
    }

}
