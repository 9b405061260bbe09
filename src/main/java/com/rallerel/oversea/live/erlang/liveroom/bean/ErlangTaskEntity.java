/*
 * Task entry with colour, icon, end time and several other fields, parsed as a list through
 * coverData.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

import json.JsonUtils;

import java.util.List;

/**
 * 任务列表
 */

public class ErlangTaskEntity implements JsonInterface {
    private static final long serialVersionUID = 8408126188755037838L;
    public String c;
    /**
     * 字体颜色
     */
    public String clor;
    /**
     * 结束任务时间
     */
    public long end;
    public String h5;
    public String i;
    /**
     * 图标
     */
    public String icon;
    /**
     * sct, sgt and tgt are longs, each with a string counterpart prefixed w below; nothing here
     * converts between them.
     */
    public long sct;
    public long sgt;
    public int shtp;
    public long tgt;
    public String tt;
    public String wsct;
    public String wsgt;
    public String wtgt;

    /**
     * Returns null for null or empty input and whenever JsonUtils.parseList throws, so null does
     * not separate a failed parse from no data.
     */
    public static List<ErlangTaskEntity> coverData(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            return JsonUtils.parseList(result, ErlangTaskEntity.class);
        } catch (Exception e) {
            return null;
        }
    }

}
