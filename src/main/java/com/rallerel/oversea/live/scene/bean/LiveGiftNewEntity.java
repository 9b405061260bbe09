/*
 * Gift list response whose data splits the gifts into a credit list and a gold list, each holding
 * LiveGiftEntity items.
 */
package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class LiveGiftNewEntity extends JsonEntity {

    /**
     * data : {"gold":[],"credit":[]}
     */
    public DataBean data;

    public static class DataBean implements JsonInterface {
        public List<LiveGiftEntity> credit;
        public List<LiveGiftEntity> gold;
    }
}
