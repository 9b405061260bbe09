/*
 * Minimal contract for a player overlay: a root view that may be null, plus a refresh hook.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.view.View;

import androidx.annotation.Nullable;

public interface PlayerLayoutContract {
    @Nullable
    View getView();
    void refresh();
}
