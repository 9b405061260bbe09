/*
 * Serializable description of one tracked event: its names, id, scene, sub-page and the ids of the
 * filter rules it uses.
 */
package com.mg.mgdc.parser.event;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class MGDCEventItem implements JsonInterface {
    /**
     * 事件名字
     */
    public String name;
    /**
     * 事件编码
     */
    public String eventName;
    /**
     * 事件id
     */
    public String eventId;
    /**
     * 描述
     */
    public String desc;
    /**
     * 场景名
     */
    public String scene_name;
    /**
     * 子场景名
     */
    public String subpage_name;
    /**
     * 过滤器id列表
     */
    public List<String> rules;

    /**
     * Only eventName, eventId and a non-empty rules list are required; name, desc, scene_name and
     * subpage_name may be empty.
     */
    public boolean checkValid() {
        return (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(eventId) && null != rules
                && !rules.isEmpty());
    }

    /**
     * Copies every field from item; a null item throws NullPointerException.
     */
    public void clone(MGDCEventItem item) {
        this.name = item.name;
        this.eventName = item.eventName;
        this.eventId = item.eventId;
        this.desc = item.desc;
        this.scene_name = item.scene_name;
        this.subpage_name = item.subpage_name;
        // The list is assigned by reference, so both items share one rules list and a change made
        // through either shows in both.
        this.rules = item.rules;
    }
}
