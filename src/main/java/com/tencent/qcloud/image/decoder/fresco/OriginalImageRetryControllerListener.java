/*
 * Retries a failed Fresco load once, swapping the failing network URI for an original-image URL
 * and installing a freshly built controller on the drawee view. On failure it checks, in order,
 * for a live view, a source URI, a network scheme and a non-null original URL; any miss reports
 * onFailure to the optional callback and stops. Otherwise the callback hears onFailureBeforeRetry,
 * and the shared request and controller builders are reused to build the new controller. That
 * controller carries its own listener, which reports results against the original-image URI.
 */
package com.tencent.qcloud.image.decoder.fresco;

import android.graphics.drawable.Animatable;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.qcloud.image.decoder.utils.OriginalImageRetryUtil;

import java.lang.ref.WeakReference;

public class OriginalImageRetryControllerListener extends BaseControllerListener<ImageInfo> {

    /**
     * Held weakly so this listener does not keep the view from being collected; a cleared
     * reference makes onFailure report the failure without retrying.
     */
    private final WeakReference<SimpleDraweeView> simpleDraweeViewRef;
    private final ImageRequestBuilder imageRequestBuilder;
    private final PipelineDraweeControllerBuilder draweeControllerBuilder;
    private FrescoOriginalImageRetryCallback originalImageRetryCallback;

    public OriginalImageRetryControllerListener(SimpleDraweeView simpleDraweeView,
                                                ImageRequestBuilder imageRequestBuilder,
                                                PipelineDraweeControllerBuilder draweeControllerBuilder) {
        simpleDraweeViewRef = new WeakReference<>(simpleDraweeView);
        this.imageRequestBuilder = imageRequestBuilder;
        this.draweeControllerBuilder = draweeControllerBuilder;
    }

    /**
     * A non-null URL from the callback wins; otherwise OriginalImageRetryUtil is asked, and null
     * from both means onFailure reports instead of retrying.
     */
    @Nullable
    private static String buildOriginalImageUrl(String thumbUrl, FrescoOriginalImageRetryCallback originalImageRetryCallback) {
        String originalImageUrl = null;
        if (originalImageRetryCallback != null) {
            originalImageUrl = originalImageRetryCallback.buildOriginalImageUrl(thumbUrl);
        }
        return originalImageUrl == null ? OriginalImageRetryUtil.buildOriginalImageUrl(thumbUrl) : originalImageUrl;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        SimpleDraweeView simpleDraweeView = simpleDraweeViewRef.get();
        if ((simpleDraweeView == null) || (imageRequestBuilder.getSourceUri() == null)) {
            if (originalImageRetryCallback != null) {
                originalImageRetryCallback.onFailure(imageRequestBuilder.getSourceUri(), id, throwable);
            }
            return;
        }
        // 非网络请求不进行重试
        if (!UriUtil.isNetworkUri(imageRequestBuilder.getSourceUri())) {
            if (originalImageRetryCallback != null) {
                originalImageRetryCallback.onFailure(imageRequestBuilder.getSourceUri(), id, throwable);
            }
            return;
        }
        String imageUrl = imageRequestBuilder.getSourceUri().toString();
        // 构建原图 URL
        String originalImageUrl = buildOriginalImageUrl(imageUrl, originalImageRetryCallback);
        // 原图 URL 为空，不进行重试
        if (originalImageUrl == null) {
            if (originalImageRetryCallback != null) {
                originalImageRetryCallback.onFailure(imageRequestBuilder.getSourceUri(), id, throwable);
            }
            return;
        }

        // Fired before the builder is changed, so getSourceUri here still yields the failing URI.
        if (originalImageRetryCallback != null) {
            originalImageRetryCallback.onFailureBeforeRetry(imageRequestBuilder.getSourceUri(), id, throwable);
        }

        // setSource changes the shared builder itself, so later calls to getSourceUri, including
        // in onFinalImageSet below, return the original-image URI rather than the first one.
        ImageRequest imageRequest = imageRequestBuilder
                .setSource(Uri.parse(originalImageUrl))
                .build();
        draweeControllerBuilder.setImageRequest(imageRequest);
        AbstractDraweeController controller = draweeControllerBuilder.build();
        // The retried load reports through this inner listener only as forwarding to the callback,
        // with the original-image URI in place of the failing one.
        controller.addControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                if (originalImageRetryCallback != null) {
                    originalImageRetryCallback.onFailure(Uri.parse(originalImageUrl), id, throwable);
                }
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (originalImageRetryCallback != null) {
                    originalImageRetryCallback.onFinalImageSet(Uri.parse(originalImageUrl), id, imageInfo, animatable);
                }
            }
        });
        simpleDraweeView.setController(controller);
    }

    /**
     * Optional: with no callback the retry still runs using OriginalImageRetryUtil, but no outcome
     * is reported.
     */
    public void setOriginalImageRetryCallback(FrescoOriginalImageRetryCallback originalImageRetryCallback) {
        this.originalImageRetryCallback = originalImageRetryCallback;
    }

    /**
     * For a first-try success the builder's source is still the first URI, so that is what the
     * callback receives.
     */
    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        if (originalImageRetryCallback != null) {
            originalImageRetryCallback.onFinalImageSet(imageRequestBuilder.getSourceUri(), id, imageInfo, animatable);
        }
    }
}
