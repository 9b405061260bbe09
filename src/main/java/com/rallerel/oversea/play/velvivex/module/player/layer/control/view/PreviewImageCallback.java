/*
 * Handles the result of loading a preview image for a seek-preview window. On success, onSuccess
 * wraps this callback, the bitmap and a join point in a BitmapSuccessClosure and runs it inside
 * the crash handler's try-catch. The closure then calls onSuccessBody, which drops stale results,
 * shows the bitmap, hides the loading progress and scrolls to the tile selected by point. On
 * error, the window shows only the position.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control.view;

import android.graphics.Bitmap;
import android.view.View;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import imageloader.ImageLoadCallback;
import joinpoint.JoinPointFactory;

class PreviewImageCallback implements ImageLoadCallback {
    /**
     * Set once by the static initializer when the class loads, before any load can complete and
     * reach onSuccess, which reads it.
     */
    public static JoinPoint.StaticPart onSuccessStaticPart;
    public final NBSeekPreviewWindow window;
    public final String imgPath;
    public final int point;
    public final int pos;

    static {
        initStaticParts();
    }

    public PreviewImageCallback(final NBSeekPreviewWindow window, final String fetchPath, final int point, final int pos) {
        this.window = window;
        this.imgPath = fetchPath;
        this.point = point;
        this.pos = pos;
    }

    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("NBSeekPreviewWindow.java", PreviewImageCallback.class);
        onSuccessStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onSuccess", "com.rallerel.oversea.play.velvivex.module.player.layer.control.view.NBSeekPreviewWindow$1", "android.graphics.Bitmap", "bitmap", "", "void"), 254);
    }

    public static final void onSuccessBody(PreviewImageCallback previewImageCallback, Bitmap bitmap, JoinPoint joinPoint) {
        // The stored path is compared with the image view's current path by reference; if another
        // request has replaced it, this result is dropped so an older bitmap does not overwrite a
        // newer one.
        if (NBSeekPreviewWindow.getPreviewImage(previewImageCallback.window).getCurrentOriginalImgPath() != previewImageCallback.imgPath) {
            return;
        }
        NBSeekPreviewWindow.setCurrentBitmap(previewImageCallback.window, bitmap);
        NBSeekPreviewWindow.getPreviewImage(previewImageCallback.window).showBitmap(bitmap);
        NBSeekPreviewWindow.getPreviewImage(previewImageCallback.window).setVisibility(View.VISIBLE);
        NBSeekPreviewWindow.getLoadingProgress(previewImageCallback.window).setVisibility(View.GONE);
        // Tiles are laid out ten per row. For point 23, column is 3 and row is 2, so the view
        // scrolls three preview widths right and two preview heights down.
        int column = previewImageCallback.point % 10;
        int row = previewImageCallback.point / 10;
        int offsetX = column * NBSeekPreviewWindow.getPreviewWidth(previewImageCallback.window);
        int offsetY = row * NBSeekPreviewWindow.getPreviewHeight(previewImageCallback.window);
        NBSeekPreviewWindow.getPreviewImage(previewImageCallback.window).scrollToOffset(offsetX, offsetY);
    }

    @Override
    public void onError() {
        window.showPositionOnly(pos);
    }

    @Override
    @WithTryCatchRuntime
    public void onSuccess(Bitmap bitmap) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(onSuccessStaticPart, this, this, bitmap);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new BitmapSuccessClosure(new Object[]{this, bitmap, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect call threw, unchanged, even though onSuccess declares
            // no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
