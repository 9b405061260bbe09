/*
 * Pairs one pooled video view with whether obtain has handed it out.
 */
package com.cyvenor.noah.compc_play.ui.videoview;

/**
 * @description: 视频播放器复用池Entry
 */
public  class PoolEntry {
    ComcPlayVideoView view = null;
    boolean inUse = false;
}
