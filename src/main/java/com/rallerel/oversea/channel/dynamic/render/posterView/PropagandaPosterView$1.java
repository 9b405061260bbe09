/*
 * Handles the result of loading the logo image: on success the bitmap goes into the poster view's
 * logo image, and on failure nothing changes.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.graphics.Bitmap;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import imageload.ImageLoadCallback;

class PropagandaPosterView$1 implements ImageLoadCallback {
    public final PropagandaPosterView view;

    public PropagandaPosterView$1(PropagandaPosterView view) {
        this.view = view;
    }

    @Override
    @WithTryCatchRuntime
    public void onSuccess(Bitmap bitmap) {
        PropagandaPosterView.getLogoImage(view).setImageBitmap(bitmap);
        // Runs after the bitmap is set, and passes the same bitmap on to the view's logo layout
        // setup.
        PropagandaPosterView.invokeSetLogoParams(view, bitmap);
    }

    @Override
    public void onError() {
    }
}
