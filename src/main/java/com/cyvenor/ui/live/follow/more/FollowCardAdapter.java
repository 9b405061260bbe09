/*
 * Binds follow cards for a RecyclerView and forwards row and follow-button taps as item-child
 * clicks tagged with a ClickType. Each FollowInfoItem holds a counter that carries the entity and
 * a follow state; state 0 leaves the follow button without a listener. updateFollowStatus rewrites
 * the state of the item whose uid matches and redraws only on change. destroy releases every item
 * before the base teardown.
 */
package com.cyvenor.ui.live.follow.more;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.cyvenor.ui.live.follow.FollowCardUtils;
import com.cyvenor.ui.live.follow.model.Counter;
import com.cyvenor.ui.live.follow.model.FollowInfoItem;
import com.cyvenor.ui.live.follow.entity.LiveFollowInfoEntity;

import java.util.List;

/**
 * 关注卡片列表
 */

final class FollowCardAdapter extends BaseRecyclerAdapter<FollowInfoItem> {

    /**
     * Codes passed as the third argument of onItemChildClick, so the listener can tell a row tap
     * (1) from a follow-button tap (2).
     */
    @SuppressWarnings("WeakerAccess")
    public static final class ClickType {

        public static final int CLICK_ITEM = 1;
        public static final int CLICK_FOLLOW = 2;
    }

    public FollowCardAdapter(@Nullable Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = getContext();
        if (null == context) {
            return null;
        }
        // Every row uses one layout and one holder type and viewType is ignored, which is what
        // makes the cast to FollowUserHolder in onBindViewHolder hold.
        return new FollowCardUtils.FollowUserHolder(LayoutInflater.from(context).inflate(R.layout.item_live_follow_card_info, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        FollowInfoItem item = getItem(position);
        if (null == item) {
            return;
        }
        Context context = getContext();
        if (null == context) {
            return;
        }
        FollowCardUtils.FollowUserHolder holder = (FollowCardUtils.FollowUserHolder) viewHolder;
        // The card is filled before the counter checks below, so a row without a counter or entity
        // still shows its data but skips the listener setup.
        FollowCardUtils.bindFollowUser(item, context, holder);

        Counter<LiveFollowInfoEntity> counter = item.getHolder();
        if (null == counter) {
            return;
        }
        LiveFollowInfoEntity entity = counter.getValue();
        if (null == entity) {
            return;
        }

        //点击用户区域
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != getOnItemChildClickListener()) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // follows the row if items move.
                    getOnItemChildClickListener().onItemChildClick(v, viewHolder.getAdapterPosition(), ClickType.CLICK_ITEM, null);
                }
            }
        });
        //判断关注状态
        int state = counter.getState();
        // State 0 marks a follow request in flight; clearing the listener also replaces one left
        // from an earlier bind of this recycled holder.
        if (0 == state) {
            //正在操作中，暂不可点击
            holder.followHolder.itemView.setOnClickListener(null);
        } else {
            holder.followHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != getOnItemChildClickListener()) {
                        getOnItemChildClickListener().onItemChildClick(v, viewHolder.getAdapterPosition(), ClickType.CLICK_FOLLOW, null);
                    }
                }
            });
        }
    }

    @Override
    public void destroy() {
        List<FollowInfoItem> items = getDataList();
        if (null != items) {
            for (FollowInfoItem item : items) {
                item.release();
            }
        }
        super.destroy();
    }



    /**
     * 更新关注状态
     */
    public boolean updateFollowStatus(@Nullable String uid, int newState) {
        // Returns true only when a matching item's state really changed; an empty uid or an empty
        // list returns false without touching the adapter.
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        List<FollowInfoItem> items = getDataList();
        if (null == items || items.isEmpty()) {
            return false;
        }
        boolean hasUpdated = false;
        for (FollowInfoItem item : items) {
            Counter<LiveFollowInfoEntity> counter = item.getHolder();
            if (null == counter) {
                continue;
            }
            LiveFollowInfoEntity value = counter.getValue();
            if (null == value) {
                continue;
            }
            if (TextUtils.equals(uid, value.uid)) {
                //证明是同一个item
                int oldState = counter.getState();
                if (newState != oldState) {
                    counter.setState(newState);
                    hasUpdated = true;
                }
                // Only the first row with this uid is considered. Example: old state 1, new 2 sets
                // hasUpdated; old 2, new 2 stops and returns false.
                break;
            }
        }
        if (hasUpdated) {
            notifyDataSetChanged();
        }
        return hasUpdated;
    }
}
