/*
 * Wraps the reply to a follow-status query: the shared JSON envelope plus a data object that holds
 * a status entry per artist.
 */
package com.cyvenor.ui.live.follow.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 拉取关注状态的数据结构
 */
public final class LiveFollowStatusWrapperEntity extends JsonEntity implements JsonInterface {
    private static final long serialVersionUID = -488305061817270269L;

    public DataEntity data;

    /**
     * This nesting is what puts the status list inside data.
     */
    public static final class DataEntity implements JsonInterface {
        private static final long serialVersionUID = -185099319463168328L;
        public List<LiveFollowStatusEntity> artistList;
    }

}
