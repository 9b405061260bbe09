package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/*
微闭环 角标
MQT协议消息
 */
public class CornerMqtMsg implements JsonInterface {
    //协议: 1:移动端adHandler head.url 2:缓存  1不赋值
    public int protocol;
    /**
     * Both fields stay null unless filled. real_ad is a list, while live_float is a single object.
     */
    public List<MqtData2> real_ad;
    public MqtData  live_float;
}
