/*
 * Takes the poll reply's message list, installs it as the shared list of pending messages and
 * triggers handlePop.
 */
package com.rallerel.oversea.ralnotix.pop;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.ralnotix.pop.entity.JbpPopMessagePollEntity;

import app.util7.CollectionUtils;

public class PollCallback extends ImgoHttpCallBack<JbpPopMessagePollEntity> {

    private final RalnotixPopData data;

    public PollCallback(RalnotixPopData data) {
        this.data = data;
    }

    @Override
    public void success(JbpPopMessagePollEntity jbpPopMessagePollEntity) {
        if (jbpPopMessagePollEntity == null) {
            return;
        }
        // An empty or missing list keeps the current list, so earlier pending messages are not
        // cleared.
        if (CollectionUtils.isEmpty(jbpPopMessagePollEntity.messageList)) {
            return;
        }
        data.setMessageList(jbpPopMessagePollEntity.messageList);
        data.handlePop();
    }
}
