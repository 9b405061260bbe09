/*
 * Wraps one comment message entity and remembers which page it was loaded from;
 * MessageCommentFragment sets that page when it builds items from a result.
 */
package com.cyvenor.ui.me.message;

import com.cyvenor.net.entity.MessageGetListCommentEntity;
import com.cyvenor.personalcenter.EntityBox;

final class CommentItem extends EntityBox<MessageGetListCommentEntity.DataEntity.MessageEntity> {
    private int page;

    public CommentItem(MessageGetListCommentEntity.DataEntity.MessageEntity messageEntity) {
        super(messageEntity);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

}
