/*
 * Models a subscription query result: a JsonEntity whose data list, null until assigned, holds
 * beans that each pair an aid string with a type string.
 */
package com.rallerel.oversea.channel.dynamic.render.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class QuerySubscribeEntity extends JsonEntity implements Serializable, JsonInterface {

    private static final long serialVersionUID = -7469131588992641646L;
    public List<DataBean> data;

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = -4321082091260755337L;
        public String aid;
        public String type;
    }
}
