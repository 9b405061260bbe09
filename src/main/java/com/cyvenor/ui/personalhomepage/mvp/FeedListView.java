/*
 * Callbacks a feed screen implements so that DynamicPresenter can deliver a loaded page, or report
 * a failed or empty load.
 */
package com.cyvenor.ui.personalhomepage.mvp;

import com.cyvenor.ui.fantuan.entity.FeedListBean;

import java.util.List;

public interface FeedListView {

    /*-------------------------------- NetWork action --------------------------------*/

    void onFeedList(List<FeedListBean> data, boolean hasMore, boolean isRefresh);

    void onFeedListError(String message, boolean isRefresh);

}
