/*
 * Turns an incoming item into a card model: a Devote is wrapped in
 * PopularityContributionCardModel, and any other input, including null, yields null.
 */
package com.cyvenor.live.liveplay.conver;

import com.cyvenor.live.liveplay.cardModle.PopularityContributionCardModel;
import com.cyvenor.live.tools.data.user.Devote;
import com.cyvenor.live.tools.widget.card.CardModel;
import com.cyvenor.live.tools.widget.card.IDataConverter;

public class PopularityContributionConverter implements IDataConverter {
    @Override
    public CardModel conver(Object o) {
        if (o instanceof Devote) {
            return new PopularityContributionCardModel(o);
        }
        return null;
    }
}
