/*
 * Logs the result of the blurred background load under the tag loadBlurImage, for both success and
 * error.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import app.util7.Logger2;
import app.image.callback.BaseCallback;

public class BlurImageLoadListener implements BaseCallback {

    public final AudioLyricsLayer layer;

    public BlurImageLoadListener( AudioLyricsLayer audioLyricsLayer ) {
        this.layer = audioLyricsLayer;
    }

    @Override
    public void onError() {

        Logger2.error("loadBlurImage", "onError");
    }


    @Override
    public void onSuccess() {
        Logger2.error("loadBlurImage", "onSuccess");

    }
}
