/*
 * Extends JsonEntity with nothing but a toast string.
 */
package com.rallerel.oversea.lansaza.barrage.entity;

import com.rallerel.imgo.entity.JsonEntity;

public class BarrageFollowEntity extends JsonEntity {


    public String toast;

}
