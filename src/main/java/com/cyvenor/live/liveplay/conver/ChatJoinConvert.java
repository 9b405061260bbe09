/*
 * Turns an incoming item into a join-room card model: a ChatData is wrapped in ChatJoinCardModle,
 * and any other input, including null, yields null.
 */
package com.cyvenor.live.liveplay.conver;

import com.cyvenor.live.liveplay.cardModle.ChatJoinCardModle;
import com.cyvenor.live.tools.data.live.ChatData;
import com.cyvenor.live.tools.widget.card.CardModel;
import com.cyvenor.live.tools.widget.card.IDataConverter;

/**
 * 加入房间转换器
 */
public class ChatJoinConvert implements IDataConverter {
    @Override
    public CardModel conver(Object o) {
        if (o instanceof ChatData) {
            return new ChatJoinCardModle(o);
        }
        return null;
    }
}
