/*
 * Comment module event whose public fields hold reply and comment ids, text, an anonymity flag,
 * picture paths with an index, a list position, a comment entity and a reply count; this class
 * sets none of them. Codes 1 to 5 map to fixed names; other codes give null.
 */
package com.cyvenor.event;

import androidx.annotation.Nullable;

import com.rallerel.player.bean.CommentEntity;
import com.rallerel.imgo.mgevent.base.BaseEvent;

import java.util.ArrayList;

/**
 * 评论事件
 */

public class CommentEvent extends BaseEvent {
    public long replyId;
    public long commentId;
    public String content;
    public boolean anonymous;
    /**
     * Null until assigned; this class creates no list.
     */
    public ArrayList<String> picPaths;
    public int picIndex;
    public int itemPosition;
    public CommentEntity.Data.Comment comment;
    public int replyCount;
    public CommentEvent(int eventType) {
        super(2228224, eventType);
    }

    @Override
    @Nullable
    protected String getEventName() {
        switch (getEventCode()){

            case 1:
                return "COMMENT_DELETE";

            case 2:
                return "ADD_REPLY";

            case 3:
                return "POP_SEND_COMMENT";
            case 4:
                return "POP_REPLY_COMMENT";
            case 5:
                return "POP_COMMENT_PIC";
            default:
                return null;
        }
    }

    @Override
    @Nullable
    protected String getModuleName() {
        return "MAIN_COMMENT";
    }
}
