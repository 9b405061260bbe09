/*
 * Adds a video-style template to the shared follow card. The constructor inflates the template
 * into the base holder's templateFrame and sizes the cover area as a 16:9 strip. bindContent then
 * shows the entry title, or hides the text when the title is empty. A click anywhere on the card
 * is reported to the adapter's child-click listener.
 */
package com.cyvenor.ui.upgc;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ScreenUtil;
import u3.ShapeDrawables;
import com.cyvenor.net.entity.FollowDynamicEntity;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.me.follow.dynamic.FollowDynamicBaseHolder;

/**
 * 关注页动态视频ViewHolder
 */
public class FollowDynamicVideoViewHolder extends FollowDynamicBaseHolder {

    public TextView descView3;
    public View coverLayout;
    private ImageView coverImage;
    public TextView durationView;

    public FollowDynamicVideoViewHolder(View itemView, LayoutInflater inflater) {
        super(itemView);
        View view = inflater.inflate(R.layout.item_follow_dynamic_card_template_video, templateFrame, false);
        templateFrame.addView(view);
        descView3 = view.findViewById(R.id.tvVideoDesc);
        coverLayout = view.findViewById(R.id.videoCoverLayout);
        coverImage = (ImageView) coverLayout.findViewById(R.id.ivVideoCover);
        durationView = (TextView) coverLayout.findViewById(R.id.tvVideoDuration);
        Context context = AppContext.getContext();
        // The width available to the cover is the shorter screen side minus two dp_3 margins. With
        // a 1080 px short side and dp_3 at 9 px, s is 1062 and the height below becomes 597 after
        // truncation.
        int s = Math.min(ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context)) - 2 * context.getResources().getDimensionPixelSize(com.teltenix.R.dimen.dp_3);
        ViewGroup.LayoutParams lp = coverLayout.getLayoutParams();
        lp.height = (int) (s * 9.0f / 16.0f);
        coverLayout.setLayoutParams(lp);
        durationView.setBackgroundDrawable(ShapeDrawables.createDefaultRoundedDrawable(com.teltenix.R.color.color_000000_30));
    }

    @Override
    public void bindListeners(final BaseRecyclerAdapter.OnItemChildClickListener listener, final int position) {
        super.bindListeners(listener, position);
        // A View keeps only one click listener, so this replaces any itemView listener the base
        // call installed. The literal 9 and a null payload are passed on unchanged, and position
        // is the value captured at bind time.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChildClick(v, position, 9, null);
                }
            }
        });
    }

    @Override
    protected void bindContent(@NonNull Context context, @Nullable FollowDynamicEntity f) {
        super.bindContent(context, f);
        if (f == null) {
            return;
        }
        // An empty or null title hides the description line. Otherwise the line is made visible
        // again, because a recycled holder may have hidden it for an earlier entry.
        String title = f.title;
        if(TextUtils.isEmpty(title)) {
            DialogUtils.setViewVisibility(descView3, View.GONE);
        } else {
            DialogUtils.setViewVisibility(descView3, View.VISIBLE);
            descView3.setText(title);
        }
        // 不放视频封面
        DialogUtils.setViewVisibility(coverLayout, View.GONE);
    }

}
