/*
 * Adapts a StreamRequest to IP2pTask, taking the status from the request's state and the hash from
 * its tag; a null request gives STATUS_NONE and a null hash.
 */
package com.rallerel.media.p2p;

import app.p2p.StreamRequest;

class P2pTask implements IP2pTask {

    private StreamRequest task;

    public P2pTask(StreamRequest task) {
        this.task = task;
    }

    @Override
    public StreamRequest getImgoTask() {
        return task;
    }

    /**
     * Casts its argument, so anything other than a StreamRequest throws ClassCastException, while
     * null is accepted and wrapped.
     */
    public static P2pTask build(Object task) {
        return new P2pTask((StreamRequest) task);
    }

    @Override
    public int getStatus() {
        if (task != null) {
            return task.getState();
        }
        return IP2pTask.STATUS_NONE;
    }

    @Override
    public String getStrHash() {
        if (task != null) {
            return task.getTag();
        }
        return null;
    }

}
