/*
 * Response model for paged rows: data holds next and a list of rows. Each row describes a module
 * and carries its own list of module data entries. Every type is Serializable with a fixed
 * serialVersionUID.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class ChannelChangeEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = 8871552346225256825L;
    public DataBean data;
    public String seqid;
    public int timestamp;

    public static class DataBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = -249722510851235673L;
        /**
         * An int, so it reads 0 when not set.
         */
        public int next;
        public List<RowsBean> rows;

        public static class RowsBean implements JsonInterface, Serializable {
            private static final long serialVersionUID = 3810387970010100673L;
            public int adId;
            public String combineId;
            /**
             * dataModuleId and isExchange are strings while moduleId and adId are ints, so
             * comparing these fields needs conversion.
             */
            public String dataModuleId;
            public String isExchange;
            /**
             * Not initialized here, so it stays null until set; check it before iterating.
             */
            public List<ModuleDataBean> moduleData;
            public int moduleId;
            public String moduleName;
            public String moduleType;

            public static class ModuleDataBean implements JsonInterface, Serializable {
                private static final long serialVersionUID = -1956217662967748881L;
                public String bgColor;
                public String childId;
                public String filter;
                public String fontColor;
                public String imgHUrl;
                public String imgHVUrl;
                public String isShare;
                public String jumpId;
                public String jumpKind;
                public String mobileTitle;
                public String name;
                public String pageUrl;
                public String phoneImgUrl;
                public String playerType;
                public String rightCorner;
                /**
                 * Every field here, including sortNo, is a string, so numeric ordering needs
                 * parsing; as text, "10" sorts before "9".
                 */
                public String sortNo;
                public String subName;
                public String tvChannelId;
                public String updateInfo;
                public String videoUrl;
            }
        }
    }
}
