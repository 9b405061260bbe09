/*
 * Wraps the coin-room gift list response; data splits gifts into a gold list and a credit list of
 * ErlangLiveGiftEntity.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * @description:  金币房 -礼物列表数据
 */
public class ErlangLiveGiftNewEntity extends JsonEntity {

    /**
     * data : {"gold":[],"credit":[]}
     */
    public DataBean data;

    public static class DataBean implements JsonInterface {
        public List<ErlangLiveGiftEntity> gold;
        public List<ErlangLiveGiftEntity> credit;

    }
}
