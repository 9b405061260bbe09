/*
 * Handles the response to a query of the follow state for the item shown in one view holder. A
 * non-empty list of strings marks the holder's follow button as checked, while an empty or null
 * list leaves the button as it is. On failure the base handling runs first, and then the fourth
 * failure argument is shown as a toast. The cache preview does nothing.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.RoundRectCheckButton;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;

import java.util.List;

class PlayerInfoData$28 extends ImgoHttpCallBack {
    final PlayerInfoData host;
    final PlayerRecyclerViewHolder holder;

    PlayerInfoData$28(PlayerInfoData this$0, PlayerRecyclerViewHolder playerRecyclerViewHolder) {
        this.host = this$0;
        this.holder = playerRecyclerViewHolder;
    }

    @Override
    public void failed(@Nullable Object obj, int i, int i2, @Nullable String str, @Nullable Throwable th) {
        onFollowFailed((List) obj, i, i2, str, th);
    }

    @Override
    public void previewCache(Object obj) {
        previewFollowState((List) obj);
    }

    @Override
    public void success(Object obj) {
        markFollowed((List) obj);
    }

    public void markFollowed(List<String> data) {
        if (data != null && data.size() > 0) {
            ((RoundRectCheckButton) this.holder.getView(R.id.btnFollow)).setChecked(true);
        }
    }

    public void onFollowFailed(@Nullable List<String> data, int code, int subCode, @Nullable String url, @Nullable Throwable e) {
        super.failed(data, code, subCode, url, e);
        ToastUtils.show(url);
    }

    public void previewFollowState(List<String> data) {
    }
}
