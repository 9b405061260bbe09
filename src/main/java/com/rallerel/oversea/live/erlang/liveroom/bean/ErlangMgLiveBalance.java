/*
 * Tipping balance list: each entry pairs a numeric coin amount and coin type with a ready-made
 * display string.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 获取打赏的数据集合
 *
 */
public class ErlangMgLiveBalance extends JsonEntity {
    private static final long serialVersionUID = -7741449915710159619L;
    /**
     * No initializer, so it is null until parsed; check it before iterating.
     */
    public List<CoinInfo> data;

    public static class CoinInfo implements JsonInterface {
        private static final long serialVersionUID = 353180328848330514L;
        public String coinShow;
        public int coin;
        public int coinType;
    }
}
