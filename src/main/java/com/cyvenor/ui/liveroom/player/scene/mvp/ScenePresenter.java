/*
 * Presenter for the live play scene that forwards two lookups to SceneLiveUtils. One picks the
 * source item for a definition; the other picks a star from a star list. It keeps no state beyond
 * what BasePresenter holds for the scene.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.mvp.BasePresenter;
import com.rallerel.oversea.live.scene.bean.LiveItemSourceEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.cyvenor.ui.liveroom.utils.SceneLiveUtils;

class ScenePresenter extends BasePresenter<LivePlayScene> {
    ScenePresenter(@NonNull LivePlayScene scene) {
        super(scene);
    }

    @Nullable
    LiveItemSourceEntity findLiveItemSource(@Nullable LiveSourceEntity liveSource, @Nullable String definition) {
        return SceneLiveUtils.getAdapterLiveSource(liveSource, definition);
    }

    @Nullable
    StarListEntity.StarEntity findActStar(StarListEntity starList) {
        return SceneLiveUtils.getActStar(starList);
    }
}
