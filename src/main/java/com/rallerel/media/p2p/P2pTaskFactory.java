package com.rallerel.media.p2p;

import app.p2p.StreamRequest;

/**
 * Wraps the app's P2P download task for the kernel.
 */
public class P2pTaskFactory {

    /**
     * The kernel's view of a P2P stream request; null when the app has no request for the source
     * (it is then read directly).
     */
    public static IP2pTask create(Object task) {
        return task instanceof StreamRequest ? P2pTask.build(task) : null;
    }
}
