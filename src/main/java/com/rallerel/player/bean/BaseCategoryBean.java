package com.rallerel.player.bean;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * Fields shared by list sections. An int missing from the data stays 0, which matches the first
 * value in each comment below.
 */
public class BaseCategoryBean implements JsonInterface
{
    /**
     * 数据类型，对应展示为不同的view
     */
    public int dataType;
    /**
     * 对象类型。0：全部用到的类型；1:视频；2：专辑；3：频道；4:配套
     */
    public int objectType;
    /**
     * 展示类型 0:大图 1:全部 2:小图4:电影横版卡片
     */
    public int displayType;
    /**
     * 是否刷新 0:不刷新 1:刷新
     */
    public int isRefresh;
}
