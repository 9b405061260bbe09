/*
 * Runnable that lets a thread pool build a MainTabBean's state drawable off the main thread.
 */
package com.rallerel.oversea.main.common.tabConf;

public class StateDrawableTask implements Runnable {
    public final MainTabBean bean;

    public StateDrawableTask(MainTabBean bean) {
        this.bean = bean;
    }

    @Override
    public void run() {
        bean.finalGenerateStateDrawable();
    }
}
