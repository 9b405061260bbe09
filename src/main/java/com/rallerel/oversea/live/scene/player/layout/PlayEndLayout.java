/*
 * Concrete layout that only supplies the live_play_end resource id, which the BaseLayout
 * constructor inflates. It keeps the inherited no-op refresh.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.content.Context;

import androidx.annotation.NonNull;

import resources.AppResources;

public class PlayEndLayout extends BaseLayout {
    public PlayEndLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutIds.live_play_end;
    }
}
