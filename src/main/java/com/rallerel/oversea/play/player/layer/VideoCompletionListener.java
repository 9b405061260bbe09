/*
 * Splits the player's completion callback into error completion and normal completion, then always
 * posts "video_completion" on the beacon.
 */
package com.rallerel.oversea.play.player.layer;

import com.cyvenor.mgfp.beacon.BeaconFactory;
import playdata.BeaconEvent;
import playercallback.PlayerCallbacks;

public class VideoCompletionListener implements PlayerCallbacks.OnCompletionListener {

    public final PlayerLayer layer;

    public VideoCompletionListener(PlayerLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onCompletion(int errorInfo, int detailErrorInfo) {
        // Any non-zero errorInfo marks the completion as an error, including codes not listed
        // below, which still take the normal path. For example, 12345 sets the flag but still
        // calls onVideoCompletion.
        layer.mIsErrorCompletion = errorInfo != 0;
        switch (errorInfo) {
            case 30011:
            case 30020:
            case 30030:
            case 30031:
            case 30032:
                layer.onVideoError(errorInfo, detailErrorInfo);
                break;
            default:
                layer.onVideoCompletion();
                break;
        }
        layer.mBeacon.post((BeaconEvent) BeaconFactory.create(BeaconEvent.class, "video_completion"));
    }
}
