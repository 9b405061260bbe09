/*
 * Callback interface that receives the data of a clicked feed item.
 */
package ads.layout;

import com.teltenix.model.InnerFeedInfo;

public interface FeedItemListener {

    void onItemClick(InnerFeedInfo data);
}
