/*
 * Presenter for the live-play scene that holds no state of its own. It hands source adaptation and
 * active-star lookup to AudioSceneLiveUtils and returns whatever that yields, which may be null.
 */
package com.cyvenor.ui.audioroom.player.scene.mvp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.ui.audioroom.utils.AudioSceneLiveUtils;
import com.rallerel.oversea.live.scene.bean.LiveItemSourceEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;

class AudioSceneLivePresenter extends BasePresenter<AudioLivePlayContract> {

    AudioSceneLivePresenter(@NonNull AudioLivePlayContract view) {
        super(view);
    }

    @Nullable
    LiveItemSourceEntity adaptLiveSource(@Nullable LiveSourceEntity source) {
        return AudioSceneLiveUtils.getAdapterLiveSource(source);
    }

    @Nullable
    StarListEntity.StarEntity findActStar(StarListEntity list) {
        return AudioSceneLiveUtils.getActStar(list);
    }
}
