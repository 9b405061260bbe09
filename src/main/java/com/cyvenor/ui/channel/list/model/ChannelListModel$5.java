/*
 * Handles the play record response of the logged-out request, which uploads local watch records,
 * and passes the result to handlertSelectPlayRecord. Cached preview data is ignored.
 */
package com.cyvenor.ui.channel.list.model;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.ui.channel.common.bean.SelectPlayRecordEntity;

class ChannelListModel$5 extends ImgoHttpCallBack<SelectPlayRecordEntity.PlayRecord> {
    final ChannelListModel model;

    ChannelListModel$5(ChannelListModel model) {
        super();
        this.model = model;
    }

    @Override
    public void success(SelectPlayRecordEntity.PlayRecord playRecord) {
        this.model.handlertSelectPlayRecord(playRecord);
    }

    @Override
    public void previewCache(SelectPlayRecordEntity.PlayRecord playRecord) {
    }
}
