/*
 * Builds a Fresco image request for a local file path or any URI and installs a new controller on
 * a SimpleDraweeView. Path-based calls turn the path into a file URI and pass it to loadImageUri.
 * That method always sets auto-rotation and disables progressive rendering. It adds resizing,
 * thumbnail previews and a postprocessor only when the inputs call for them.
 */
package com.rallerel.imgo.redpacket.util;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoImageLoader {
    public static void loadLocalImage(SimpleDraweeView draweeView, String path) {
        // Measured size is zero before the view has been laid out, and zero disables resizing in
        // loadImageUri, so an early call decodes at full size.
        loadLocalImageResized(draweeView, path, draweeView.getMeasuredWidth(), draweeView.getMeasuredHeight(), null);
    }

    public static void loadLocalImageResized(SimpleDraweeView draweeView, String path, int width, int height, ControllerListener<ImageInfo> listener) {
        // A null or empty path returns without touching the view, so whatever it already shows
        // stays.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Uri uri = new Uri.Builder()
                .scheme(UriUtil.LOCAL_FILE_SCHEME)
                .path(path)
                .build();
        loadImageUri(draweeView, uri, width, height, null, listener, false);
    }

    public static void loadImageUri(SimpleDraweeView draweeView, Uri uri, int width, int height, BasePostprocessor postprocessor,
                                    ControllerListener<ImageInfo> listener, boolean onlySmallCache) {
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri).setRotationOptions(RotationOptions.autoRotate());
        imageRequestBuilder.setProgressiveRenderingEnabled(false);
        if (onlySmallCache) {
            imageRequestBuilder.setCacheChoice(ImageRequest.CacheChoice.SMALL);
        }
        // Both bounds must be positive: 300 by 0 adds no ResizeOptions and the image decodes at
        // its own size.
        if (width > 0 && height > 0) {
            imageRequestBuilder.setResizeOptions(new ResizeOptions(width, height));
        }
        // Only file-scheme URIs get local thumbnail previews; other schemes skip this.
        if (UriUtil.isLocalFileUri(uri)) {
            imageRequestBuilder.setLocalThumbnailPreviewsEnabled(true);
        }
        if (postprocessor != null) {
            imageRequestBuilder.setPostprocessor(postprocessor);
        }
        ImageRequest request = imageRequestBuilder.build();
        PipelineDraweeControllerBuilder conBuilder = Fresco.newDraweeControllerBuilder();
        // Passing the current controller lets the builder reuse it instead of creating a fresh one
        // for each load.
        conBuilder.setOldController(draweeView.getController());
        conBuilder.setImageRequest(request);
        if (listener != null) {
            conBuilder.setControllerListener(listener);
        }
        conBuilder.setTapToRetryEnabled(true);
        conBuilder.setAutoPlayAnimations(true);
        draweeView.setController(conBuilder.build());
    }
}
