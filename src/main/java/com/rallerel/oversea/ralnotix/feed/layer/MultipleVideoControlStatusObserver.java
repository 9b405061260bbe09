/*
 * Applies play status events to a MultipleVideoControlLayer. It updates the stored status and the
 * play icon only when the layer's position matches the host's selected index, so unselected cards
 * keep their display.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import androidx.annotation.Nullable;

import com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.moonbox.Observer2;

class MultipleVideoControlStatusObserver implements Observer2<Integer> {

    public final MultipleVideoControlLayer layer;

    public MultipleVideoControlStatusObserver(MultipleVideoControlLayer layer) {
        this.layer = layer;
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(@Nullable Integer playStatus) {
        if (playStatus == null) {
            return;
        }
        //多实例：多个卡片数据，未选中的卡片不更新显示
        FeedPlaybackHost fragment = layer.feedFragment;
        // With no stored index the default 0 is used, so only position 0 updates; with no
        // fragment, every event is applied.
        if (fragment != null && fragment.getPlaylistData().getInt("current_selected_index", 0) != MultipleVideoControlLayer.getPosition(layer)) {
            return;
        }
        MultipleVideoControlLayer.setPlayStatus(layer, playStatus);
        if (MultipleVideoControlLayer.getControlView(layer) != null) {
            MultipleVideoControlLayer.getControlView(layer).updatePlayIcon(playStatus);
        }
    }

}
