/*
 * Holds one page of second-level comments plus a top-level seqid, using the same CommentListBean
 * items as VideoClipsCommentEntity.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class VideoClipsCommentReplyEntity extends JsonEntity implements JsonInterface {

    /**
     * 二级评论 seqid字段
     */
    public String seqid;

    public DataBean data;

    /**
     * cursor here is an int that reads 0 until assigned, unlike the String cursor used for
     * first-level comments.
     */
    public static class DataBean implements JsonInterface {
        /**
         * 二级评论列表
         */
        public List<CommentListBean> commentList;
        /**
         * 二级评论总数
         */
        public int commentCount;
        /**
         * 当前评论页
         */
        public int page;
        /**
         * 加载下一页的光标位置状态
         */
        public int cursor;
        /**
         * 每页显示评论数
         */
        public int pageSize;
    }
}
