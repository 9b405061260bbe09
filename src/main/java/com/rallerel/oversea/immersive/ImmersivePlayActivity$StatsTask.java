/*
 * Runnable that subscribes via callSubscribeMqttFor with the key "v_immerse" and the activity's
 * current vid, which is read when the task runs rather than when it is constructed.
 */
package com.rallerel.oversea.immersive;

public class ImmersivePlayActivity$StatsTask implements Runnable {

    public final ImmersivePlayActivity activity;

    public ImmersivePlayActivity$StatsTask(ImmersivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ImmersivePlayActivity.callSubscribeMqttFor(activity,"v_immerse", ImmersivePlayActivity.getCurrentVid(activity));
    }
}
