/*
 * Image card: adds a template with a FollowDynamicImageGridView and a picture-count label to the
 * base holder's template frame. bindContent first runs the base binding and then turns the
 * entity's images into resized WebP URLs for the grid. Grid cell clicks reach the adapter listener
 * with action code 8 and the cell index.
 */
package com.cyvenor.ui.me.follow.dynamic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.util.CollectionUtils;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.net.entity.FollowDynamicEntity;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.me.follow.FollowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片+文本模板
 */

public final class FollowDynamicImageHolder extends FollowDynamicBaseHolder {
    public FollowDynamicImageGridView imageGrid;
    public TextView picCountView;

    private int maxImageSize;
    private int spacing;

    public FollowDynamicImageHolder(@NonNull View itemView, LayoutInflater inflater) {
        super(itemView);
        View rootView = inflater.inflate(R.layout.item_follow_dynamic_card_template_image, templateFrame, false);
        templateFrame.addView(rootView);

        imageGrid = rootView.findViewById(R.id.imageGridView);
        picCountView = rootView.findViewById(R.id.tvPicCount);

        // Sizes come from the application context, so the shorter screen side is used as the width
        // budget in every orientation.
        Context context = AppContext.getContext();
        int screenWidth = ScreenUtil.getScreenWidth(context);
        int screenHeight = ScreenUtil.getScreenHeight(context);
        maxImageSize = Math.min(screenWidth, screenHeight);
        spacing = context.getResources().getDimensionPixelSize(com.teltenix.R.dimen.dp_3);
    }

    @Override
    public void bindListeners(final BaseRecyclerAdapter.OnItemChildClickListener listener, final int position) {
        super.bindListeners(listener, position);
        imageGrid.setOnGridClickListener(new FollowDynamicImageGridView.OnGridClickListener() {
            @Override
            public void onGridClick(View view, int index) {
                if (listener != null) {
                    // The fourth argument carries the tapped cell index, unlike the base codes,
                    // which pass null.
                    listener.onItemChildClick(view, position, 8, index);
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
        try {
            // With no images the whole template frame is hidden, which undoes the base binding's
            // VISIBLE.
            if (CollectionUtils.isEmpty(entity.images)) {
                DialogUtils.setViewVisibility(templateFrame, View.GONE);
                return;
            }
            List<String> originNames = new ArrayList<>();
            // Each image uses its small URL, or the big one if small is empty; null images and
            // images with neither URL are dropped.
            for (FollowDynamicEntity.ImageEntity image : entity.images) {
                if (image == null) {
                    continue;
                }
                String thumbImageURL = image.small;
                if (TextUtils.isEmpty(thumbImageURL)) {
                    thumbImageURL = image.big;
                }
                if (TextUtils.isEmpty(thumbImageURL)) {
                    continue;
                }
                originNames.add(thumbImageURL);
            }

            int count = originNames.size();
            // One size for every image, chosen from the total count, so more than three images use
            // the three-column size.
            int characterSize = calcImageSize(count);
            List<String> perfectUrls = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                String thumbImageURL = originNames.get(i);
                String perfect9pURL = FollowUtils.getWebpImageUrl(thumbImageURL, characterSize, characterSize);
                perfectUrls.add(perfect9pURL);
            }
            imageGrid.setImageURL(perfectUrls);
            // The grid shows only three images, so for four or more the total count is written
            // into the format string resource, for example 5 images give that text with 5.
            if (count > 3) {
                String prefix = context.getResources().getString(R.string.follow_pic_count_str);
                picCountView.setVisibility(View.VISIBLE);
                picCountView.setText(String.format(prefix, count));
            } else {
                picCountView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * With maxImageSize 1080 and spacing 9: one image gives 1080 - 18 = 1062, two give (1080 - 27)
     * / 2 = 526, three or more give (1080 - 36) / 3 = 348. Zero or fewer gives 0.
     */
    private int calcImageSize(int count) {
        int size = 0;
        if (count <= 0) {
            return size;
        }
        if (count == 1) {
            size = maxImageSize - spacing * 2;
        } else if (count == 2) {
            size = (maxImageSize - spacing * 3) / 2;
        } else {
            size = (maxImageSize - spacing * 4) / 3;
        }
        return size;
    }
}
