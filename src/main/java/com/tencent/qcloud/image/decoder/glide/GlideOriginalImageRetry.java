/*
 * Provides Glide request listeners that, when loading a network URL string fails, build an
 * original-image URL and post a fresh Glide load of it onto the same view or target. Both nested
 * listeners share the main-thread handler and buildOriginalImageUrl, and report to an optional
 * GlideOriginalImageRetryCallback: onFailureBeforeRetry just before a retry, onLoadFailed when no
 * retry is made, and onResourceReady on success. The global listener reloads into an ImageView
 * with only the URL, while the per-request listener reapplies stored options and listeners and
 * forwards the retried load's outcome. Every callback returns false, so Glide's own handling
 * continues.
 */
package com.tencent.qcloud.image.decoder.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.tencent.qcloud.image.decoder.utils.OriginalImageRetryUtil;

import java.util.List;

public class GlideOriginalImageRetry {

    /**
     * Shared by both listeners; posting here runs each retry after the failing callback has
     * returned, on the main thread, where Glide's into calls belong.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Prefers a non-null URL from the callback and otherwise asks OriginalImageRetryUtil; null
     * from both makes the caller report failure instead of retrying.
     */
    @Nullable
    private static String buildOriginalImageUrl(String thumbUrl, GlideOriginalImageRetryCallback originalImageRetryCallback) {
        String originalImageUrl = null;
        if (originalImageRetryCallback != null) {
            originalImageUrl = originalImageRetryCallback.buildOriginalImageUrl(thumbUrl);
        }
        return originalImageUrl == null ? OriginalImageRetryUtil.buildOriginalImageUrl(thumbUrl) : originalImageUrl;
    }

    /**
     * Typed on Object so it can listen to loads of any resource type; only failures with an
     * ImageViewTarget and a String model are retried, and everything else goes to onLoadFailed.
     */
    public static class GlobalOriginalImageRetryRequestListener implements RequestListener<Object> {
        private GlideOriginalImageRetryCallback originalImageRetryCallback;

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object uri, Target<Object> target, boolean b) {
            // Without a target there is no view to reload into, so the failure is only reported.
            if (target == null) {
                if (originalImageRetryCallback != null) {
                    originalImageRetryCallback.onLoadFailed(e, uri, target, b);
                }
                return false;
            }
            // 非网络请求不进行重试
            if ((target instanceof ImageViewTarget) && uri instanceof String) {
                if (!URLUtil.isNetworkUrl(uri.toString())) {
                    if (originalImageRetryCallback != null) {
                        originalImageRetryCallback.onLoadFailed(e, uri, target, b);
                    }
                    return false;
                }
                ImageView imageView = ((ImageViewTarget<?>) target).getView();
                Context context = imageView.getContext();
                if (context == null) {
                    if (originalImageRetryCallback != null) {
                        originalImageRetryCallback.onLoadFailed(e, uri, target, b);
                    }
                    return false;
                }
                String imageUrl = (String) uri;
                String originalImageUrl = buildOriginalImageUrl(imageUrl, originalImageRetryCallback);
                if (originalImageUrl == null) {
                    if (originalImageRetryCallback != null) {
                        originalImageRetryCallback.onLoadFailed(e, uri, target, b);
                    }
                    return false;
                }
                if (originalImageRetryCallback != null) {
                    originalImageRetryCallback.onFailureBeforeRetry(e, uri, target, b);
                }
                // The reload carries only the URL: no options or per-request listeners from the
                // failed request are reapplied.
                mainHandler.post(() -> Glide.with(imageView.getContext()).load(originalImageUrl).into(imageView));
                // Returning false lets Glide still notify the target of the failure; the posted
                // retry starts afterwards.
                return false;
            }
            if (originalImageRetryCallback != null) {
                originalImageRetryCallback.onLoadFailed(e, uri, target, b);
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model,
                                       Target<Object> target, DataSource dataSource, boolean isFirstResource) {
            if (originalImageRetryCallback != null) {
                originalImageRetryCallback.onResourceReady(resource, model, target, dataSource, isFirstResource);
            }
            return false;
        }


        public void setOriginalImageRetryCallback(GlideOriginalImageRetryCallback originalImageRetryCallback) {
            this.originalImageRetryCallback = originalImageRetryCallback;
        }
    }

