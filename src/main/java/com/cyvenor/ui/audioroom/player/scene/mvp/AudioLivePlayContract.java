/*
 * Contract for the live-play view that adds nothing to the audio scene view type.
 */
package com.cyvenor.ui.audioroom.player.scene.mvp;

import com.cyvenor.ui.audioroom.main.mvp.scene.AudioSceneView;

public interface AudioLivePlayContract extends AudioSceneView {
}
