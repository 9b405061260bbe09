/*
 * Stand-in for "b_2", an obfuscated API-level helper class that the build tools placed in
 * com.google.android.gms.ads.internal.overlay, under which some of the tree's code was compiled:
 * it sets a window's display-cutout mode (API 28) outside the calling class.
 */
package com.google.android.gms.ads.internal.overlay;

import android.view.WindowManager;

import androidx.annotation.RequiresApi;

/** Sets how a window is laid out around a display cutout. */
@RequiresApi(28)
public final class b_2 {

    private b_2() {
    }

    public static void a(WindowManager.LayoutParams params, int layoutInDisplayCutoutMode) {
        params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
