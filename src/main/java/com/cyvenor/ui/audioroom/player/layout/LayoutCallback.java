/*
 * Lets a layout ask its host to dismiss it and supplies an anchor view that may be null.
 */
package com.cyvenor.ui.audioroom.player.layout;

import android.view.View;

import androidx.annotation.Nullable;

public interface LayoutCallback {
    void dismiss();

    @Nullable
    View getAnchorView();
}
