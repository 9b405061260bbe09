/*
 * Response whose data is a plain UserCollectItem list; updateUnLoginDatas treats a null or empty
 * list as no items.
 */
package com.rallerel.oversea.playcommonbus.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.oversea.lansaza.entity.kandan.UserCollectItem;

import java.util.List;

public class CollectListForUnLoggedEntity extends JsonEntity {

    private static final long serialVersionUID = -3222180992589534609L;

    public List<UserCollectItem> data;
}
