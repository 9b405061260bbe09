/*
 * Supplies a RecyclerView with rows built from the follow-fans item layout, each wrapped in an
 * InnerViewHolder whose tag, name, avatar and intro views are looked up by ButterKnife when the
 * holder is constructed.
 */
package com.cyvenor.ui.fantuan.dabang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.MgFrescoImageView;

public class RealTimeBangdanAdapter extends RecyclerView.Adapter {
    private Context context;

    public RealTimeBangdanAdapter(Context context){
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast requires the layout's root to be a LinearLayout; a different root type would
        // throw ClassCastException here.
        LinearLayout itemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.follow_fans_item_layout, null);
        return new InnerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public static class InnerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivTag)
        public TextView mDabang;

        @BindView(R.id.ivName)
        public TextView mName;

        @BindView(R.id.ivAvatar)
        public MgFrescoImageView mAvatar;

        @BindView(R.id.ivIntro)
        public TextView mBangdanInfo;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding fills the four public fields from itemView, so they are set as soon as the
            // holder exists; a missing id throws at this point.
            ButterKnife.bind(this, itemView);
        }

    }
}
