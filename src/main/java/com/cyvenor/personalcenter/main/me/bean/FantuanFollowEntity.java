/*
 * JSON response model for followed fantuan content: data holds a total and a list of entries, each
 * with ids, texts, rank fields and an optional right-corner text and color.
 */
package com.cyvenor.personalcenter.main.me.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 关注的粉团内容
 */

public class FantuanFollowEntity extends JsonEntity {
    private static final long serialVersionUID = -7262793606477319273L;
    public DataBean data;

    /**
     * Marked transient, unlike hasShow, so Java serialization leaves it out.
     */
    public transient boolean hasReportShow;

    public boolean isLegal() {
        // A null data, a null list or an empty list all give false, whatever total says.
        if (data == null || data.list == null || data.list.isEmpty()) {
            return false;
        }
        return true;
    }

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = 1940906666388414869L;
        public int total;
        public List<ListBean> list;


        public static class ListBean implements JsonInterface {
            public String fantuanId;
            public String photo;
            public int accountType;
            public String content;
            public String fantuanName;
            public String rankName;
            public String rankValue;
            public RightCornerBean rightCorner;
            /**
             * 是否展示
             */
            public boolean hasShow;

            public static class RightCornerBean  implements JsonInterface {
                public String text;
                public String color;
            }
        }
    }
}
