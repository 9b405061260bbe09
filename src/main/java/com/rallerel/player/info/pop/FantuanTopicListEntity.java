/*
 * Data holder for a paged list of topic cards, kept entirely in public fields with no behaviour.
 * The outer entity carries one DataBean, whose list holds TopicBean items, and each item can carry
 * nested image and video beans.
 */
package com.rallerel.player.info.pop;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.ArrayList;
import java.util.List;

public class FantuanTopicListEntity extends JsonEntity {
    private static final long serialVersionUID = 7076402309946111184L;
    /**
     * Stays null until outside code assigns it, so readers must check it before reaching list,
     * hasNext or cardName.
     */
    public DataBean data;

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = -8417484881546623177L;
        public ArrayList<TopicBean> list;
        public int hasNext;
        public String cardName;

        /**
         * Holds only four int constants, from -2 to 1, and no shown code here reads them.
         */
        public class TopicCode {
            public static final int MINUS_TWO = -2;
            public static final int MINUS_ONE = -1;
            public static final int ZERO = 0;
            public static final int ONE = 1;
        }

        public static class TopicBean implements JsonInterface {
            private static final long serialVersionUID = -966599820818822966L;
            public String title;
            public String discription;
            public Image image;
            public int type;
            public String tag;
            public int readNum;
            public String readNumStr;
            public int discessNum;
            public String discessNumStr;
            public int state;
            /**
             * Holds the user image entries as plain strings; it is null when never assigned.
             */
            public List<String> userImgs;
            public String topicId;
            public String data;
            public TopicVideoBean video;
            public String params;
            /**
             * Marked transient, so Java serialization skips it and it reads back as false after
             * deserialization; it is per-instance bookkeeping rather than topic data.
             */
            public transient boolean hasReportShow;

            public static class Image implements JsonInterface {
                private static final long serialVersionUID = -524978594319183352L;
                public String imgUrl;
            }

            public static class TopicVideoBean implements JsonInterface {
                private static final long serialVersionUID = 8034698358454805397L;
                public String coverUrl;
                public String videoId;
            }
        }
    }
}
