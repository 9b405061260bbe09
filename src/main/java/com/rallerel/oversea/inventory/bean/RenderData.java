/*
 * Carries the state of one rendered block: its library data, exposure and cache flags, its
 * position, a load State, paging counters, optional combined child blocks and an arbitrary tag
 * object. Paging starts with curPageNumber 1 and nextPageNumber 2, so the next fetch after the
 * first page asks for page 2.
 */
package com.rallerel.oversea.inventory.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * 刷新数据源实体
 *
 */
public class RenderData implements Serializable, JsonInterface {
    private static final long serialVersionUID = -1641231889470393341L;
    /**
     * 片库数据源
     */
   public ChannelLibraryBean channelLibraryData;
    /**
     * 是否被曝光过
     */
    public boolean exposuredReported = false;

    public boolean isCache;

    public int position;

    public State state = State.IDLE;
    /**
     * 下一页页码
     */
    public int nextPageNumber = 2;
    /**
     * 当前获取数据的页码
     */
    public int curPageNumber = 1;
    public boolean isExtraLoaded;

    public int channelShowIndex = 0;

    public List<RenderData> mCombinationRenderDatas;

    public Object mTag;

    /**
     * A separate type from ChannelLibraryEntity.State despite having the same constants, so values
     * of one cannot be assigned to the other.
     */
    public static enum State implements JsonInterface{
        /**
         * 默认态
         */
        IDLE,
        /**
         * 加载中
         */
        LOADING,
        /**
         * 加载成功
         */
        SUCCEED,
        /**
         * 加载失败
         */
        FAILED
    }
}
