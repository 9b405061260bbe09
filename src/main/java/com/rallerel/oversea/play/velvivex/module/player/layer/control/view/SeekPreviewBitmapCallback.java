/*
 * Receives the result of one ImageLoader request started by updatePreview. It applies the result
 * to its NBSeekPreviewWindow only if the window's image view still holds the same path object. On
 * success, LibTryCatchRuntimeAspect runs handleSuccess through NBSeekPreviewBitmapClosure; onError
 * calls showErrorState directly.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control.view;

import android.graphics.Bitmap;
import android.view.View;

import aopreflect.JoinPointFactory;
import app.image.callback.BitmapCallback;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

class SeekPreviewBitmapCallback implements BitmapCallback {

    public static JoinPoint.StaticPart successStaticPart;
    /**
     * Window, path, point and pos are fixed when the load starts. The result is applied with the
     * seek point of that moment, not any later one.
     */
    public final NBSeekPreviewWindow window;
    public final String imgPath;
    public final int point;
    public final int pos;

    static {
        // Builds successStaticPart before any instance's onSuccess can make a join point from it.
        initJoinPoints();
    }

    public SeekPreviewBitmapCallback(NBSeekPreviewWindow window, String imgPath, int point, int pos) {
        this.window = window;
        this.imgPath = imgPath;
        this.point = point;
        this.pos = pos;
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("NBSeekPreviewWindow.java", SeekPreviewBitmapCallback.class);
        successStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onSuccess",
                "com.rallerel.oversea.play.velvivex.module.player.layer.control.view.SeekPreviewBitmapCallback",
                "android.graphics.Bitmap", "bitmap", "", "void"), 259);
    }

    // Body of onSuccess
    public static final void handleSuccess(SeekPreviewBitmapCallback callback, Bitmap bitmap, JoinPoint joinPoint) {
        // Comparing against the image view's current path drops bitmaps for sprites no longer
        // wanted. On a match, it stores the bitmap in the window so later same-path updatePreview
        // calls pan without a new load. It also records column and row, so a repeat of the same
        // point returns early there.
        if (NBSeekPreviewWindow.getPreviewImage(callback.window).getCurrentOriginalImgPath() == callback.imgPath) {
            NBSeekPreviewWindow.setCurrentBitmap(callback.window, bitmap);
            NBSeekPreviewWindow.getPreviewImage(callback.window).setOriginalBitmap(bitmap);
            NBSeekPreviewWindow.getPreviewImage(callback.window).setVisibility(View.VISIBLE);
            NBSeekPreviewWindow.getLoadingBar(callback.window).setVisibility(View.GONE);
            int column = callback.point % 10;
            int row = callback.point / 10;
            callback.window.previewColumn = column;
            callback.window.previewRow = row;
            NBSeekPreviewWindow.getPreviewImage(callback.window)
                    .schedulePan(column * NBSeekPreviewWindow.getPreviewWidth(callback.window), row * NBSeekPreviewWindow.getPreviewHeight(callback.window));
        }
    }

    @Override
    public void onError() {
        // Uses the pos of this request. A late error from an older request is ignored.
        if (NBSeekPreviewWindow.getPreviewImage(window).getCurrentOriginalImgPath() == imgPath) {
            // Hides the preview but still shows the position this request was made for.
            window.showErrorState(pos);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onSuccess(Bitmap bitmap) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(successStaticPart, this, this, bitmap);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The state order matches the casts in NBSeekPreviewBitmapClosure: callback, bitmap,
            // join point.
            Object[] state = {this, bitmap, joinPoint};
            aspect.excuteWithTryCatch(new NBSeekPreviewBitmapClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Lets onSuccess rethrow whatever escapes the aspect, checked or not, without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
