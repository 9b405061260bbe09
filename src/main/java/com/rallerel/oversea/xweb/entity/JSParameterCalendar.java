/*
 * Calendar-event parameters sent from web script. The start time and duration are long
 * milliseconds, and the reminder lead is int minutes.
 */
package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * js添加日历事件的参数
 */
public class JSParameterCalendar implements JsonInterface {
    public String title;                //日历的标题
    public String description;          //日历事件描述
    public long reminderTimeMS;    //日历事件开始的时间，毫秒数
    public long durationMS;        //日历事件持续的时长，毫秒数
    public int previousTimeMinutes; //提前几分钟提醒，分钟数
}
