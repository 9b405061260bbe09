package com.rallerel.oversea.channel.dynamic.data;

import com.google.gson.JsonObject;
import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * Response of a channel page request: the channel's modules, in the order the page shows them.
 * Filled from JSON by field name.
 */
public class ModuleData extends JsonEntity implements Serializable, JsonInterface {

    private static final long serialVersionUID = 1L;

    public List<DataBean.DSLBean> data;

    /**
     * One module of the channel page.
     */
    public static class DataBean implements Serializable, JsonInterface {

        private static final long serialVersionUID = 1L;

        public String moduleId;

        /**
         * A module laid out by the dynamic-view DSL: {@link #DSLID} names its style (the layout
         * of its views), {@link #data} holds the values bound into them.
         */
        public static class DSLBean extends DataBean {

            private static final long serialVersionUID = 1L;

            public String DSLID;
            public JsonObject data;
        }
    }
}
