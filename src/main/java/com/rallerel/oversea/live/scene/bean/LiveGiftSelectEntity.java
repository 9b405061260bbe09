/*
 * Gift panel selection key made of a coin type and the isLand flag, compared by value.
 */
package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.Objects;

public class LiveGiftSelectEntity extends JsonEntity {

    public int mCoinType;
    public boolean isLand;

    /**
     * Equal only for the exact same class with a matching mCoinType and isLand. hashCode hashes
     * the same two fields, so equal keys always land in the same hash bucket.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LiveGiftSelectEntity that = (LiveGiftSelectEntity) o;
        return mCoinType == that.mCoinType && isLand == that.isLand;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mCoinType, isLand);
    }
}
