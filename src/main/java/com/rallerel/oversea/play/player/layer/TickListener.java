/*
 * On each player tick, fills the layer's shared mPlayTickEntity and publishes it in mMoonBox under
 * "KEY_PLAY_TICK". Reporting, the layer's tick hook and the buffering total run only when a player
 * view exists.
 */
package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.play.report.VodReportManager;
import playercallback.PlayerCallbacks;

public class TickListener implements PlayerCallbacks.OnTickListener {
    public final PlayerLayer layer;

    public TickListener(PlayerLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onTick(int current, int total, int minuteTotal) {
        layer.mPlayTickEntity.minuteTotal = minuteTotal;
        if (layer.mVodPlayerView != null) {
            VodReportManager.getInstance().onPlayTick(current, total, minuteTotal);
            layer.onVideoTick();
            layer.mPlayTickEntity.totalBuffering = layer.mVodPlayerView.getTotalBuffering();
        }

        // Current and total are stored even without a view, so subscribers still get positions; in
        // that case totalBuffering keeps its previous value.
        layer.mPlayTickEntity.current = current;
        layer.mPlayTickEntity.total = total;

        layer.mMoonBox.put("KEY_PLAY_TICK", layer.mPlayTickEntity);

    }
}
