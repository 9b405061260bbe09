/*
 * Shows an image creative, keyed by the ad id, in a corner layer. hideAd makes the layer visible
 * and loads the image from the resource cache when the file is there. Otherwise it starts a
 * VoiceDownloader with this object as the callback, and onDownloadSucceeded repeats the cache
 * lookup. Loading goes through the image loader into one ImageViewTarget, which pause and resume
 * use to control an animating image; a load error reports code 301005 and detaches, while success
 * reports impressions.
 */
package com.renvivel.media;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cache.ResourceCache;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.model.AdDetail;
import com.teltenix.model.VASTFloatAd;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import ad.view.DownloadCallback;
import ad.view.VoiceDownloader;

import app.image.callback.BaseCallback;
import app.media.FloatAdView;
import app.resource.ResourceIds;
import app.util6.ViewUtils3;

import target.ImageViewTarget;

import java.io.File;

public class AtmosphereImagePlayer extends BaseAtmospherePlayer implements FloatAdView, DownloadCallback {

    public ImageView imageView;

    /**
     * The ad id, used both as the cache key and as the download source; when it is null or empty,
     * nothing loads.
     */
    public String imageUrl;

    /**
     * Created on the first load and reused after that, so the animation controls act on the most
     * recent image.
     */
    public ImageViewTarget imageTarget;

    public AtmosphereImagePlayer(@NonNull Context context, VASTFloatAd floatData, AdDetail data) {
        super(context, floatData, data);
        if (null != data) {
            imageUrl = data.getAdId();
        }
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(ResourceIds.Layout2.mgmi_corner_atmosphere_image_layer, this);
        imageView  =  (ImageView) findViewById(ResourceIds.Id.image_corner_content);
    }

    /**
     * Reloads from the cache once the download completes; a missing path or file is ignored
     * without reporting.
     */
    @Override
    public void onDownloadSucceeded() {
        if (!TextUtils.isEmpty(imageUrl) && null != imageView) {
            String cacheFile = ResourceCache.getInstance().getCachedPath(imageUrl);
            if (TextUtils.isEmpty(cacheFile)) {
                return;
            }
            File file = new File(cacheFile);
            if (file.exists()) {
                loadImage(imageUrl, imageView, file);
            }
        }
    }

    /**
     * Reports code 301007 with the image URL; the layer is not detached here.
     */
    @Override
    public void onDownloadFailed() {
        if (!TextUtils.isEmpty(imageUrl)) {
            reportError(imageUrl, 301007);
        }
    }

    /**
     * The target always wraps the imageView field, even when a different view is passed in.
     */
    public void loadImage(final String url, ImageView imageView, File resUri) {
        if (null == imageTarget) {
            imageTarget = new ImageViewTarget(this.imageView);
        }
        ImageLoader.load(imageView, resUri,
                ImageRequestOptions.toBuilder(ImageLoader.defaultOptions).target(imageTarget).build(),
                new BaseCallback() {
                    @Override
                    public void onError() {
                        final int errorId = 301005;
                        reportError(url, errorId);
                        detach();
                    }

                    @Override
                    public void onSuccess() {
                        reportImpressions();
                    }
                });
    }

    /**
     * Acts only on a target that is animating: true resumes it and false pauses it. pause() passes
     * false and resume() passes true.
     */
    public final void setAnimationPaused(boolean pause) {
        if (null != imageTarget && imageTarget.isAnimating()) {
            if (pause) {
                imageTarget.resume();
            } else {
                imageTarget.pause();
            }
        }
    }

    public final void stopAnimation() {
        if (null != imageTarget && imageTarget.isAnimating()) {
            imageTarget.stop();
        }
    }

    /**
     * A cached file loads at once and returns. Otherwise a download begins and ends in
     * onDownloadSucceeded or onDownloadFailed.
     */
    @Override
    public void hideAd() {
        super.hideAd();
        ViewUtils3.setVisibilitySafe(this, View.VISIBLE);
        SourceKitLogger.v("devlog_attachAtmosphere","AtmosphereImagePlayer.startPlay");
        if (null != imageView && !TextUtils.isEmpty(imageUrl)) {
            String cacheFile = ResourceCache.getInstance().getCachedPath(imageUrl);
            if (!TextUtils.isEmpty(cacheFile)) {
                File file = new File(cacheFile);
                if (file.exists()) {
                    loadImage(imageUrl, imageView, file);
                    return;
                }
            }
            VoiceDownloader downloader = new VoiceDownloader(this, imageUrl);
            downloader.start();
        }
    }

    @Override
    public void pause() {
        try{
            // Animation errors are printed and ignored, so the base pause still hides the layer;
            // resume handles them the same way.
            setAnimationPaused(false);
        }catch(Exception e){
            e.printStackTrace();
        }
        super.pause();
    }

    @Override
    public void resume() {
        try {
            setAnimationPaused(true);
        }catch(Exception e){
            e.printStackTrace();
        }
        super.resume();
    }
}
