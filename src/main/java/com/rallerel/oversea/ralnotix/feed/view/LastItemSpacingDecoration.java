/*
 * Adds a 33 dp bottom gap beneath the last row of the subtitle title list. It finds that row by
 * comparing each child's layout position with the title count held by the shared setting view.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.device.ScreenUtils;

/**
 * RecyclerView间距配置类
 * 1、最后一条记录下面增加间距
 */
public class LastItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private final SubtitleSettingView settingView;

    public LastItemSpacingDecoration(SubtitleSettingView subtitleSettingView) {
        this.settingView = subtitleSettingView;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call zeroes the offsets, so every other row gets no extra spacing.
        super.getItemOffsets(outRect, view, parent, state);

        // 获取当前View的位置
        int position = parent.getChildLayoutPosition(view);
        // 如果是最后一个位置，则设置底部间距
        if (position == settingView.subtitleEntity.title.size() - 1) {
            outRect.bottom = ScreenUtils.dipToPx(settingView.getContext(), 33);
        }
    }
}
