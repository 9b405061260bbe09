package com.renvivel.viewgroup.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The banner of the pause ad: turning can be paused with the player and resumed where it was,
 * the turning delay can change while it turns, and the dots give way while the banner is small.
 */
public class PauseConvenientBanner<T> extends ConvenientBanner<T> {

    /**
     * Whether turning was on when pauseTurning stopped it.
     */
    public boolean pausedWhileTurning;

    public PauseConvenientBanner(Context context) {
        super(context);
    }

    public PauseConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void pauseTurning() {
        if (turning) {
            pausedWhileTurning = true;
            stopTurning();
        }
    }

    public void resumeTurning() {
        if (pausedWhileTurning) {
            pausedWhileTurning = false;
            startTurning();
        }
    }

    /**
     * The next turns wait this many ms; a running turn restarts with it.
     */
    public void setAutoTurnDelay(long delayMillis) {
        autoTurningTime = delayMillis;
        if (turning) {
            startTurning();
        }
    }

    /**
     * A small banner shows no dots; back at full size they show again if they are on.
     */
    public void setInSmallSize(boolean small) {
        indicatorLayout.setVisibility(!small && indicatorVisible ? VISIBLE : GONE);
    }
}
