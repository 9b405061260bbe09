package com.rallerel.oversea.live.erlang.detail.fragment;

import android.graphics.Bitmap;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangSceneLiveDetailFragment$3.onSuccess}: runs its body,
 * {@code applyBackgroundBitmap}, with the state the woven method packs, in order: the
 * ErlangSceneLiveDetailFragment$3, bitmap, the join point.
 */
public class BitmapLoadedInvoker extends JoinPointInvoker {
    public BitmapLoadedInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangSceneLiveDetailFragment$3.applyBackgroundBitmap((ErlangSceneLiveDetailFragment$3) st[0], (Bitmap) st[1], (JoinPoint) st[2]);
        return null;
    }
}
