/*
 * Holds the display data of an interactive gift red packet: background, titles, tips, award and
 * button texts and links. It also holds an error message and a status code.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import com.rallerel.imgo.entity.JsonEntity;

/**
 * @description:  互动有礼红包接口实体
 */
public class ErlangInteractiveRedEntity extends JsonEntity {

    public String bgUrl;
    public String mainTitle;
    public String tips1;
    public String tips2;
    public int number;
    public String awardName;
    public String giftTargetUrl;
    public String buttonType;
    public String buttonDesc;
    public String buttonUrl;
    public String ruleUrl;
    public String ruleDesc;

    public String errMsg;
    public int status;
}
