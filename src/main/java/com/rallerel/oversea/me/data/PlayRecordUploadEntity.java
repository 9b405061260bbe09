/*
 * Final JSON payload describing one play record to upload: cid, pid and vid ids, a timestamp,
 * watch time and a completion flag.
 */
package com.rallerel.oversea.me.data;

import com.mg.mgdc.interfaces.JsonInterface;

public final class PlayRecordUploadEntity implements JsonInterface {

    private static final long serialVersionUID = -7926667776116711776L;

    /**cid*/
    public int cid;

    /**pid*/
    public int pid;

    /**vid*/
    public int vid;

    /** 时间戳*/
    public long updateTime;

    /** 观看时间*/
    public int watchTime;

    /** 是否观看完成 1:完成；0:未完成*/
    public int isEnd;
    
}
