/*
 * Handles the response to a follow request for the item in one view holder. On success it checks
 * the follow button, adds one to the host's selectedIndex count, shows that count with a localized
 * suffix in the info text, and notifies FollowNotifier. On failure it runs the base handling and
 * then shows the url argument as a toast.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.net.JsonVoidCallBack;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.RoundRectCheckButton;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.me.follow.FollowNotifier;

class PlayerInfoData$29 extends JsonVoidCallBack {
    final PlayerInfoData host;
    final PlayerRecyclerViewHolder holder;

    PlayerInfoData$29(PlayerInfoData this$0, PlayerRecyclerViewHolder playerRecyclerViewHolder) {
        this.host = this$0;
        this.holder = playerRecyclerViewHolder;
    }

    @Override
    public void success(Object obj) {
        onSuccess((JsonVoid) obj);
    }

    @Override
    public void onSuccess(JsonVoid result) {
        ((RoundRectCheckButton) this.holder.getView(R.id.btnFollow)).setChecked(true);
        this.host.selectedIndex++;
        // The count is shown only from 1 to 9999: 41 becomes 42 and the text reads 42 followed by
        // the suffix, while 10000 or more leaves the text as it was.
        if (this.host.selectedIndex > 0 && this.host.selectedIndex < 10000) {
            this.holder.getView(R.id.tvInfo).setVisibility(0);
            this.holder.setText(R.id.tvInfo, this.host.selectedIndex + ImgoApplication.getContext().getResources().getString(com.rallerel.player.R.string.people_collection_text));
        }
        FollowNotifier.notifyChanged();
    }

    @Override
    public void onFailure(int code, int subCode, @Nullable String url, @Nullable Throwable e) {
        super.onFailure(code, subCode, url, e);
        ToastUtils.show(url);
    }
}
