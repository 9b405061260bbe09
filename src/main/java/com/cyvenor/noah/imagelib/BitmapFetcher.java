/*
 * Loads an image through Fresco's pipeline and hands an independent Bitmap copy to a
 * BitmapCallback. fetchBitmap parses the URL and requests a decoded image. A subscriber then
 * re-encodes the result as PNG and decodes it into a new Bitmap. It posts either onBitmapLoaded or
 * onLoadFailed through HandlerManager and closes the data source in both branches. A URL that
 * fails to parse returns early, and a null decoded bitmap only closes the source; neither reaches
 * the callback.
 */
package com.cyvenor.noah.imagelib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.cyvenor.noah.imagelib.callback.BitmapCallback;
import com.cyvenor.noah.toolslib.thread.HandlerManager;

import java.io.ByteArrayOutputStream;

/**
 * 图片加载器
 */

public class BitmapFetcher {

    /**
     * Receives every outcome that fetchBitmap reports; the posted runnables read it when they run.
     */
    private BitmapCallback callback;

    public BitmapFetcher(BitmapCallback callback) {
        this.callback = callback;
    }

    public void fetchBitmap(String url) {
        // A parse exception leaves uri null, so the null check below ends the call without
        // notifying the callback.
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uri == null) {
            return;
        }
        ImageRequest imageRequest = ImageRequest.fromUri(uri);
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, null);
        // CallerThreadExecutor runs these handlers on whichever thread delivers the result, which
        // is why the callback calls are posted rather than made directly.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (bitmap != null) {
                    // Fresco only guarantees the subscriber's bitmap while this method runs, so a
                    // PNG round trip at quality 100 builds a separate Bitmap that outlives the
                    // pipeline's reference.
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                    byte[] array = os.toByteArray();
                    Bitmap dstBmp = BitmapFactory.decodeByteArray(array, 0, array.length);
                    final Bitmap bmp = dstBmp;
                    HandlerManager.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onBitmapLoaded(bmp);
                        }
                    });
                }
                // Closed whether or not a bitmap arrived, releasing the pipeline's resources for
                // this request.
                dataSource.close();
            }

            @Override
            protected void onFailureImpl(DataSource dataSource) {
                HandlerManager.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoadFailed();
                    }
                });
                dataSource.close();
            }
        }, CallerThreadExecutor.getInstance());
    }

}
