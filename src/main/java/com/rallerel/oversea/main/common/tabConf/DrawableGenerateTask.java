/*
 * Wraps a MainTabBean so its final state-drawable generation can be passed on and run as a
 * Runnable.
 */
package com.rallerel.oversea.main.common.tabConf;

public class DrawableGenerateTask implements Runnable {

    @SuppressWarnings("all")
    public final MainTabBean bean;

    public DrawableGenerateTask(MainTabBean bean) {
        this.bean = bean;
    }

    @Override
    public void run() {
        // Generation happens only when run() is called, not when the task is constructed.
        bean.finalGenerateStateDrawable();
    }
}
