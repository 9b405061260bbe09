/*
 * Reports a corner-mark event with four keys, all always present: aid, lt and p are ints turned
 * into strings, and bz is passed as is.
 */
package com.rallerel.oversea.report.data.cv.lob;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * 角标 CvLob
 */
public class CornerMarkCvLob extends BaseCvLob {
    private static final long serialVersionUID = 5201079481484533740L;

    /**
     * 角标id
     */
    public int aid;

    /**
     * 展示时长
     */
    public int lt;

    /**
     * 位置 0 左上 1 左下 2 右上 3 右下
     */
    public int p;

    /**
     * 业务参数
     */
    public String bz;

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        lobMap.put("aid", String.valueOf(aid));
        lobMap.put("lt", String.valueOf(lt));
        // An unset p is sent as 0, which the field comment reads as top left.
        lobMap.put("p", String.valueOf(p));
        lobMap.put("bz", bz);
    }
}
