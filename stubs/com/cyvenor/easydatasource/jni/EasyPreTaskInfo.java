/*
 * Stand-in for com.cyvenor.easydatasource.jni.EasyPreTaskInfo, a preheat (pre-download) task of
 * the native P2P data-source library (not served by any registry).
 */
package com.cyvenor.easydatasource.jni;

/** A task the library downloads ahead of playback. */
public class EasyPreTaskInfo {
    public String taskHash;
    public int taskPolicy;
    public int taskPriority;
    public long taskCreateTime;
}
