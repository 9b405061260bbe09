/*
 * Implements the Boxing media loader with two paths. Thumbnails of local files go through
 * loadThumbnailImpl, which uses Fresco when the target view is an MgFrescoImageView and Glide for
 * any other ImageView. Full images go through displayRaw, which always decodes to a Bitmap with
 * Glide. Failures are sent to BigDataErrorReporter: for thumbnails only when the caller asks for
 * it, and for raw images every time. No state is kept between calls.
 */
package com.cyvenor.ui.fantuan.create;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class BoxingImageLoader implements com.bilibili.boxing.loader.IBoxingMediaLoader {

    @Override
    @WithTryCatchRuntime
    public void displayThumbnail(@NonNull ImageView img, @NonNull String absPath, int width, int height, boolean isReportErrorState) {
        loadThumbnailImpl(this, img, absPath, width, height, isReportErrorState);
    }

    @Override
    public void displayRaw( @NonNull ImageView view, @NonNull final String url, int width, int height,
             final com.bilibili.boxing.loader.IBoxingCallback callback) {
        final String path = "" + url;
        RequestBuilder<Bitmap> request = Glide.with(view.getContext()).asBitmap().load(path);
        // The size is overridden only when both dimensions are positive. For example, 0 by 300
        // leaves Glide to size the bitmap from the view itself.
        if (width > 0 && height > 0) {
            request.override(width, height);
        }
        request.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed( GlideException e, Object model,
                    Target<Bitmap> target, boolean isFirstResource) {
                // The message carries the exception text, or nothing when Glide passes a null
                // exception, and the loaded path goes along as the extra field.
                BigDataErrorReporter.getInstance().report("display glide " + ((e == null) ? "" : e.getMessage()), new String[]{path});

                // Returning true tells Glide the failure is handled, so the target's own error
                // handling is skipped. Without a callback, false keeps Glide's default.
                if (callback != null) {
                    callback.onFail(e);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onResourceReady( Bitmap resource, Object model, 
                    Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                // With a callback, the listener sets the bitmap itself and returns true, so Glide
                // does not set it on the target again. Without one, it returns false and
                // into(view) displays it.
                if (resource != null && callback != null) {
                    view.setImageBitmap(resource);
                    callback.onSuccess();
                    return true;
                }
                
                return false;
            }
        }).into(view);
    }

    static final void loadThumbnailImpl( BoxingImageLoader thisObj,  ImageView img, final String absPath,
            int width, int height, final boolean isReportErrorState) {
        String path = "file://" + absPath;
        // An IllegalArgumentException thrown while building or starting either request is
        // swallowed, and the view is left as it was.
        try {
            if (img instanceof MgFrescoImageView) {
                Uri uri = Uri.parse(path);
                final MgFrescoImageView mgFrescoImgView = (MgFrescoImageView) img;
                // ResizeOptions makes Fresco decode at about width by height instead of the full
                // image size.
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(width, height)).build();
                // Passing the view's current controller lets Fresco reuse it rather than build a
                // new one on every bind.
                DraweeController controller = Fresco
                        .newDraweeControllerBuilder().setOldController(mgFrescoImgView.getController())
                                .setImageRequest(request).build();
                mgFrescoImgView.setController(controller);
                // Returns early so that a Fresco view never also gets a Glide request.
                return;
            }
            final ImageView imageView = img;
            Glide.with(AppContext.getContext()).load(absPath)
                    .placeholder(R.drawable.ic_boxing_default_image).transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop().into(new DrawableImageViewTarget(imageView) {
                @Override
                public void onResourceReady(Drawable glideDrawable, Transition<? super Drawable> animation) {
                    showDrawable(glideDrawable, animation);
                }

                public void showDrawable(Drawable drawable, Transition<? super Drawable> animation) {
                    // The drawable's current state is set straight on the view instead of calling
                    // the superclass, so the transition argument is not run here.
                    imageView.setImageDrawable(drawable.getCurrent());
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // super keeps the target's normal failure handling. The report is an extra
                    // step, sent only when isReportErrorState is true.
                    super.onLoadFailed(errorDrawable);
                    if (isReportErrorState) {
                        BigDataErrorReporter.getInstance().report("displayThumbnail glide ", new String[]{absPath});
                    }
                }
            });
        } catch (IllegalArgumentException e) {
        }
    }
}
