/*
 * Wraps a paged video feed on top of the JsonEntity base type. data carries totals, page counters
 * and the rows of PlayerVideoBean items, while extra carries an InfoBean with a negative-feedback
 * URL and its options. PlayerVideoBean has a transient extrainfo field of this same InfoBean type.
 */
package com.rallerel.oversea.play.report.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class VodFeedEntity extends JsonEntity {
    private static final long serialVersionUID = -5226596028276197452L;

    /**
     * data : {"total":"14","totalPage":"2","pageCount":8,"pageSize":1,"rows":[],"extra":{}}
     */

    public DataBean data;

    public static class InfoBean implements JsonInterface {
        private static final long serialVersionUID = 4946480910886009029L;

        /**
         * negativeFeedbackUrl
         */
        public String negativeFeedbackUrl;

        /**
         * 负反馈数据
         */
        public FdNegativeFeedbackDataBean fdNegativeFeedbackData;

        public static class FdNegativeFeedbackDataBean implements JsonInterface {
            private static final long serialVersionUID = 8832309073012024143L;
            public String fdNegativeType;
            public List<FdNegativeOptionsBean> fdNegativeOptions;

            /**
             * Each option pairs an int id with a display name, while fdNegativeType is a single
             * String for the whole set of options.
             */
            public static class FdNegativeOptionsBean implements JsonInterface {

                private static final long serialVersionUID = -6504847563220077368L;
                public int id;// 不用传id,打点用到
                public String name;
            }
        }
    }

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = -7433250700027623792L;
        /**
         * total : 14
         * totalPage : 2
         * pageCount : 8
         * pageSize : 1
         * rows : []
         * extra : {}
         */

        public int total;
        public int totalPage;
        public int pageCount;
        public int pageSize;
        /**
         * pageSource is not in the sample data shown above; like the other ints it is 0 on a new
         * instance.
         */
        public int pageSource;
        /**
         * rows uses the same PlayerVideoBean type as the list in PlayerVideoEntity.
         */
        public List<PlayerVideoBean> rows;
        public InfoBean extra;
    }
}
