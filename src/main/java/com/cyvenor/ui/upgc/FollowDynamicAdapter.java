/*
 * Feeds follow-page dynamic entries into a RecyclerView and picks a card holder from each entry's
 * type field. getItemViewType clamps the type to 0..4. onCreateViewHolder maps that value to one
 * of three holder classes, all inflated from the same card layout. onBindViewHolder casts the
 * holder back and hands it to one of two bindDynamicCard overloads. Both overloads fill the card,
 * connect child clicks to the adapter's listener, hide the extension panel and show the top
 * divider only on the first row.
 */
package com.cyvenor.ui.upgc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.util.DialogUtils;
import com.cyvenor.net.entity.FollowDynamicEntity;
import com.cyvenor.ui.me.follow.dynamic.FollowDynamicBaseHolder;
import com.cyvenor.ui.me.follow.dynamic.FollowDynamicImageHolder;
import com.cyvenor.ui.me.follow.dynamic.FollowDynamicVideoHolder;

import java.util.List;

/**
 * 关注页动态Adapter
 */
public final class FollowDynamicAdapter extends BaseRecyclerAdapter<FollowDynamicEntity> {

    /**
     * Items go through the base class's setItems, and getItem later reads that list by position.
     */
    public FollowDynamicAdapter(Context cxt, List<FollowDynamicEntity> items) {
        super(cxt);
        setItems(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        RecyclerView.ViewHolder result = null;
        // Type 0 gets the local video holder, and 0 is also the fallback for missing or
        // out-of-range entries. Type 1 gets the image holder, and types 2, 3 and 4 share the video
        // holder from the follow package. getItemViewType never returns a value outside 0..4, so
        // the default branch is not reached that way.
        switch (viewType) {
            case 0:
                result = new FollowDynamicVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_follow_dynamic_card, parent, false), LayoutInflater.from(context));
                break;
            case 1:
                result = new FollowDynamicImageHolder(LayoutInflater.from(context).inflate(R.layout.item_follow_dynamic_card, parent, false), LayoutInflater.from(context));
                break;
            case 2:
            case 3:
            case 4:
                result = new FollowDynamicVideoHolder(LayoutInflater.from(context).inflate(R.layout.item_follow_dynamic_card, parent, false), LayoutInflater.from(context));
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FollowDynamicEntity data = getItem(position);
        if (data == null) {
            return;
        }
        // The cast must match what onCreateViewHolder built for the same value. Types 1..4
        // produced FollowDynamicBaseHolder subclasses, while 0 and out-of-range types produced
        // FollowDynamicVideoViewHolder. The static type of the cast also decides which
        // bindDynamicCard overload runs.
        switch (data.type) {
            case 1:
            case 2:
            case 3:
            case 4:
                bindDynamicCard(getItem(position), (FollowDynamicBaseHolder) holder, position);
                break;
            default:
                bindDynamicCard(getItem(position), ((FollowDynamicVideoViewHolder) holder), position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        FollowDynamicEntity data = getItem(position);
        if (data == null) {
            return 0;
        }
        // Example: type 3 gives view type 3, while type 7 or -1 collapses to 0 and is shown with
        // the local video holder.
        if (data.type < 0 || data.type > 4) {
            return 0;
        }
        return data.type;
    }

    private void bindDynamicCard(@NonNull FollowDynamicEntity data, @NonNull FollowDynamicBaseHolder holder, int position) {
        Context context = getContext();
        if (context == null || holder == null) {
            return;
        }
        holder.bindSimpleItem(context, data);
        holder.bindListeners(getOnItemChildClickListener(), position);
        // 不显示拓展面板
        DialogUtils.setViewVisibility(holder.extLayout, View.GONE);
        // 仅第一项显示顶部分割线
        DialogUtils.setViewVisibility(holder.topDividerView, position == 0 ? View.VISIBLE : View.GONE);
    }

    private void bindDynamicCard(@NonNull FollowDynamicEntity data, @NonNull FollowDynamicVideoViewHolder holder, int position) {
        Context context = getContext();
        if (context == null || holder == null) {
            return;
        }
        holder.bindSimpleItem(context, data);
        holder.bindListeners(getOnItemChildClickListener(), position);
        // 不显示拓展面板
        DialogUtils.setViewVisibility(holder.extLayout, View.GONE);
        // 仅第一项显示顶部分割线
        DialogUtils.setViewVisibility(holder.topDividerView, position == 0 ? View.VISIBLE : View.GONE);
    }

}
