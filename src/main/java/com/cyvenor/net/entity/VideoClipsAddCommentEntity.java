/*
 * Holds a comment's id as a String in data.commentId, so callers keep it as text rather than a
 * number.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 视频短片 - 添加评论 - 实体
 */
public class VideoClipsAddCommentEntity extends JsonEntity implements JsonInterface {

    /**
     * 返回的数据实体
     */
    public DataBean data;

    public static final class DataBean implements JsonInterface {
        public String commentId;
    }
}
