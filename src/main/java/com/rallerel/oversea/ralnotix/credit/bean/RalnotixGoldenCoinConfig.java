/*
 * Carries an entry icon's display status and its jump URL as plain public fields.
 */
package com.rallerel.oversea.ralnotix.credit.bean;

import com.rallerel.imgo.entity.JsonEntity;

public class RalnotixGoldenCoinConfig extends JsonEntity {
    private static final long serialVersionUID = -7091217171696897029L;

    // 入口icon显示状态
    public int showStatus;
    // 页面跳转
    public String jumpUrl;
}
