/*
 * Wraps a single FollowDynamicEntity as data, the same type the feed and recommend lists hold.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class DynamicDetailEntity extends JsonEntity implements JsonInterface {
    private static final long serialVersionUID = -2181006526649230773L;

    public FollowDynamicEntity data;
}
