package bridge;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.rallerel.oversea.search.bean.SearchResultEntity;

/**
 * What a page that shows search result rows offers to the rows: its activity and display
 * metrics, the search keyword, loading an ad into a row's container, and searching again. The
 * result adapter hands it to every view holder it creates.
 */
public interface CommunicateBridge {

    /**
     * Loads the ad with the given id into the row's container; the page keeps track of it.
     */
    void requestAd(int adId, int position, RelativeLayout container);

    /**
     * Told when the content of a row at the given position was tapped or bound.
     */
    void onContentClick(int position, SearchResultEntity.Content.Data data);

    /**
     * True when the page handles a tap on the row at the given position itself.
     */
    boolean interceptClick(int position);

    Activity getActivity();

    DisplayMetrics getDisplayMetrics();

    /**
     * The keyword the rows were searched for.
     */
    String getKeyword();

    /**
     * Runs the search again (for instance with the original query instead of a corrected one).
     */
    void retrySearch();
}
