/*
 * Wraps a ClingManager so running this Runnable calls startBindService on whichever thread
 * executes it.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

public class BindServiceRunnable implements Runnable {
    public final ClingManager manager;

    public BindServiceRunnable(ClingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.startBindService();
    }
}
