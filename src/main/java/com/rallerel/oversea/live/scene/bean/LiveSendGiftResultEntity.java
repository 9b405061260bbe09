/*
 * Holds the result of a gift send: the remaining balance and its asset type, the count and id of
 * the gift sent, and toast and barrage objects. Those two objects stay null unless they are
 * filled.
 */
package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.entity.JsonEntity;

public class LiveSendGiftResultEntity extends JsonEntity {

    public int coinType;// 资产类型
    public int coin;// 余额
    public String coinShow;
    public int num;// 赠送的数量
    public int giftId;// 礼物id
    public ResultToast toast;// 触发toast
    public ResultBarrage barrage;// 触发barrage


    public static class ResultToast extends JsonEntity {
        public String time;// 可toast的时间
        public String name;// 中奖的昵称
    }

    public static class ResultBarrage extends JsonEntity {
        public int t;

        public String content;// 弹幕内容
    }
}
