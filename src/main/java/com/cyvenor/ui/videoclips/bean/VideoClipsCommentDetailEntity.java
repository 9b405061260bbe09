/*
 * Holds comment data as a list of groups, each pairing a subjectId with its comments, so a reader
 * walks data and then each group's comments. CommentsBean is also the element type of
 * FollowBaseEntity.commentList.
 */
package com.cyvenor.ui.videoclips.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 视频评论明细EntityInfo
 */
public class VideoClipsCommentDetailEntity extends JsonEntity implements JsonInterface {

    private static final long serialVersionUID = 6352461259466284298L;

    /**
     * A list rather than a single object, so one response can hold comment groups for several
     * subjects.
     */
    public List<DataBean> data;

    public static class DataBean implements JsonInterface{

        private static final long serialVersionUID = 748622425579636043L;
        public String subjectId;
        public List<CommentsBean> comments;

        public static class CommentsBean implements JsonInterface{

            private static final long serialVersionUID = -4321145407141763918L;

            public String commentAvatar;
            public String commentBy; // 评论人
            public int commentId;
            public String content; //评论内容
            public String date;
            /**
             * isPraise and upCount are independent fields. Nothing here adjusts upCount when
             * isPraise changes.
             */
            public boolean isPraise;
            public int upCount;
            public int level; //等级
            public int replyCount;//回复数量

            public int accountType; //账号类型：0：普通账号，1：网站账号，2：头条创作者账号
            public String cornerLabel; //系统标签
        }
    }
}
