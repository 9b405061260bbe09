/*
 * Stand-in for com.cyvenor.easydatasource.jni.EasyTaskInfo, the task record the native P2P
 * data-source library fills in queryTaskInfo (the library is not served by any registry).
 */
package com.cyvenor.easydatasource.jni;

/** One P2P task as the library reports it. */
public class EasyTaskInfo {
    public String taskHash;
    public int taskState;
    public int taskType;
    public String cdnIP;
}
