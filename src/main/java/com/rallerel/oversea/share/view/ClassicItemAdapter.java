/*
 * Reuses ShareItemAdapter's binding, click handling and view holder, and only swaps the inflated
 * row layout for the classic one, so that layout must carry the same icon and text ids the holder
 * looks up.
 */
package com.rallerel.oversea.share.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rallerel.oversea.share.R;

import java.util.List;

import app.share.ShareChannel;

public class ClassicItemAdapter  extends ShareItemAdapter{
    public ClassicItemAdapter(Context context, List<ShareChannel> items) {
        super(context, items);
    }

    @NonNull
    @Override
    public ShareItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShareItemViewHolder(LayoutInflater.from(context).inflate(R.layout.dialog_share_classic_item, parent, false));
    }
}
