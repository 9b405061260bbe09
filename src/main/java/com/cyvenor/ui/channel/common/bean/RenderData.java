/*
 * One row of the channel list: the module data from the index response plus optional per-type
 * payloads (upgc, star, rank, guess, short video feed, library, fan group) that extra requests
 * fill in later. ModuleSpec.getDisplayHeight reads these payloads and the load state to decide
 * whether the row shows or collapses to zero height. Paging, exposure reporting and cache flags
 * travel with the row, so a row can be re-requested or re-rendered without outside bookkeeping.
 */
package com.cyvenor.ui.channel.common.bean;

import com.rallerel.imgo.entity.UserInfo;
import com.mg.mgdc.interfaces.JsonInterface;
import com.cyvenor.net.entity.ChannelFantuanEntity;
import com.cyvenor.net.entity.ChannelGuessEntity;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.net.entity.ChannelRankEntity;
import com.cyvenor.net.entity.ChannelStarEntity;
import com.cyvenor.net.entity.ChannelSvideofeedEntity;
import com.cyvenor.net.entity.ChannelUpgcEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 列表里每个item的数据模型
 */
public class RenderData implements JsonInterface, Serializable {

    private static final long serialVersionUID = -1641231889470393341L;
    public ChannelIndexEntity.DataBean data; // 模块数据
    public List<RenderData> mCombinationRenderDatas;  //组合模块 卡片列表
    public ChannelUpgcEntity upgc; // 有料数据
    public ChannelStarEntity star; // 明星数据
    public ChannelRankEntity rank; // 榜单数据
    public ChannelGuessEntity guess; // 你可能喜欢
    public ChannelSvideofeedEntity svideofeed; // 短视频流
    public ChannelLibraryBean channelLibraryData; //相关片库
    public boolean isExtraLoaded; //是否请求了附加数据
    public ChannelIndexEntity.ChannelBean channelData;
    public State state;
    public int channelShowIndex; //频道的露出index
    public UserInfo userInfo;
    public boolean exposuredReported; //曝光上报过了
    public ChannelFantuanEntity.Data fantuanData; //饭团数据
    public int position; // item的位置标记
    public Object mTag; //每个item独有的tag

    public int curPageNumber; // 上次请求成功后模块所在页码
    public int nextPageNumber; // 下次请求页码
    public ChannelIndexEntity.DataBean feedData; // 模块数据
    public boolean isCache; // 是否为缓存数据

    /**
     * The defaults treat the first page as already loaded, so the next request asks for page 2; a
     * new row starts in IDLE and is not yet marked as reported for exposure.
     */
    public RenderData() {
        this.exposuredReported = false;
        this.state = State.IDLE;
        this.nextPageNumber = 2;
        this.curPageNumber = 1;
        this.channelShowIndex = 0;
    }

    /**
     * Load state of a row; ModuleSpec shows advert and fdads rows only once they reach SUCCEED, so
     * IDLE, LOADING and FAILED rows of those types take zero height.
     */
    public enum State implements JsonInterface {
        IDLE,
        LOADING,
        SUCCEED,
        FAILED
    }
}
