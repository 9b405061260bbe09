/*
 * JSON-mapped event that carries an action and the task it concerns; ACTION_JOIN is the only
 * action value named here.
 */
package com.rallerel.oversea.live.erlang.mission.bean;

import com.mg.mgdc.interfaces.JsonInterface;

public class ErlangMissionJsEventData implements JsonInterface {
    public static final String ACTION_JOIN = "join";  // 参与活动

    public String action;           // 行为类型
    public String taskId;           // 任务id
    public String taskType;         // 任务类型
}
