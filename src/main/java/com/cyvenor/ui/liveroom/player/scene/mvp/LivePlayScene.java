/*
 * Marker view contract for the live play scene, adding nothing to SceneLiveRoomView.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import com.cyvenor.ui.liveroom.main.mvp.scene.SceneLiveRoomView;

public interface LivePlayScene extends SceneLiveRoomView {
}
