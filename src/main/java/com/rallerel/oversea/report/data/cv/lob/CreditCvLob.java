/*
 * Reports a credit event as two int keys, tasktype and scrtype, each converted with String.valueOf
 * and always present.
 */
package com.rallerel.oversea.report.data.cv.lob;

import androidx.annotation.NonNull;

import java.util.Map;

public class CreditCvLob extends BaseCvLob{
    private static final long serialVersionUID = 39509826962812442L;

    /**
     * 任务类型(0积分方式 1分享积分方式)
     */
    public int tasktype;

    /**
     * 积分方式(1用户流转方式 2任务接口调用方式)
     */
    public int scrtype;

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        // Left unset, tasktype reports 0, which its comment lists as a real value, the points
        // method.
        lobMap.put("tasktype", String.valueOf(tasktype));
        lobMap.put("scrtype", String.valueOf(scrtype));
    }
}
