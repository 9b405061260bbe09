/*
 * Handles the star's topic feed request. A non-empty feed list is stored as the fragment's
 * starFeedEntity only on a refresh, and only while the square is not visible. A failure just shows
 * the message string as a toast. When both refresh and fetchProducts are set, onPostExecute
 * follows up with the star products request.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.task.http.HttpResponseObject;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.entity.TopicFeedEntity;

class FantuanStarHomepageFragment$8 extends ImgoHttpCallBack<TopicFeedEntity> {
    final FantuanStarHomepageFragment fragment;
    final boolean fetchProducts;
    final boolean refresh;

    /**
     * The first flag is refresh and the second is fetchProducts, in that order.
     */
    FantuanStarHomepageFragment$8(FantuanStarHomepageFragment fantuanStarHomepageFragment, boolean z, boolean z2) {
        this.fragment = fantuanStarHomepageFragment;
        this.refresh = z;
        this.fetchProducts = z2;
    }

    @Override
    public void failed(@Nullable TopicFeedEntity topicFeedEntity, int i, int i2, @Nullable String str, @Nullable Throwable th) {
        handleTopicFeedFailure(topicFeedEntity, i, i2, str, th);
    }

    @Override
    public void previewCache(TopicFeedEntity topicFeedEntity) {
        handleTopicFeedPreview(topicFeedEntity);
    }

    @Override
    public void success(TopicFeedEntity topicFeedEntity) {
        handleTopicFeed(topicFeedEntity);
    }


    public void handleTopicFeed(TopicFeedEntity topicFeedEntity) {
        // If any one condition fails, such as an empty list or a visible square, the previously
        // stored starFeedEntity stays as it was.
        if (topicFeedEntity != null && topicFeedEntity.data != null && topicFeedEntity.data.list != null && topicFeedEntity.data.list.size() > 0 && !this.fragment.isSquareVisible && this.refresh) {
            this.fragment.starFeedEntity = topicFeedEntity;
        }
    }

    public void handleTopicFeedPreview(TopicFeedEntity topicFeedEntity) {
    }

    public void handleTopicFeedFailure(@Nullable TopicFeedEntity topicFeedEntity, int i, int i2, @Nullable String str, @Nullable Throwable th) {
        // The failure path only toasts the message string; it neither calls the base failed
        // handler nor reports the error.
        ToastUtil.show(str);
    }

    @Override
    public void onPostExecute(HttpResponseObject httpResponseObject, Object obj, Throwable th) {
        super.onPostExecute(httpResponseObject, obj, th);
        if (this.fetchProducts && this.refresh) {
            this.fragment.getStarProducts();
        }
    }
}
