/*
 * Video card: adds a template with a cover image and a duration label to the base holder's
 * template frame, with the cover height fixed at build time to a 9:17 share of the shorter screen
 * side. bindContent loads the cover and caches its URL on the view to avoid reloading the same
 * cover. A tap anywhere on the item reports action code 9.
 */
package com.cyvenor.ui.me.follow.dynamic;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.util.ScreenUtil;
import u3.ShapeDrawables;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.net.entity.FollowDynamicEntity;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.me.follow.FollowUtils;

/**
 * 视频模板+文本
 */

public final class FollowDynamicVideoHolder extends FollowDynamicBaseHolder {
    public TextView descView2;
    public View coverLayout;
    private ImageView coverImage;
    public TextView durationView;

    public FollowDynamicVideoHolder(@NonNull View itemView, LayoutInflater inflater) {
        super(itemView);
        View rootView = inflater.inflate(R.layout.item_follow_dynamic_card_template_video, templateFrame, false);
        templateFrame.addView(rootView);
        descView2 = (TextView) rootView.findViewById(R.id.tvVideoDesc);
        coverLayout = rootView.findViewById(R.id.videoCoverLayout);
        coverImage = coverLayout.findViewById(R.id.ivVideoCover);
        durationView = coverLayout.findViewById(R.id.tvVideoDuration);

        Context context = AppContext.getContext();
        int sw = ScreenUtil.getScreenWidth(context);
        int sh = ScreenUtil.getScreenHeight(context);
        int spacing = context.getResources().getDimensionPixelSize(com.teltenix.R.dimen.dp_3);

        int maxWidth = Math.min(sw, sh);
        maxWidth -= spacing * 2;


        ViewGroup.LayoutParams params = coverLayout.getLayoutParams();
        // With a shorter side of 1080 and spacing 9 the width is 1062, giving a height of 1062 * 9
        // / 17 = 562 after truncation.
        params.height = (int) (maxWidth * 9f / 17f);
        coverLayout.setLayoutParams(params);

        durationView.setBackgroundDrawable(ShapeDrawables.createDefaultRoundedDrawable(com.teltenix.R.color.color_000000_30));
    }

    @Override
    public void bindListeners(final BaseRecyclerAdapter.OnItemChildClickListener listener, final int position) {
        super.bindListeners(listener, position);
        // Set after the base listeners, so taps on the base child views still report their own
        // codes and only other areas report 9.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemChildClick(view, position, 9, null);
                }
            }
        });
    }

    @Override
    protected void bindContent(@NonNull Context context, @Nullable FollowDynamicEntity entity) {
        super.bindContent(context, entity);
        if (entity == null) {
            return;
        }
        String imageURL;
        // Type 4 uses the cover URL as given; other types request a WebP resized to the cover
        // view's current width and height.
        if (entity.type == 4) {
            imageURL = entity.video.cover;
        } else {
            imageURL = FollowUtils.getWebpImageUrl(entity.video.cover, coverImage.getWidth(), coverImage.getHeight());
        }
        Log.d("devlog", "imageURL:" + imageURL);

        if (TextUtils.isEmpty(imageURL)) {
            coverImage.setImageResource(com.teltenix.R.drawable.shape_placeholder);
            coverImage.setTag(R.id.image_url, null);
        } else if (!entity.video.cover.equals(coverImage.getTag(R.id.image_url))) {
            ImageLoader.load(coverImage, imageURL, com.teltenix.R.drawable.shape_placeholder);
            coverImage.setTag(R.id.image_url, entity.video.cover);
        }
        // Duration is formatted by FollowUtils on every bind, even when the cover load is skipped.
        durationView.setText(FollowUtils.formatDuration(entity.video.duration));
    }
}
