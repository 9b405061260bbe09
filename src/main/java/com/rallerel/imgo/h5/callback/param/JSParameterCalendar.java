package com.rallerel.imgo.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 添加系统提醒 参数
 */
public class JSParameterCalendar implements JsonInterface {
    public String description; // description (备注)、 title (主题）
    public String title;
    public long reminderTimeMS; // 提醒时间(毫秒)
    public long durationMS; // 持续时间(毫秒)
    public int previousTimeMinutes;  // 提前提醒时间（分钟）

}
