/*
 * Maps the follow feed, where data is directly a list of FollowDynamicEntity items.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public final class FollowFeedEntity extends JsonEntity implements JsonInterface {
    private static final long serialVersionUID = -6576806300797274864L;
    public List<FollowDynamicEntity> data;      // data: 返回的动态列表
}
