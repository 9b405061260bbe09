/*
 * Receives the layer config result for requestLayerInfo and forwards it to the model's handler as
 * message 4. An error posts message 4 with a null payload, so the handler gets message 4 on either
 * outcome.
 */
package com.cyvenor.ui.channel.list.model;

import com.cyvenor.personalcenter.main.me.LayerConfig;
import com.cyvenor.personalcenter.main.me.model.LayerConfigEntity;
import com.cyvenor.ui.channel.list.message.ChannelListMessage;

class ChannelListModel$3 implements LayerConfig.Callback2 {
    final ChannelListModel model;

    ChannelListModel$3(ChannelListModel model) {
        this.model = model;
    }

    @Override
    public void onSuccess(LayerConfigEntity data) {
        this.model.postToHandler(4, ChannelListMessage.of(data));
    }

    @Override
    public void onError() {
        this.model.postToHandler(4, (ChannelListMessage) null);
    }
}
