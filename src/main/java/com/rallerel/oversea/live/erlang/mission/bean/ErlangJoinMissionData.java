/*
 * JSON-mapped holder for a single list of strings.
 */
package com.rallerel.oversea.live.erlang.mission.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class ErlangJoinMissionData implements JsonInterface {
    public List<String> list;
}
