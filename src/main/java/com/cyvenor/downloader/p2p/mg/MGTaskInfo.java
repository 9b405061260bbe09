/*
 * Holds one task's download and playback figures as public mutable fields with no checks, and
 * renders them all as a single line through toString.
 */
package com.cyvenor.downloader.p2p.mg;

public class MGTaskInfo {
    public int taskID;
    public int taskType;
    public String keyID;
    public int httpSpeed;
    public int vipSpeed;
    public long cdnDownloadBytes;
    public int totalTsNum;
    public int playableTsNum;
    public int playableTime;
    public long fileSize;
    public long downloadSize;
    public int checkMD5Success;
    public int trialTime;
    public String cdnIP;

    public MGTaskInfo() {
        // Only cdnIP gets a non-null default; keyID stays null until set, and every numeric field
        // starts at zero.
        this.cdnIP = "";
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the text "null" rather than throwing.
        return "MGTaskInfo{taskID=" + this.taskID + ", taskType=" + this.taskType + ", keyID='" + this.keyID + ", httpSpeed=" + this.httpSpeed + ", vipSpeed=" + this.vipSpeed + ", cdnDownloadBytes=" + this.cdnDownloadBytes + ", totalTsNum=" + this.totalTsNum + ", playableTsNum=" + this.playableTsNum + ", playableTime=" + this.playableTime + ", fileSize=" + this.fileSize + ", downloadSize=" + this.downloadSize + ", checkMD5Success=" + this.checkMD5Success + ", trialTime=" + this.trialTime + ", cdnIP=" + this.cdnIP + '}';
    }
}
