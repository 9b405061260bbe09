/*
 * HTTP callback that loads a list of account beans for one category item and merges them into the
 * owning PlayerInfoData. Cached previews are ignored, and only a successful, non-empty result
 * reaches updateListData. onPostExecute does not look at the result: it drops the item from
 * otherRequests and calls popCommentBubble, so the pending-request set also shrinks when nothing
 * was merged.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.player.bean.CategoryMappedBean;
import com.rallerel.player.bean.PlayerAccountBean;
import com.cyvenor.task.http.HttpResponseObject;

import java.util.List;

/* compiled from: PlayerInfoData */
class PlayerInfoData$10 extends ImgoHttpCallBack {
    final /* synthetic */ PlayerInfoData infoData;
    final /* synthetic */ CategoryMappedBean item;

    PlayerInfoData$10(PlayerInfoData infoData, CategoryMappedBean item) {
        this.infoData = infoData;
        this.item = item;
    }

    @Override
    public void onPostExecute(Object httpResponseObject, Object msg, Throwable e) {
        // Bridges the untyped override to the typed overload below, which holds the real
        // post-execute logic.
        onPostExecute((HttpResponseObject) httpResponseObject, msg, e);
    }

    @Override
    public void previewCache(Object result) {
        onPreviewList((List) result);
    }

    public void onPreviewList(List<PlayerAccountBean> result) {
    }

    @Override
    public void success(Object result) {
        updateList((List) result);
    }

    public void updateList(List<PlayerAccountBean> result) {
        // A null or empty list leaves the item's existing data as it was.
        if (result != null && result.size() > 0) {
            this.infoData.updateListData(this.item, result);
        }
    }

    @Override
    public void onPostExecute(HttpResponseObject httpResponseObject, Object msg, Throwable e) {
        super.onPostExecute(httpResponseObject, msg, e);
        // The base post-execute handling runs first; then the item leaves the pending set before
        // the comment bubble is tried.
        this.infoData.otherRequests.remove(this.item);
        this.infoData.popCommentBubble();
    }
}
