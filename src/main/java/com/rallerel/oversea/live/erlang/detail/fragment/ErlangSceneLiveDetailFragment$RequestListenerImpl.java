/*
 * A Glide request listener that starts playback of animated WebP drawables as soon as they are
 * ready. Both callbacks return false, so Glide still runs its own failure handling and sets the
 * drawable into the target. The listener only observes and starts the animation.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

    public class ErlangSceneLiveDetailFragment$RequestListenerImpl implements RequestListener<Drawable> {

        public final ErlangSceneLiveDetailFragment fragment;

        public ErlangSceneLiveDetailFragment$RequestListenerImpl(ErlangSceneLiveDetailFragment container_) {
            fragment = container_;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Any other drawable type passes through without being started.
            if (resource instanceof WebpDrawable) {
                // Start playback of animated WebP images
                ((WebpDrawable) resource).start();
            }
            // Returning false leaves placing the resource into the target to Glide.
            return false;
        }
    }
