/*
 * Glide bitmap target for the gift-icon request. The untransformed bitmap is handed to the owning
 * span through applyBitmapTo, which scales it and replaces the span's drawable.
 */
package com.rallerel.oversea.live.erlang.widget;

class ErlangNetImageSpan$2 extends com.bumptech.glide.request.target.SimpleTarget<android.graphics.Bitmap> {
    public final ErlangNetImageSpan span;

    public ErlangNetImageSpan$2(ErlangNetImageSpan span) {
        super();
        this.span = span;
    }

    @com.cyvenor.crashhandler.aop.WithTryCatchRuntime()
    @java.lang.Override()
    public void onResourceReady(android.graphics.Bitmap resource, @androidx.annotation.Nullable()
    com.bumptech.glide.request.transition.Transition<? super android.graphics.Bitmap> transition) {
        ErlangNetImageSpan.applyBitmapTo(span, resource);
    }
}
