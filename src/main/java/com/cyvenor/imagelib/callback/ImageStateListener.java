package com.cyvenor.imagelib.callback;

import app.image.callback.BaseCallback;

/**
 * The success and failure signals of one image load, under the name the avatar and picture views
 * use; another name for {@link BaseCallback}, as {@link ImageLoadCallback} is.
 */
public interface ImageStateListener extends BaseCallback {
}
