/*
 * Callback for the feed-detail request that turns the loaded feed into list items at the head of
 * the fragment's allItems. On success it stores the feed, reports an exposure, sets page
 * statistics and restores the local praise state. A type 4 feed expands into a -8 item, one item
 * per image-text entry and a -9 item; any other type becomes a single item. Failures are reported,
 * and message 3 is posted after every result.
 */
package com.cyvenor.ui.fantuan.detail;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataStatistics;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendItem;

import java.util.ArrayList;
import java.util.List;

class FantuanDetailFragment$5 extends ImgoHttpCallBack<FeedListBean> {
    final FantuanDetailFragment fragment;

    FantuanDetailFragment$5(final FantuanDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void failed(@Nullable final FeedListBean feedListBean, final int httpStatus, final int code, @Nullable final String message, @Nullable final Throwable throwable) {
        final String url = this.getRequest() != null ? this.getRequest().getUrl() : null;
        BigDataErrorReporter.getInstance().reportRequestError(message, url, String.valueOf(code), String.valueOf(httpStatus));
        // Only code 2001 changes the fragment, posting message 8 and cancelling comment location;
        // other failures are just reported.
        if (code == 2001) {
            this.fragment.sendEmptyMessage(8);
            this.fragment.needLocateComment = false;
        }
    }

    @Override
    public void onPostExecute(final HttpResponseObject response, final Object result, final Throwable throwable) {
        super.onPostExecute(response, result, throwable);
        this.fragment.sendEmptyMessage(3);
    }

    @Override
    public void previewCache(final FeedListBean feedListBean) {
    }

    @Override
    public void success(final FeedListBean feedListBean) {
        // Message 2 is posted even when the bean is null.
        this.fragment.sendEmptyMessage(2);
        if (feedListBean != null) {
            this.fragment.feedBean = feedListBean;
            final FantuanDetailFragment detailFragment = this.fragment;
            int exposureType;
            // Exposure type is 1 on the first successful load and 3 afterwards; firstLoad is then
            // cleared, so a refresh after the first load reports 3.
            if (this.fragment.firstLoad) {
                exposureType = 1;
            } else {
                exposureType = 3;
            }
            detailFragment.reportExposure(exposureType);
            this.fragment.firstLoad = false;
            BigDataStatistics.getInstance().setPageParams(this.fragment.jumperType, this.fragment.feedBean.params);
            // mPraise comes from the local praise recorder keyed by the feed id as a string, not
            // from the response.
            this.fragment.feedBean.mPraise = this.fragment.praiseRecorder.getPraise(String.valueOf(this.fragment.feedId));
            this.fragment.feedType = feedListBean.type;
            if (feedListBean.type == 4) {
                final List<FantuanRecommendItem> list = new ArrayList<FantuanRecommendItem>();
                list.add(new FantuanRecommendItem(feedListBean, -8));
                // A null imageText list still yields the -8 and -9 items, giving a two-item block.
                if (feedListBean.imageText != null) {
                    for (final FeedListBean.ImageTextBean imageTextBean : feedListBean.imageText) {
                        final FantuanRecommendItem fantuanRecommendItem = new FantuanRecommendItem(feedListBean, imageTextBean);
                        list.add(fantuanRecommendItem);
                    }
                }
                list.add(new FantuanRecommendItem(feedListBean, -9));
                // If allItems already has entries, the block is inserted at index 0 only when the
                // current first item has jumperType -4 or -2000; otherwise nothing is added. An
                // empty list simply receives the block.
                if (this.fragment.allItems.size() > 0) {
                    final FantuanRecommendItem fantuanRecommendItem2 = this.fragment.allItems.get(0);
                    if (fantuanRecommendItem2 != null && (fantuanRecommendItem2.jumperType == -4 || fantuanRecommendItem2.jumperType == -2000)) {
                        this.fragment.allItems.addAll(0, list);
                    }
                } else {
                    this.fragment.allItems.addAll(list);
                }
            } else if (this.fragment.allItems.size() > 0) {
                final FantuanRecommendItem fantuanRecommendItem3 = this.fragment.allItems.get(0);
                if (fantuanRecommendItem3 != null && (fantuanRecommendItem3.jumperType == -4 || fantuanRecommendItem3.jumperType == -2000)) {
                    this.fragment.allItems.add(0, new FantuanRecommendItem(feedListBean));
                }
            } else {
                this.fragment.allItems.add(new FantuanRecommendItem(feedListBean));
            }
            this.fragment.sendEmptyMessageDelayed(9, 500L);
            // Types 8 and 9 skip the fantuan info request; every other type asks the info
            // presenter for this fantuan id.
            if (feedListBean.type != 9 && feedListBean.type != 8) {
                this.fragment.fantuanInfoPresenter.requestFantuanInfo(this.fragment.fantuanId);
            }
        }
    }
}
