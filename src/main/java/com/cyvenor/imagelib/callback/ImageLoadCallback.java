package com.cyvenor.imagelib.callback;

import app.image.callback.BaseCallback;

/**
 * The success and failure signals of one image load; another name for {@link BaseCallback}, so
 * either can be given to {@code ImageLoader}.
 */
public interface ImageLoadCallback extends BaseCallback {
}
