package com.cyvenor.data.aphone.core.bean;

/**
 * A stored log-upload task: the task, the log file name (logs), where to upload it, whether it
 * needs a network (netStatus) or is a local log, and its state.
 */
public class TraceTaskBean2 {

    public String taskId;
    public String logs;
    public String reportUrl;
    public int netStatus;
    public int localLog;
    public int status;
    public String createTime;
}
