/*
 * A page of comments plus a page count, where each CommentInfo may nest the comment it answers.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class CommentsDataEntity extends JsonEntity {
    public int pageCount;
    public List<CommentInfo> data;

    public static class CommentInfo implements JsonInterface {
        public int commentId;
        public int videoId;
        public String date;
        public String videoName;
        public int up;									//赞
        public boolean uped;
        public boolean flag;
        public String comment;
        public String from;
        /**
         * Same type as the enclosing class, so a reply can carry its original comment and form a
         * chain that ends at null.
         */
        public CommentInfo originComment;
        public String commentBy;
        public String commentAvatar;					//头像地址

    }
}
