/*
 * Describes one gift: id, name, photo, coin and credit prices, type, hot count, display and
 * animation flags. It is both JsonInterface and Serializable.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class ErlangLiveGiftEntity implements JsonInterface , Serializable {

    /**
     * gid : 1876
     * name : 萌宠要抱抱
     * price : 500
     * type : 11
     * hots : 0
     * credit_price : 1
     * animType 同animationTypeId 礼物动态类型，2-大动画，3-中动画，4-小动画
     */

    private static final long serialVersionUID = -682657498245075287L;

    public long gid;
    public String name;
    public String photo;
    public long price;
    public int type;
    /**
     * hots is a String, unlike the numeric price fields.
     */
    public String hots;
    public long credit_price;
    public int isSendShow; // 0-off;1-on
    public int animType; //同animationTypeId

}
