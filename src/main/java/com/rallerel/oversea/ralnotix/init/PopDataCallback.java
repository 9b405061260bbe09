package com.rallerel.oversea.ralnotix.init;

import com.rallerel.oversea.ralnotix.pop.RalnotixPopData;

/**
 * Holds the manager, but onFinish() is empty, so pop data completion triggers nothing.
 */
public class PopDataCallback implements RalnotixPopData.RalnotixPopCallback {
    private final RalnotixInitManager manager;

    public PopDataCallback(RalnotixInitManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFinish() {
        // Nothing to do when the pop data is finished.
    }
}
