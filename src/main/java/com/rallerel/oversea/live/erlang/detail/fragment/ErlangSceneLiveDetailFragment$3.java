/*
 * Receives the result of a background bitmap load. On success, the work goes through
 * LibTryCatchRuntimeAspect with a JoinPoint that carries the bitmap, built from
 * bitmapSuccessStaticPart, which the static initializer sets. applyBackgroundBitmap then shows
 * backgroundScroll, resizes backgroundImage to screen width, and sets the bitmap returned by
 * BitmapFileSaver.scaleBitmap. On error, backgroundScroll is hidden, so a failed load shows no
 * background area.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.image.callback.BitmapCallback;

import app.feed2.ViewUtils2;

import app.util7.BitmapFileSaver;
import app.util7.ScreenUtil;

import joinpoint.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

class ErlangSceneLiveDetailFragment$3 implements BitmapCallback {
    public static JoinPoint.StaticPart bitmapSuccessStaticPart;
    public final ErlangSceneLiveDetailFragment this$0;

    static {
        initJoinPoints();
    }

    public ErlangSceneLiveDetailFragment$3(ErlangSceneLiveDetailFragment fragment) {
        this$0 = fragment;
    }

    // Join point of the method wrapped by the crash handler aspect
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("ErlangSceneLiveDetailFragment.java", ErlangSceneLiveDetailFragment$3.class);
        bitmapSuccessStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onSuccess",
                "com.rallerel.oversea.live.erlang.detail.fragment.ErlangSceneLiveDetailFragment$3",
                "android.graphics.Bitmap", "bitmap", "", "void"), 834);
    }

    // Shows the background at screen width, keeping the bitmap's aspect ratio
    public static final void applyBackgroundBitmap(ErlangSceneLiveDetailFragment$3 callback, Bitmap bitmap, JoinPoint joinPoint) {
        ErlangSceneLiveDetailFragment fragment = callback.this$0;
        // Skips all work when the image view is null or the fragment is destroyed, so a result
        // arriving after teardown changes nothing.
        if (fragment.backgroundImage != null && !fragment.isDestroyed()) {
            ViewUtils2.setVisibilityIfChanged(callback.this$0.backgroundScroll, 0);
            int screenWidth = ScreenUtil.getScreenWidth(callback.this$0.getContext());
            float width = screenWidth;
            // Height keeps the bitmap's aspect ratio. A 1000x500 bitmap on a 1080-pixel-wide
            // screen gives 1.0 * 1080 * 500 / 1000 = 540. The 1.0F factor forces float math, and
            // the cast truncates any fraction.
            int height = (int) (1.0F * width * bitmap.getHeight() / bitmap.getWidth());
            View backgroundImage = callback.this$0.backgroundImage;
            if (backgroundImage != null) {
                // The layout params are mutated and set back, so the view lays out at screen width
                // and the computed height before the scaled bitmap is applied.
                ViewGroup.LayoutParams layoutParams = backgroundImage.getLayoutParams();
                layoutParams.width = screenWidth;
                layoutParams.height = height;
                callback.this$0.backgroundImage.setLayoutParams(layoutParams);
                callback.this$0.backgroundImage.setImageBitmap(BitmapFileSaver.scaleBitmap(bitmap, width, height));
            }
        }
    }

    @Override
    public void onError() {
        // 8 is View.GONE, so a failed load hides the whole background scroll area.
        ViewUtils2.setVisibilityIfChanged(this.this$0.backgroundScroll, 8);
    }

    @Override
    @WithTryCatchRuntime
    public void onSuccess(Bitmap bitmap) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(bitmapSuccessStaticPart, this, this, bitmap);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The array is ordered (receiver, bitmap, join point), the same as
            // applyBackgroundBitmap's parameters.
            Object[] args = {this, bitmap, joinPoint};
            aspect.excuteWithTryCatch(new BitmapLoadedInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
