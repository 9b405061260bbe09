/*
 * Value object for the gift panel's chosen coin type and screen orientation, with equality defined
 * by both fields.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.Objects;

/**
 * @description: 礼物面板全局切换选择。因不同房间内逻辑可能不一样，所以加入房间类型字段
 */
public class ErlangLiveGiftSelectEntity extends JsonEntity  {

    /**
     * 是横屏显示
     */
    public boolean isLand;
    /**
     * 选择的类型
     */
    public int mCoinType;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals one of this class.
        if (o == null || getClass() != o.getClass()) return false;
        ErlangLiveGiftSelectEntity that = (ErlangLiveGiftSelectEntity) o;
        return mCoinType == that.mCoinType &&
                isLand == that.isLand;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares. Both fields are mutable, so changing one
        // after putting the object in a HashSet or HashMap hides it from lookups.
        return Objects.hash(mCoinType, isLand);
    }
}
