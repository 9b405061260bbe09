/*
 * Holds one page of comments as parsed from JSON. Data carries the paging fields and the list.
 * Each Comment bundles its author and addressed User, nested replies, topics, external links, and
 * voice, image and video media with share info. Comment adds helpers that scan its label codes for
 * the top and hot markers and that decide from the report code whether reporting is offered; Image
 * falls back between its two sizes. ReportType lists the report codes 1 to 4, the same values
 * isReportable accepts.
 */
package com.rallerel.player.bean;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.player.info.pop.FantuanTopicListEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class CommentEntity extends JsonEntity {

    private static final long serialVersionUID = -7221390837402931330L;

    public Data data;

    public static class Data implements JsonInterface {

        private static final long serialVersionUID = 4733419390394655757L;

        public int page;
        public long cursor;
        public int pageSize;
        public int commentCount;
        /**
         * hasNext is an int flag rather than a boolean, so callers compare it with a number.
         */
        public int hasNext;
        public List<Comment> list;

        /**
         * Comment implements Serializable directly, so Java serialization writes its non-transient
         * fields; hasReportShow is transient and comes back false after deserializing.
         */
        public static class Comment implements JsonInterface, Serializable {

            private static final long serialVersionUID = -8256878889509585272L;

            /**
             * 标签的值
             */
            public static final class LabelType {
                /**
                 * These codes may appear in the label list: isTop checks LABEL_TOP, isHot checks
                 * LABEL_HOT, and no helper here checks LABEL_THIRD.
                 */
                public static final int LABEL_TOP = 1;
                public static final int LABEL_HOT = 2;
                public static final int LABEL_THIRD = 3;
            }

            /**
             * 评论顶部标签的值
             */
            public static class TopLabelValue {
                /**
                 * Has the same value, 1, as LabelType.LABEL_TOP.
                 */
                public static final int VALUE = 1;
            }

            public long commentId;
            public User user;
            public String title;
            public String content;
            public int index;
            public int viewType;
            public String date;
            public int floor;
            public String readNum;
            /**
             * Counts such as readNum, praiseNum and commentNum are strings, so any arithmetic on
             * them needs parsing first.
             */
            public String praiseNum;
            public String sourceType;
            public int type;//1.文字 2.语音
            public int state;//10.审核中 20.审核通过 40.审核未通过 50.审核见 60.审核删除
            public String subjectId;
            public String subjectType;
            public String thirdSourceId;
            public String thirdParams;
            public String schema;
            public User toUser;
            public String commentNum;
            public String parentId;
            public String parentName;
            public boolean isEndCommend;
            public boolean isPraise;
            public String replyCursor = "";
            public ShareInfo shareInfo;
            public List<Reply> replyList;
            /**
             * Holds LabelType codes, and one comment can carry several; for example, labels [1, 2]
             * make both isTop and isHot return true.
             */
            public List<Integer> label;

            public List<ContentTopicBean> topicList;

            public List<ExternalLinkBean> externalLink;
            //小窗相关属性
            public FantuanTopicListEntity topics;
            public Voice voice;//语音
            public List<Image> images;//图片
            public Video video;//视频

            public String toast;//举报之后的
            public int report;//是否可举报

            public String from;//来自哪个客户端，IPhoneclient、AndroidClient、iPadclient、WPhoneclient

            public int adId; //广告ID
            /**
             * True only for the codes 1 through 4, the ReportType values; 0, 5 or any negative
             * code gives false.
             */
            public boolean isReportable() {
                return report == 1 || report == 2 || report == 3 || report == 4;
            }

            /**
             * A null or empty label list gives false; otherwise the scan stops at the first
             * element equal to LABEL_TOP. Each element is unboxed for the comparison, so the list
             * must not hold null entries.
             */
            public boolean isTop() {
                if (label != null && !label.isEmpty()) {
                    for (Integer labelValue : label) {
                        if (labelValue == Comment.LabelType.LABEL_TOP) {
                            return true;
                        }
                    }
                }
                return false;
            }

            /**
             * Same scan as isTop but for LABEL_HOT; for example, labels [2] give true here and
             * false from isTop, and the same no-null-entries rule applies.
             */
            public boolean isHot() {
                if (label != null && !label.isEmpty()) {
                    for (Integer labelValue : label) {
                        if (labelValue == Comment.LabelType.LABEL_HOT) {
                            return true;
                        }
                    }
                }
                return false;
            }

            /**
             * 对应聊天室 附带一些数据
             */
            public int mVoiceTempPlayStatus;
            /**
             * 对应聊天室 ，上报曾经评论显示通知
             */
            public transient boolean hasReportShow;

            /**
             * 外链 用户评论可能允许在内容中加入外链
             */
            public static class ExternalLinkBean implements JsonInterface {

                private static final long serialVersionUID = -1227683624275211123L;

                public String oriLink;
                public String replaceLink;
                public String title;
            }

            public static class ShareInfo implements JsonInterface, Serializable {

                private static final long serialVersionUID = -8841050454013491769L;

                public String title;
                public String desc;
                public String url;
                public String img;
            }

            /**
             * A reply in replyList carries its own commentId, author and addressed user, with
             * praiseNum kept as a string as in Comment.
             */
            public static class Reply implements JsonInterface, Serializable {
                private static final long serialVersionUID = 2808046949383387452L;
                public User user;
                public User toUser;
                public String content;
                public long commentId;
                public String praiseNum;
            }

            public static class Image implements JsonInterface, Serializable {
                private static final long serialVersionUID = -4461546751215598001L;
                public String small;
                public String big;
                public int type;//1.gif 2.图片

                /**
                 * Prefers the large URL, and TextUtils.isEmpty treats null and the empty string
                 * alike. With big = null and small set, small is returned; if both are empty,
                 * small is returned unchanged.
                 */
                public String getBig() {
                    if (!TextUtils.isEmpty(big)) {
                        return big;
                    }
                    return small;
                }

                /**
                 * Mirror of getBig with small first and big as the fallback; for example, small =
                 * null with big set returns big.
                 */
                public String getSmall() {
                    if (!TextUtils.isEmpty(small)) {
                        return small;
                    }
                    return big;
                }
            }

            public static class Video implements JsonInterface, Serializable {
                private static final long serialVersionUID = -7780672988209632803L;
                public String videoId;
                public String coverUrl;
                public String size;
                public int duration;
                public int state;//状态 0上传中、1上传失败、2正常、3转换中、4转换失败、5转换成功、6封禁、7待审

            }

            public static class Voice implements JsonInterface, Serializable {
                private static final long serialVersionUID = 188397813180028495L;
                public String key;
                public String url;
                public int time;
                public String bucket;
            }

            public static class ContentTopicBean implements JsonInterface {
                private static final long serialVersionUID = 6838151787920023508L;
                public String topicId;
                public String title;

                /**
                 * Both fields are quoted in the output, and a null field prints as the text null
                 * inside the quotes.
                 */
                @Override
                public String toString() {
                    return "ContentTopicBean{" +
                            "topicId='" + topicId + '\'' +
                            ", title='" + title + '\'' +
                            '}';
                }
            }

            /**
             * The same shape serves for comment authors and addressed users in both Comment and
             * Reply.
             */
            public static class User implements JsonInterface, Serializable {
                private static final long serialVersionUID = -5192776126657004301L;
                public String uuid;
                public String photo;
                public String nickName;
                public int level;
                public int accountType;
            }
        }
    }

    /**
     * 举报类型
     */
    public static class ReportType {
        /**
         * 该类型为原创评论举报
         */
        public static final int REPORT_TYPE_1 = 1;
        /**
         * 该类型为回复评论举报
         */
        public static final int REPORT_TYPE_2 = 2;
        /**
         * 表示本人日记评论举报
         */
        public static final int REPORT_TYPE_3 = 3;
        /**
         * 表示作用于某个用户回复评论举报
         */
        public static final int REPORT_TYPE_4 = 4;
    }
}
