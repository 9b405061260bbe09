/*
 * Feeds a RecyclerView with chest entries from a caller-supplied list. Each row inflates one item
 * layout, and its holder loads the thumbnail from the entry's path and blanks its three text
 * fields. The adapter keeps the list reference it was given, so the row count follows that list's
 * current size whenever the RecyclerView asks.
 */
package com.cyvenor.live.gift.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.live.R;
import com.cyvenor.live.tools.imageload.GlideImageLoader;

import java.util.List;

/**
 * 宝箱礼物列表adapter
 */
public class ChestListAdapter extends RecyclerView.Adapter<ChestListAdapter.ChestItemHolder> {

    private final Context mContext;
    /**
     * Kept by reference, not copied; may be null, which getItemCount reports as zero rows.
     */
    private final List<ChestData> mChestList;

    public ChestListAdapter(Context context, List<ChestData> chestList) {
        mContext = context;
        mChestList = chestList;
    }

    @Override
    public ChestItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the item RecyclerView layout params
        // while leaving attachment to the RecyclerView itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.chest_list_item, viewGroup, false);
        ChestItemHolder viewHolder = new ChestItemHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ChestItemHolder viewHolder, int i) {
        // Guards a null or empty list; with a non-empty list the position is taken to be within
        // range.
        if (mChestList == null || mChestList.size() <= 0) {
            return;
        }
        ChestData data = mChestList.get(i);
        viewHolder.bindData(data);
    }

    @Override
    public int getItemCount() {
        return mChestList == null ? 0 : mChestList.size();
    }

    /**
     * Inner (non-static) class, so creating an instance requires an enclosing adapter instance.
     */
    public class ChestData {
        public int mId;
        public String mThumbPath; // 宝箱缩略图
        public int mCount; // 次数
        public int mHots; // 热度
        public long mTime; // 时间戳
    }

    public class ChestItemHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the entry last bound so getBindData can hand it back, for example from a click
         * handler; null before the first bind.
         */
        private ChestData mData = null;

        ImageView mThumb;
        TextView mCount;
        TextView mHots;
        TextView mTimes;
        FrameLayout mPresetRoot; // 预置宝箱根布局

        public ChestItemHolder(View itemView) {
            super(itemView);
            mThumb = (ImageView) itemView.findViewById(R.id.iv_chest_list_thumb);
            mCount = (TextView) itemView.findViewById(R.id.tv_chest_list_count);
            mHots = (TextView) itemView.findViewById(R.id.tv_chest_list_hosts);
            mTimes = (TextView) itemView.findViewById(R.id.tv_chest_list_time);
        }

        public void bindData(ChestData data) {
            mData = data;
            // The image load is skipped when the path is null or empty.
            if (!TextUtils.isEmpty(mData.mThumbPath)) {
                GlideImageLoader.getInstance().loadImageBitmap(mData.mThumbPath, mThumb);
            }
            mCount.setText("");
            mHots.setText("");
            mTimes.setText("");
        }

        public ChestData getBindData() {
            return mData;
        }
    }
}
