package app.me.model;

import static org.junit.Assert.assertEquals;

import com.rallerel.imgo.net.ApiCacheManager;
import com.rallerel.oversea.me.data.CardData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Where the me page's cards come from first: a cached list with cards, else the bundled one.
 */
@RunWith(RobolectricTestRunner.class)
public class CardRepositoryTest {

    @Test
    public void aCachedListWithCardsComesFirstAndOneWithoutFallsToTheBundledList() {
        ApiCacheManager cache = ApiCacheManager.getInstance();
        cache.get(CardRepository.CARD_LIST_URL);

        CardData.CardDataBean card = new CardData.CardDataBean();
        card.moduleName = "userAccount";
        CardData cached = new CardData();
        cached.data = new CardData.DataBean();
        cached.data.list = Collections.singletonList(card);
        cache.put(CardRepository.CARD_LIST_URL, cached);
        assertEquals("userAccount", load().data.list.get(0).moduleName);

        // A cached answer whose data has no list at all.
        cached.data.list = null;
        cache.put(CardRepository.CARD_LIST_URL, cached);
        CardData bundled = load();
        assertEquals(3, bundled.data.list.size());
        assertEquals("userHead", bundled.data.list.get(0).moduleName);
    }

    private static CardData load() {
        return new CardRepository.LoadCardListTask(null).doInBackground();
    }
}
