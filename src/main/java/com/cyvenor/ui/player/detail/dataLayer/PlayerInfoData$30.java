/*
 * Handles the response to a request made for one list row. On success it clears that row's follow
 * button, lowers the shared selectedIndex count and notifies FollowHelper; on failure it shows the
 * returned message as a toast.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.net.HttpCallback;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.RoundRectCheckButton;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.me.follow.FollowHelper;

class PlayerInfoData$30 extends HttpCallback {
    final PlayerInfoData data;
    final PlayerRecyclerViewHolder holder;

    PlayerInfoData$30(PlayerInfoData data, PlayerRecyclerViewHolder holder){
        super();
        this.data = data;
        this.holder = holder;
    }

    @Override
    public void success(Object o) {
        onSuccess((JsonVoid) o);
    }

    @Override
    public void onSuccess(JsonVoid o) {
        super.onSuccess(o);

        RoundRectCheckButton btnFollow = (RoundRectCheckButton) holder.getView(R.id.btnFollow);
        btnFollow.setChecked(false);
        // The count text is refreshed only while the lowered value lies between 1 and 9999. For
        // example, 5 becomes 4 and shows 4 followed by the string resource, while 0 leaves the old
        // text in place.
        data.selectedIndex--;
        if (data.selectedIndex > 0 && data.selectedIndex < 10000) {
            holder.getView(R.id.tvInfo).setVisibility(View.VISIBLE);
            holder.setText(R.id.tvInfo, data.selectedIndex + ImgoApplication.getContext().getResources().getString(com.rallerel.player.R.string.people_collection_text));
        }
        FollowHelper.onFollowChanged();
    }

    @Override
    public void onFailure(int errorCode, int type, @Nullable String msg, @Nullable Throwable th) {
        super.onFailure(errorCode, type, msg, th);

        ToastUtils.show(msg);
    }
}
