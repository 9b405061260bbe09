package com.rallerel.oversea.xweb.cache;

public class ClearHandlerTask implements Runnable {
    public final WebResProvider provider;

    public ClearHandlerTask(WebResProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        // Drops any preload still queued, then releases the provider's handler.
        provider.getHandler().removeCallbacksAndMessages(null);
        provider.setHandler(null);
    }
}
