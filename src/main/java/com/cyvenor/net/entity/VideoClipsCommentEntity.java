/*
 * Holds one page of comments: a comment list, a separate list of pinned comments, paging numbers,
 * and a cursor string.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 视频短片 - 评论 - 实体
 */
public class VideoClipsCommentEntity extends JsonEntity implements JsonInterface {

    /**
     * 返回的数据实体
     */
    public DataBean data;

    /**
     * Here the cursor is a String, but in VideoClipsCommentReplyEntity it is an int, so paging
     * code for the two cannot share one cursor type.
     */
    public static class DataBean implements JsonInterface {
        /**
         * 评论列表
         */
        public List<CommentListBean> commentList;
        /**
         * 评论总数
         */
        public int commentCount;
        /**
         * 当前评论页
         */
        public int page;
        /**
         * 加载下一页的光标位 空则为没有下一页
         */
        public String cursor;

        /**
         * 置顶评论数据
         */
        public List<CommentListBean> topComments;

        /**
         * 每页显示评论数
         */
        public int pageSize;
    }
}
