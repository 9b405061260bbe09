/*
 * Carries the result of a follow or unfollow request: one status code in a nested data object that
 * tells the caller which state the relationship is now in.
 */
package com.cyvenor.ui.videoclips.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 关注 取消关注 动态
 */
public class FollowToggleEntity extends JsonEntity implements JsonInterface {

    private static final long serialVersionUID = 4025389695061672899L;


    public DataBean data;

    public static class DataBean implements JsonInterface{

        private static final long serialVersionUID = 5043417106649190474L;

        public int followStatus; // 0:已取消关注   1:已关注


    }
}
