/*
 * Maps a response whose data is a plain string rather than an object.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public final class FollowLatestDynamicEntity extends JsonEntity implements JsonInterface {

    private static final long serialVersionUID = 9209787150347245192L;
    public String data;               // data: 返回的数据
}
