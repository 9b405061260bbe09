/*
 * Shows a cached or freshly downloaded image, possibly animated, inside the player layer and
 * reports the outcome to the PlaybackCallback. destroy starts the flow: it looks up the source in
 * ResourceCache and loads the file at once if it exists. Otherwise it starts a VoiceDownloader,
 * whose success callback repeats the same cache lookup. Loading goes through ImageLoader with a
 * LoopController set to maxLoop. pause and resume drive that controller, and a load error reports
 * failure and detaches the view.
 */
package com.teltenix.takeposition;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.imagelib.ImageLoader;

import java.io.File;

import util.ViewUtils;

import ad.view.DownloadCallback;
import ad.view.VoiceDownloader;

import animation.LoopController;

import player.core.PlaybackCallback;

import app.image.callback.BaseCallback;

import cache.ResourceCache;

import app.resource.ResourceIds;

public class ImagePlayer extends BaseBrokenPlayer implements DownloadCallback {
    public ImageView imageView;

    public ImagePlayer(String source, @NonNull Context context, PlaybackCallback listener) {
        super(source, context, listener);
        // The layout must be inflated before any load, because imageView is looked up from it.
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(ResourceIds.Layout.mgmi_corner_atmosphere_image_layer, this);
        imageView = findViewById(ResourceIds.Id.image_corner_content);
    }


    @Override
    public void onDownloadFailed() {
        if (listener != null) {
            listener.onFailure();
        }
        TextUtils.isEmpty(source);
    }

    public LoopController loopController;
    /**
     * Defaults to -1 and is passed unchanged to LoopController.
     */
    public int maxLoop = -1;

    /**
     * The controller is built lazily on the first load and reused afterwards. It takes the maxLoop
     * value in force at that moment, and later changes reach it through setMaxLoop.
     */
    public void loadImage(String url, ImageView imageView, File file) {
        if (loopController == null) {
            loopController = new LoopController(this.imageView);
            loopController.setMaxLoop(maxLoop);
        }
        ImageLoader.loadFile(
                imageView, file, ImageRequestOptions.from(ImageLoader.defaultOptions)
                        .loopController(loopController).build(), new BaseCallback() {
                    @Override
                    public void onError() {
                        if (listener != null) {
                            listener.onFailure();
                        }
                        // Detaching after the failure callback means the layer does not stay in
                        // its parent after a failed load.
                        detach();
                    }

                    @Override
                    public void onSuccess() {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                });

    }

    @Override
    public void onDownloadSucceeded() {
        // Runs after a download finishes and reloads from the cache path. If the source, imageView
        // or cached file is missing, nothing happens and no listener callback fires.
        if (!TextUtils.isEmpty(source) && imageView != null) {
            String path = ResourceCache.getInstance().getPath(source);
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    loadImage(source, imageView, file);
                    return;
                }
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Made visible again before loading, since detach may have left it INVISIBLE.
        ViewUtils.setVisibilitySafe(this, View.VISIBLE);
        if (imageView != null && !TextUtils.isEmpty(source)) {
            String path = ResourceCache.getInstance().getPath(source);
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    loadImage(source, imageView, file);
                    return;
                }
            }
            // There is no usable cached file, so the source is downloaded. This object receives
            // onDownloadSucceeded or onDownloadFailed.
            VoiceDownloader voiceDownloader = new VoiceDownloader(this, source);
            voiceDownloader.start();
        }
    }


    @Override
    public void pause() {
        try {
            // Errors from the controller are caught and printed, so pause never throws to its
            // caller.
            togglePlayback(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void resume() {
        try {
            togglePlayback(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing until a controller exists and reports itself loaded, so pause or resume before
     * the first load has no effect.
     */
    private void togglePlayback(boolean isResume) {
        if (loopController != null && loopController.isLoaded()) {
            if (isResume) {
                loopController.resume();
            } else {
                loopController.pause();
            }
        }
    }

    /**
     * The new value is also applied to a live controller. If no controller exists yet, loadImage
     * picks up the value when it creates one.
     */
    public void setMaxLoop(int maxLoop) {
        this.maxLoop = maxLoop;
        if (loopController != null) {
            loopController.setMaxLoop(this.maxLoop);
        }
    }
}