    /**
     * Attached to a single request; it accepts a ViewTarget or CustomViewTarget with a String
     * model and rebuilds the retry with the stored options and listeners, so the original image is
     * requested much as the first one was.
     */
    public static class OriginalImageRetryRequestListener implements RequestListener<Drawable> {
        private GlideOriginalImageRetryCallback originalImageRetryCallback;
        /**
         * Both fields are optional and are read inside the posted retry, so values set any time
         * before it runs are used.
         */
        private RequestOptions requestOptions;
        private List<RequestListener<Drawable>> requestListeners;

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object uri, Target<Drawable> target, boolean b) {
            if (target == null) {
                if (originalImageRetryCallback != null) {
                    originalImageRetryCallback.onLoadFailed(e, uri, target, b);
                }
                return false;
            }

            Context context;
            // 非网络请求不进行重试
            if (((target instanceof ViewTarget) || (target instanceof CustomViewTarget)) && uri instanceof String) {
                if (!URLUtil.isNetworkUrl(uri.toString())) {
                    if (originalImageRetryCallback != null) {
                        originalImageRetryCallback.onLoadFailed(e, uri, target, b);
                    }
                    return false;
                }

                // ViewTarget and CustomViewTarget are unrelated classes with separate getView
                // methods, so each needs its own cast.
                if (target instanceof ViewTarget) {
                    context = ((ViewTarget<?, ?>) target).getView().getContext();
                } else {
                    context = ((CustomViewTarget<?, ?>) target).getView().getContext();
                }

                if (context == null) {
                    if (originalImageRetryCallback != null) {
                        originalImageRetryCallback.onLoadFailed(e, uri, target, b);
                    }
                    return false;
                }

                String imageUrl = (String) uri;
                String originalImageUrl = buildOriginalImageUrl(imageUrl, originalImageRetryCallback);
                if (originalImageUrl == null) {
                    if (originalImageRetryCallback != null) {
                        originalImageRetryCallback.onLoadFailed(e, uri, target, b);
                    }
                    return false;
                }

                if (originalImageRetryCallback != null) {
                    originalImageRetryCallback.onFailureBeforeRetry(e, uri, target, b);
                }

                // Copied into an effectively final local because the lambda cannot capture
                // context, which is assigned in two branches.
                Context finalContext = context;
                // Loading into the same target makes Glide clear the failed request attached to it
                // and deliver the original image there.
                mainHandler.post(() -> {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(finalContext)
                            .load(originalImageUrl);
                    if (requestOptions != null) {
                        requestBuilder = requestBuilder.apply(requestOptions);
                    }
                    // Listeners are appended in list order ahead of the forwarding listener below,
                    // and addListener keeps earlier ones, so all of them see the retried load.
                    if (requestListeners != null && requestListeners.size() > 0) {
                        for (RequestListener<Drawable> listener : requestListeners) {
                            requestBuilder = requestBuilder.addListener(listener);
                        }
                    }
                    // Forwards the retried load's outcome to the callback; its model is the
                    // original-image URL, so callers can tell it apart from the first attempt.
                    requestBuilder.addListener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object uri, Target<Drawable> target, boolean b) {
                                    if (originalImageRetryCallback != null) {
                                        originalImageRetryCallback.onLoadFailed(e, uri, target, b);
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model,
                                                               Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if (originalImageRetryCallback != null) {
                                        originalImageRetryCallback.onResourceReady(resource, model, target, dataSource, isFirstResource);
                                    }
                                    return false;
                                }
                            })
                            .into(target);
                });
                return false;
            }
            // Reached for other target types or non-String models, such as a Uri, which are never
            // retried.
            if (originalImageRetryCallback != null) {
                originalImageRetryCallback.onLoadFailed(e, uri, target, b);
            }
            return false;
        }

        /**
         * Forwards a successful load unchanged; returning false lets Glide deliver the resource to
         * the target.
         */
        @Override
        public boolean onResourceReady(Drawable resource, Object model,
                                       Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (originalImageRetryCallback != null) {
                originalImageRetryCallback.onResourceReady(resource, model, target, dataSource, isFirstResource);
            }
            return false;
        }


        public void setOriginalImageRetryCallback(GlideOriginalImageRetryCallback originalImageRetryCallback) {
            this.originalImageRetryCallback = originalImageRetryCallback;
        }

        /**
         * The list is kept by reference, so changes made to it before the retry runs are seen.
         */
        public void setRequestListeners(List<RequestListener<Drawable>> requestListeners) {
            this.requestListeners = requestListeners;
        }

        public void setRequestOptions(RequestOptions requestOptions) {
            this.requestOptions = requestOptions;
        }
    }
}
