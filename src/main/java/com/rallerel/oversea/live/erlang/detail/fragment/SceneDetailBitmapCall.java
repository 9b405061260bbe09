/*
 * Stores an ErlangSceneLiveDetailFragment$3 receiver, a Bitmap and a JoinPoint; on run, it passes
 * them to that class's static showBannerBitmap$advice helper.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.graphics.Bitmap;

import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailBitmapCall extends AroundClosure {
    public SceneDetailBitmapCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 is not the fragment itself but an ErlangSceneLiveDetailFragment$3, and any other
        // type throws ClassCastException.
        Object[] a = this.state; ErlangSceneLiveDetailFragment$3._org_aspectj_lang_JoinPoint$showBannerBitmap$advice((ErlangSceneLiveDetailFragment$3)a[0], (Bitmap)a[1], (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
