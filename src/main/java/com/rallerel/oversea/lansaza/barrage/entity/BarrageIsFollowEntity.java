/*
 * Wraps a single isFollowed flag in a nested DataBean under data.
 */
package com.rallerel.oversea.lansaza.barrage.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class BarrageIsFollowEntity extends JsonEntity {


    public DataBean data;


    public static class DataBean implements JsonInterface {
        /**
         * Left false when the key is missing from the response.
         */
        public boolean isFollowed;
    }
}
