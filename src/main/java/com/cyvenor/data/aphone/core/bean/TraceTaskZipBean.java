package com.cyvenor.data.aphone.core.bean;

/**
 * A stored zipped log file of an upload task: its place (idx) among the task's sum files, how
 * often its upload was tried, and the paths of the log and of the zip.
 */
public class TraceTaskZipBean extends TraceTaskBean2 {

    public int upCount;
    public int idx;
    public int sum;
    public String logPath;
    public String zipPath;
}
