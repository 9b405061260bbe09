/*
 * Models a comment-list message response: a seqId and one DataBean for a single top-level comment,
 * with its author, avatar, like state and counts, plus a nested list of ReplyListBean replies.
 * Replies carry the same author and like fields but have no cursor or reply count. Every field is
 * private and reached only through plain getters and setters that store and return values as
 * given, with no checks. The reply list is stored by reference, so later changes to the list
 * passed to setReplyList show up through getReplyList.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 我的消息评论列表
 */

public class MsgCommentListDataEntity extends JsonEntity implements JsonInterface {
    private static final long serialVersionUID = 1417321756237027040L;

    private String seqId;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    /**
     * One top-level comment; cursor and commentCount exist only here, so code that handles a reply
     * as if it were a DataBean cannot read them.
     */
    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = 3021036371678018603L;

        private String date;
        /**
         * An int that reads 0 when never set, so a zero cursor cannot be told apart from a missing
         * one.
         */
        private int cursor;
        /**
         * The boolean field isUp is exposed as isUp() and setUp(), so JavaBeans-style
         * introspection sees a property named up, while anything reading fields directly sees
         * isUp; keep both names in mind before renaming.
         */
        private boolean isUp;
        private String commentBy;
        private int accountType;
        private int upCount;
        /**
         * Held as an int, so an id above Integer.MAX_VALUE cannot be stored here.
         */
        private int commentId;
        private String commentAvatar;
        private String content;
        /**
         * Set on its own and not derived from replyList, so it can differ from replyList.size();
         * for example, a count of 5 can sit beside a list of 2.
         */
        private int commentCount;
        /**
         * Null until set; callers should null-check before iterating.
         */
        private List<ReplyListBean> replyList;

        public boolean isUp() {
            return isUp;
        }

        public void setUp(boolean up) {
            isUp = up;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getCursor() {
            return cursor;
        }

        public void setCursor(int cursor) {
            this.cursor = cursor;
        }

        public String getCommentBy() {
            return commentBy;
        }

        public void setCommentBy(String commentBy) {
            this.commentBy = commentBy;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public int getUpCount() {
            return upCount;
        }

        public void setUpCount(int upCount) {
            this.upCount = upCount;
        }

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public String getCommentAvatar() {
            return commentAvatar;
        }

        public void setCommentAvatar(String commentAvatar) {
            this.commentAvatar = commentAvatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        /**
         * Keeps the caller's list object itself, with no defensive copy.
         */
        public void setReplyList(List<ReplyListBean> replyList) {
            this.replyList = replyList;
        }

        /**
         * One reply under the comment; it uses the same accessor naming as DataBean, including
         * isUp() and setUp() for the isUp field.
         */
        public static class ReplyListBean implements JsonInterface {
            private static final long serialVersionUID = -6016074497254877419L;

            private String date;
            private boolean isUp;
            private String commentBy;
            private int accountType;
            private int upCount;
            private int commentId;
            private String commentAvatar;
            private String content;

            public boolean isUp() {
                return isUp;
            }

            /**
             * Same JavaBeans naming as the outer class: the property is seen as up, not isUp.
             */
            public void setUp(boolean up) {
                isUp = up;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getCommentBy() {
                return commentBy;
            }

            public void setCommentBy(String commentBy) {
                this.commentBy = commentBy;
            }

            public int getAccountType() {
                return accountType;
            }

            public void setAccountType(int accountType) {
                this.accountType = accountType;
            }

            public int getUpCount() {
                return upCount;
            }

            public void setUpCount(int upCount) {
                this.upCount = upCount;
            }

            public int getCommentId() {
                return commentId;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public String getCommentAvatar() {
                return commentAvatar;
            }

            public void setCommentAvatar(String commentAvatar) {
                this.commentAvatar = commentAvatar;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
