/*
 * RecyclerView holder for a recommendation row, exposing eight public fields: text views, a
 * LinearLayout, an ImageView and a SimpleDraweeView. The constructor binds all of them through
 * ButterKnife, so each one is set once it returns.
 */
package com.cyvenor.ui.videoclips.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.imgo.activity.inter.R;

public class RelevantRecommendViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.txt_recommend_title)
    public TextView txtRecommentTitle;
    @Bind(R.id.ll_container)
    public LinearLayout llContainer;
    @Bind(R.id.ivImage)
    public SimpleDraweeView imgPreviewView;
    @Bind(R.id.tvIconStyle)
    public TextView txtIconStyle;
    @Bind(R.id.tvDesc)
    public TextView txtDes;
    @Bind(R.id.ivPlayingIcon)
    public ImageView imgIconPlay;
    @Bind(R.id.tvName)
    public TextView txtTitle;
    @Bind(R.id.tvInfo)
    public TextView txtInfo;

    /**
     * A missing id or a mismatched view class in itemView makes this constructor fail.
     */
    public RelevantRecommendViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
