/*
 * Holds the windmill ad's view and close button, both non-null, and lets views be added or removed
 * and the whole shown or hidden.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.ad.windmill;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface WindmillAdViewHolder {

    @NotNull
    View getAdView();

    @NotNull
    View getCloseButton();

    void removeView(@NotNull View removedView);

    void addView(@NotNull View addedView);

    void hide();

    void show();
}
