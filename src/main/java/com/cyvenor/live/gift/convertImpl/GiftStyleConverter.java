/*
 * Wraps GiftCardModel data in a GiftStyleCardModel for the card framework and returns null for any
 * other object.
 */
package com.cyvenor.live.gift.convertImpl;

import com.cyvenor.live.gift.modelImpl.GiftStyleCardModel;
import com.cyvenor.live.tools.data.GiftCardModel;
import com.cyvenor.live.tools.widget.card.CardModel;
import com.cyvenor.live.tools.widget.card.IDataConverter;

public class GiftStyleConverter implements IDataConverter {
    @Override
    public CardModel conver(Object data) {
        if(data instanceof GiftCardModel){
            return new GiftStyleCardModel(data);
        }
        return null;
    }
}
