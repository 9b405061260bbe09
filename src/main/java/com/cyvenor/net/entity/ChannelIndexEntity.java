package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * A channel page as the server sends it: its modules and, in each, the items (module data) that
 * the renders show and the jumps they lead to.
 */
public class ChannelIndexEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;

    public static class DataBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * One item of a module.
         */
        public static class ModuleDataBean implements JsonInterface, Serializable {
            private static final long serialVersionUID = 1L;
            /** The item's image. */
            public String imgUrl;
            /** The item's landscape image. */
            public String imgHUrl;

            /**
             * The landscape image for a horizontal slot, otherwise the item's image.
             */
            public String getImgUrl(boolean horizontal) {
                return horizontal ? imgHUrl : imgUrl;
            }
        }
    }
}
