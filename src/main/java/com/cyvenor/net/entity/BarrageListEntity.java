/*
 * Response model for a page of list entries. data carries the entries in datas plus
 * currentTimeKey, interval and total, and every entry field is a string.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class BarrageListEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = -8101459978487389541L;
    public BarrageListData data;

    public static class BarrageListData implements JsonInterface, Serializable {
        private static final long serialVersionUID = 5439219936121611441L;
        public String currentTimeKey;
        /**
         * Not initialized here, so it stays null until set. interval and total below read 0 when
         * unset.
         */
        public List<BarrageEntity> datas;
        public int interval;
        public int total;

        public static class BarrageEntity implements JsonInterface, Serializable {
            private static final long serialVersionUID = 1872495777815242555L;
            public String avatar;
            public String barrageContent;
            public String createTime;
            public String nickName;
            public String pos;
            public String uuid;
        }
    }
}
