package com.rallerel.oversea.offline.downloader;

import app.data2.DownloadTaskInfo;
import task.DownloadTask;

import java.io.Serializable;

/**
 * 下载单任务模型
 *
 */

public class DownloadModel implements Serializable {

    private static final long serialVersionUID = -4603282463402559531L;
    /**
     * -1 means no task. hasDownloadTask and hasOfflinePlayTask both need a positive id.
     */
    private int taskID = -1;
    private int taskType;
    private DownloadTaskInfo downloadInfo;

    public DownloadModel(DownloadTaskInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadTask getDownloadDBInfo() {
        return convertToDownloadDBInfo(this.downloadInfo);
    }

    /**
     * Fields a to k copy by the same name. From there, DownloadTask letters are one step ahead of
     * DownloadTaskInfo (l to m, through B to C), and DownloadTask.l takes R. convertToDownloadInfo
     * and updateDownloadInfo use the reverse mapping, so any change must be made in all three.
     */
    public static DownloadTask convertToDownloadDBInfo(DownloadTaskInfo source) {
        if (source == null) {
            return null;
        }
        DownloadTask result = new DownloadTask();
        result.a = source.a;
        result.b = source.b;
        result.c = source.c;
        result.d = source.d;
        result.e = source.e;
        result.f = source.f;
        result.g = source.g;
        result.h = source.h;
        result.i = source.i;
        result.j = source.j;
        result.k = source.k;
        result.m = source.l;
        result.n = source.m;
        result.o = source.n;
        result.p = source.o;
        result.q = source.p;
        result.r = source.q;
        result.s = source.r;
        result.t = source.s;
        result.u = source.t;
        result.v = source.u;
        result.w = source.v;
        result.x = source.w;
        result.y = source.x;
        result.z = source.y;
        result.A = source.z;
        result.B = source.A;
        result.C = source.B;
        // A null H becomes an empty string, so E is never null.
        result.E = source.H != null ? source.H : "";
        result.F = 1;
        result.D = source.K;
        result.H = source.L;
        result.l = source.R;
        result.L = true;
        // A null P is stored as -1.
        result.M = source.P == null ? -1 : source.P.intValue();
        return result;
    }

    public static DownloadTaskInfo convertToDownloadInfo(DownloadTask source) {
        if (source == null) {
            return null;
        }
        DownloadTaskInfo result = new DownloadTaskInfo();
        result.a = source.a;
        result.b = source.b;
        result.c = source.c;
        result.d = source.d;
        result.e = source.e;
        result.f = source.f;
        result.g = source.g;
        result.h = source.h;
        result.i = source.i;
        result.j = source.j;
        result.k = source.k;
        result.l = source.m;
        result.m = source.n;
        result.n = source.o;
        result.o = source.p;
        result.p = source.q;
        result.q = source.r;
        result.r = source.s;
        result.s = source.t;
        result.t = source.u;
        result.u = source.v;
        result.v = source.w;
        result.w = source.x;
        result.x = source.y;
        result.y = source.z;
        result.z = source.A;
        result.A = source.B;
        result.B = source.C;
        // E is never copied as null, and G and O are always set to 1 whatever the source holds.
        result.H = source.E != null ? source.E : "";
        result.G = 1;
        result.K = source.D;
        result.L = source.H;
        result.R = source.l;
        result.O = 1;
        result.P = source.M;
        return result;
    }

    public void updateDownloadInfo(DownloadTask source) {
        if (source == null) {
            return;
        }
        // Without existing info a new object is built. Otherwise the fields are overwritten in
        // place, so every holder of the same object sees the update.
        if (this.downloadInfo == null) {
            this.downloadInfo = convertToDownloadInfo(source);
        } else {
            this.downloadInfo.a = source.a;
            this.downloadInfo.b = source.b;
            this.downloadInfo.c = source.c;
            this.downloadInfo.d = source.d;
            this.downloadInfo.e = source.e;
            this.downloadInfo.f = source.f;
            this.downloadInfo.g = source.g;
            this.downloadInfo.h = source.h;
            this.downloadInfo.i = source.i;
            this.downloadInfo.j = source.j;
            this.downloadInfo.k = source.k;
            this.downloadInfo.l = source.m;
            this.downloadInfo.m = source.n;
            this.downloadInfo.n = source.o;
            this.downloadInfo.o = source.p;
            this.downloadInfo.p = source.q;
            this.downloadInfo.q = source.r;
            this.downloadInfo.r = source.s;
            this.downloadInfo.s = source.t;
            this.downloadInfo.t = source.u;
            this.downloadInfo.u = source.v;
            this.downloadInfo.v = source.w;
            this.downloadInfo.w = source.x;
            this.downloadInfo.x = source.y;
            this.downloadInfo.y = source.z;
            this.downloadInfo.z = source.A;
            this.downloadInfo.A = source.B;
            this.downloadInfo.B = source.C;
            this.downloadInfo.H = source.E != null ? source.E : "";
            this.downloadInfo.G = 1;
            this.downloadInfo.K = source.D;
            this.downloadInfo.L = source.H;
            this.downloadInfo.R = source.l;
            this.downloadInfo.O = 1;
            this.downloadInfo.P = source.M;
        }
    }

    public boolean isDownloading() {
        if (this.downloadInfo == null) {
            return false;
        }
        Integer status = this.downloadInfo.getStatus();
        // A null status counts as 0, which never equals 1 here or 4 below.
        return (status == null ? 0 : status.intValue()) == 1;
    }

    public boolean isDownloadComplete() {
        if (this.downloadInfo == null) {
            return false;
        }
        Integer status = this.downloadInfo.getStatus();
        return (status == null ? 0 : status.intValue()) == 4;
    }

    public int getTaskID() {
        return this.taskID;
    }

    public void setTaskID(int taskID) {
        this.taskID = taskID;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public DownloadTaskInfo getDownloadInfo() {
        return this.downloadInfo;
    }

    public void setDownloadInfo(DownloadTaskInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    /**
     * taskType -1 matches neither 10 nor 11, so both task checks return false.
     */
    public void resetTask() {
        this.taskID = -1;
        this.taskType = -1;
    }

    public boolean hasDownloadTask() {
        return this.taskID > 0 && this.taskType == 10;
    }

    public boolean hasOfflinePlayTask() {
        return this.taskID > 0 && this.taskType == 11;
    }
}
