/*
 * Holds a diff of event definitions and reporting rules, plus the version number they belong to,
 * read from JSON under the Gson field names event_diff_data, rules_diff_data and new_json_version.
 * The accessors only read or replace the fields, with no copying or checks.
 */
package com.rallerel.oversea.report.mgdc.vo;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.parser.event.MGDCEvent;
import com.mg.mgdc.parser.rule.MGDCRule;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 下发埋点上报数据 Bean
 */
public class DiffData implements JsonInterface {

    /**
     * 事件差异列表
     */
    @SerializedName("event_diff_data")
    private List<MGDCEvent> eventDiff;
    /**
     * 事件上报规则
     */
    @SerializedName("rules_diff_data")
    private List<MGDCRule> ruleDiff;

    /**
     * 版本号
     */
    @SerializedName("new_json_version")
    private int version;

    public List<MGDCEvent> getEventDiff() {
        return eventDiff;
    }

    public void setEventDiff(List<MGDCEvent> eventDiff) {
        this.eventDiff = eventDiff;
    }

    public List<MGDCRule> getRuleDiff() {
        return ruleDiff;
    }

    public void setRuleDiff(List<MGDCRule> ruleDiff) {
        this.ruleDiff = ruleDiff;
    }

    /**
     * This is 0 when the JSON has no new_json_version, and the two lists likewise stay null when
     * their keys are absent.
     */
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
