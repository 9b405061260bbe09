/*
 * Shows a horizontal-style row of account heads built from PlayerAccountBean entries in dataList,
 * with the item view fixed at 133dp high and a 3dp left margin. init stops unless the base data
 * check passes and the first entry is a PlayerAccountBean; only that first entry's type is
 * checked. It then hands an adapter to setupRecyclerView. Each bound item shows a photo, a
 * nickname, an optional icon label and a status area picked by the online string. getList returns
 * dataList as given.
 */
package com.rallerel.player.info.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerAccountBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.widget.PlayerRecyclerAdapter;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

public class SinHeadRender extends PlayerRender {
    /**
     * Compared as OFFLINE.equals(online), so a null online value falls to the branch that hides
     * all status views instead of throwing.
     */
    private static final String OFFLINE = "offline";
    private static final String ONLINE = "online";

    public SinHeadRender(Context context, PlayerRecyclerViewHolder viewHolder, PlayerInfoEntity.VideoInfo videoInfo, CategoryBean category, List dataList, RenderListener listener) {
        super(context, viewHolder, videoInfo, category, dataList, listener);
    }

    @Override
    @WithTryCatchRuntime
    public void init() {
        if (!isInitDataValid()) {
            return;
        }

        // Only the first entry's type is tested; later entries are bound as accounts without a
        // check of their own.
        if (!(dataList.get(0) instanceof PlayerAccountBean)) {
            return;
        }

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) viewHolder.getView(R.id.itemView).getLayoutParams();
        // Both sizes are converted from dp to pixels with the screen density, so the row keeps the
        // same physical size across devices.
        lp.height = ScreenUtil.dip2px(context, 133.0f);
        lp.leftMargin = ScreenUtil.dip2px(context, 3.0f);
        setupRecyclerView(0, new PlayerRecyclerAdapter<PlayerAccountBean>(dataList) {
            @Override
            public int getItemLayout(int position) {
                return R.layout.player_card_head_item;
            }

            @Override
            public void setUI(PlayerRecyclerViewHolder viewHolder, int posInList, PlayerAccountBean accountBean, @NonNull List<Object> payloads) {
                bindItem(viewHolder, posInList, accountBean, payloads);
            }

            private void bindItem(PlayerRecyclerViewHolder viewHolder, int posInList, PlayerAccountBean accountBean, @NonNull List<Object> payloads) {
                viewHolder.setImageByUrl(context, R.id.ivImage, accountBean.photo);
                viewHolder.setText(R.id.tvName, accountBean.nickName);

                // An empty or null icon hides tvIcon, so a recycled holder does not keep the
                // previous account's label.
                if (!TextUtils.isEmpty(accountBean.icon)) {
                    viewHolder.setVisibility(R.id.tvIcon, View.VISIBLE);
                    viewHolder.setText(R.id.tvIcon, accountBean.icon);
                } else {
                    viewHolder.setVisibility(R.id.tvIcon, View.GONE);

                }

                // Offline shows the formatted hot value, and online shows the living icon with the
                // online count. Any other value, including null, hides all three of these
                // views, so a reused holder does not keep what the previous item set.
                if (OFFLINE.equals(accountBean.online)){
                    viewHolder.setVisibility(R.id.ivLivingIcon, View.GONE);
                    viewHolder.setVisibility(R.id.tvDesc, View.GONE);
                    viewHolder.setVisibility(R.id.tvPopularity, View.VISIBLE);
                    viewHolder.setText(R.id.tvPopularity, accountBean.formatHotValue);
                } else if (ONLINE.equals(accountBean.online)) {
                    viewHolder.setVisibility(R.id.tvPopularity, View.GONE);
                    viewHolder.setVisibility(R.id.ivLivingIcon, View.VISIBLE);
                    viewHolder.setVisibility(R.id.tvDesc, View.VISIBLE);
                    // The online count is shown as its plain String.valueOf text, not formatted
                    // the way the offline hot value is.
                    viewHolder.setText(R.id.tvDesc, String.valueOf(accountBean.onlineCount));
                } else {
                    viewHolder.setVisibility(R.id.tvPopularity, View.GONE);
                    viewHolder.setVisibility(R.id.ivLivingIcon, View.GONE);
                    viewHolder.setVisibility(R.id.tvDesc, View.GONE);
                }
            }
        });
    }

    /**
     * Returns the unfiltered dataList, including any entries after the first that are not
     * accounts.
     */
    @Override
    public List getList() {
        return dataList;
    }
}
