package com.cyvenor.p2p.config;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * p2p 数据源配置
 */
public class P2PDataSource implements JsonInterface {

    /**
     * 是否开启根信息采集
     */
    public int rootSwitch;
    /**
     * 是否换离线存储格式
     */
    public int offlineFormatType;
    /**
     * 是否打开离线
     */
    public int offlineSwitch;
    /**
     * 是否主线程初始化p2p
     */
    public int mainThreadInit;
    /**
     * Like the other fields, this stays 0 unless the parsed config sets it.
     */
    public int ignoreUninit;

    /**
     * The P2P channel type of live streams.
     */
    public int liveChannelType;

}
