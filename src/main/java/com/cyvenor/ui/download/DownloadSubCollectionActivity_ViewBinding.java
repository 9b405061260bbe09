/*
 * Binds the one root FrameLayout of DownloadSubCollectionActivity to its flRoot field and clears
 * that field again on unbind.
 */
package com.cyvenor.ui.download;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;

public class DownloadSubCollectionActivity_ViewBinding implements Unbinder {
    private DownloadSubCollectionActivity target;

    @UiThread
    public DownloadSubCollectionActivity_ViewBinding(DownloadSubCollectionActivity target) {
        // With no source view given, the activity's window decor view is searched, so the layout
        // must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadSubCollectionActivity_ViewBinding(DownloadSubCollectionActivity target, View source) {
        this.target = target;

        // This throws if flRoot is missing from source or is not a FrameLayout.
        target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field 'flRoot'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadSubCollectionActivity target = this.target;
        // A second unbind throws because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flRoot = null;
    }
}
