package adcard;

import android.content.Context;
import android.view.ViewGroup;

import com.rallerel.oversea.me.data.CardData;
import com.rallerel.oversea.me.ui.main.AdsLoaderWrapper;

import ads.loader.AdsRequest2;

/**
 * What the me page gives its ad cards: the parent view for the ad SDK, one ads loader per ad
 * card, and the refresh of a card once its ad loaded or closed.
 */
public interface AdCardProvider {

    /**
     * The parent view that the ad SDK lays its views into.
     */
    ViewGroup getAdParent();

    /**
     * The loader kept for this card; with a request, a new loader is made for it (the card's old
     * one is finished first); with none, the kept loader or null.
     */
    AdsLoaderWrapper getAdsLoader(Context context, AdsRequest2 request, CardData.CardDataBean card);

    /**
     * Forgets the card's ad: its loader is finished and dropped.
     */
    void resetCard(CardData.CardDataBean card);

    /**
     * Binds the card again, so that it shows its ad's new state.
     */
    void refreshCard(CardData.CardDataBean card);
}
