package com.cyvenor.ui.ad;

import com.rallerel.player.core.PlayerEventHelper;

/**
 * Passes each player tick to the report listener as an "adsdk" tick. It ignores the clock, maximum
 * and buffer values, and nothing is reported without a listener.
 */
class AdLayer$4 implements PlayerEventHelper.PlayerTickListener {
    final AdLayer this$0;

    AdLayer$4(AdLayer adLayer) {
        this.this$0 = adLayer;
    }

    @Override
    public void onTick(int clock, int maxClock, int bufferPercent) {
        if (this.this$0.reportListener != null) {
            this.this$0.reportListener.onAdTick("adsdk");
        }
    }
}
