/*
 * Shows followed fantuan entries in a RecyclerView, one item per entry with an avatar, a name, an
 * optional colored top-right tag and an optional rank name and value. The entries live in the base
 * adapter's data list, which updateDataList clears and refills or appends to, calling
 * notifyDataSetChanged each time. Item taps are forwarded to the base adapter's item click
 * listener with the position that was bound.
 */
package com.cyvenor.personalcenter.main.me.adpater;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.personalcenter.R;
import com.cyvenor.personalcenter.main.me.bean.FantuanFollowEntity;

import java.util.ArrayList;
import java.util.List;

public class MyfantuanAdapter extends BaseRecyclerAdapter<FantuanFollowEntity.DataBean.ListBean> {

    public MyfantuanAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the application context when the adapter has none; with a null root, the
        // item's layout params from XML are not applied.
        return new FantuanViewHolder(LayoutInflater.from(getContext() == null ? AppContext.getContext() : getContext()).inflate(R.layout.item_main_me_myfantuan_item, null, false));
    }

    @WithTryCatchRuntime
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int i) {
        // A missing list or an out-of-range position leaves the holder as it was.
        if (getDataList() == null || !(i < getDataList().size())) {
            return;
        }

        if (!(viewHolder instanceof FantuanViewHolder)) {
            return;
        }
        final FantuanViewHolder holder = (FantuanViewHolder) viewHolder;
        final FantuanFollowEntity.DataBean.ListBean fantuanItem = (FantuanFollowEntity.DataBean.ListBean) getDataList().get(i);
        if (fantuanItem == null) {
            return;
        }

        // The first item gets 15dp of left padding for the list edge, and every item gets 5dp of
        // right padding as spacing.
        if (i == 0) {
            holder.itemView.setPadding(ScreenUtil.dip2px(AppContext.getContext(), 15f), 0, ScreenUtil.dip2px(AppContext.getContext(), 5f), 0);
        } else {
            holder.itemView.setPadding(0, 0, ScreenUtil.dip2px(AppContext.getContext(), 5f), 0);
        }

        ImageLoader.loadImageWithDefault(holder.avatarView, fantuanItem.photo, R.drawable.icon_default_avatar_login);
        // An empty name leaves whatever text the recycled holder already had.
        if (holder.nameText != null && !TextUtils.isEmpty(fantuanItem.fantuanName)) {
            holder.nameText.setText(fantuanItem.fantuanName);
        }

        // The tag is shown only when rightCorner has text; its color must be a string
        // Color.parseColor accepts, such as "#RRGGBB", and the container background must be a
        // GradientDrawable for the cast to work.
        if (holder.topRightContainer != null && fantuanItem.rightCorner != null && !TextUtils.isEmpty(fantuanItem.rightCorner.text)) {
            holder.topRightContainer.setVisibility(View.VISIBLE);
            holder.tagText.setText(fantuanItem.rightCorner.text);
            GradientDrawable gd = (GradientDrawable) holder.topRightContainer.getBackground();
            if (gd != null && !TextUtils.isEmpty(fantuanItem.rightCorner.color)) {
                gd.setColor(Color.parseColor(fantuanItem.rightCorner.color));
            }
        } else if (holder.topRightContainer != null) {
            holder.topRightContainer.setVisibility(View.GONE);
        }

        // The rank name and the rank value are each hidden on their own when empty.
        if (!TextUtils.isEmpty(fantuanItem.rankName)) {
            holder.bangdanNameText.setVisibility(View.VISIBLE);
            holder.bangdanNameText.setText(fantuanItem.rankName);
        } else {
            holder.bangdanNameText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(fantuanItem.rankValue)) {
            holder.rankText.setVisibility(View.VISIBLE);
            holder.rankText.setText(fantuanItem.rankValue);
        } else {
            holder.rankText.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClickListener() != null) {
                    // Passes the position i captured at bind time; a new listener is set on each
                    // bind.
                    getOnItemClickListener().onItemClick(holder.itemView, i);
                }
            }
        });

    }

    @WithTryCatchRuntime
    public void updateDataList(List<FantuanFollowEntity.DataBean.ListBean> list, boolean isRefresh) {
        // Works in place on the base adapter's own list, and list must not be null because addAll
        // is called on it.
        List<FantuanFollowEntity.DataBean.ListBean> mList = getDataList();
        if (isRefresh) {
            // On refresh the old items are cleared and the empty state is notified before the new
            // items are added.
            if (mList != null) mList.clear();
            notifyDataSetChanged();
        }
        if (mList == null) return;
        mList.addAll(list);
        getItemCount();
        notifyDataSetChanged();
    }

    public static class FantuanViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public MgFrescoImageView avatarView;
        public View topRightContainer;
        public TextView nameText;
        public TextView rankText;
        public TextView bangdanNameText;
        public TextView tagText;


        public boolean selected = false;

        public FantuanViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.ivAvatar);
            nameText = view.findViewById(R.id.ivName);
            bangdanNameText = view.findViewById(R.id.ivBangdanName);
            rankText = view.findViewById(R.id.ivRank);
            topRightContainer = view.findViewById(R.id.lTopRight);
            // Starts hidden and is only made visible in onBindViewHolder when the entry has tag
            // text.
            topRightContainer.setVisibility(View.GONE);
            tagText = view.findViewById(R.id.ivTag);
        }
    }
}
