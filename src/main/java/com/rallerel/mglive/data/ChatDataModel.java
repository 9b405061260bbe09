package com.rallerel.mglive.data;

import com.rallerel.mglive.basic.service.toolkit.common.IProguard;

/**
 * One chat message with sender, text and gift fields; giftNum is a nullable Long, while giftId is
 * a primitive long that defaults to 0.
 */
public class ChatDataModel implements IProguard {
    public String name1;
    public String name2;
    public String content;
    public String avatar;
    public String uuid;
    public Long giftNum;//礼物数
    public String giftName;//礼物名称
    public String giftPhoto;//礼物图片地址
    public int chatType;//消息类型
    public int role;//用户角色
    public int grade;//用户等级
    public long giftId;	//礼物id

}
