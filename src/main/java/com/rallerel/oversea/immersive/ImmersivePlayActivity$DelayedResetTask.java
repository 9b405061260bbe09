/*
 * Runnable that, each time it runs, sets the activity's hover title alpha to 0 through a static
 * helper.
 */
package com.rallerel.oversea.immersive;

public class ImmersivePlayActivity$DelayedResetTask implements Runnable {

    public final ImmersivePlayActivity activity;

    public ImmersivePlayActivity$DelayedResetTask(ImmersivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ImmersivePlayActivity.callSetHoverTitleAlpha(activity,0);
    }
}
