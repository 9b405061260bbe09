/*
 * Read-only view of a p2p task: its underlying stream request, its state to compare with the
 * status constants, and its start hash.
 */
package com.rallerel.media.p2p;

import app.p2p.StreamRequest;

/**
 * p2p任务
 */
public interface IP2pTask {

    // 状态
    public static final int STATUS_RUNNING = 0;
    public static final int STATUS_PAUSE = 1;
    public static final int STATUS_NONE = -1;

    /**
     * 获取p2p任务实体
     */
    public StreamRequest getImgoTask();

    /**
     * 获取当前任务状态
     */
    public int getStatus();

    /**
     * 此任务对应的strHash
     * 
     * @return
     */
    public String getStrHash();

}
