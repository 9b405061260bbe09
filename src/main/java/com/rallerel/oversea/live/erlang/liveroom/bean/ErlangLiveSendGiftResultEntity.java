/*
 * Result of sending a gift: gift id and count, coin amount, coin type and display text, plus toast
 * and barrage objects that stay null when absent.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import com.rallerel.imgo.entity.JsonEntity;

/**
 *  发送礼物的返回结果
 */
public class ErlangLiveSendGiftResultEntity extends JsonEntity {
    public int giftId;
    public int num;
    public int coin;
    public int coinType;
    public String coinShow;
    public ResultToast toast;
    public ResultBarrage barrage;

    public static class ResultToast extends JsonEntity {
        public String time;
        // 成功的提示文案
        public String name;
    }

    public static class ResultBarrage extends JsonEntity {
        public int t;
        // 弹幕内容
        public String content;
    }
}
