/*
 * One comment with author, content, a reply preview list and like state. The setters and
 * incLikeCount change the object in place. Counts and flags are kept separately, so callers keep
 * upCount and isPraise consistent themselves.
 */
package com.cyvenor.net.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class CommentListBean implements JsonInterface, Serializable {


    public String commentId;
    public String commentBy;
    public String commentAvatar;
    public boolean isHot;
    public String date;
    public String content;
    public int replyCount;
    public List<ReplyListBean> replyList;
    public int upCount;
    public int flag;
    public boolean isPraise;
    public int accountType;    // 账号类型

    public void setIsHot(boolean hot) {
        isHot = hot;
    }

    public void setPraise(boolean praise) {
        isPraise = praise;
    }

    /**
     * Only increments upCount; isPraise is not touched, so pair it with setPraise when recording a
     * like.
     */
    public void incLikeCount() {
        this.upCount++;
    }

    public static class ReplyListBean implements JsonInterface {

        public String commentId;
        public String commentBy;
        public String content;
    }
}
