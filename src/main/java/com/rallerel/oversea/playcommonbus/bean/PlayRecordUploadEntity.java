/*
 * Plain JsonInterface fields, all ints except the long updateTime; isEnd is stored as an int, not
 * a boolean.
 */
package com.rallerel.oversea.playcommonbus.bean;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 上传播放记录请求参数
 */
public final class PlayRecordUploadEntity implements JsonInterface {

    private static final long serialVersionUID = -7926667776116711776L;

    public int cid;
    public int pid;
    public int vid;
    /** 播放记录时间 */
    public int watchTime;
    public long updateTime;
    public int isEnd;
}
