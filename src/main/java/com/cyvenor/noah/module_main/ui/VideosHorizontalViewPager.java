/*
 * Specializes the horizontal pager base for video lists, giving one key to the fragment it creates
 * and to PlayListManager visibility updates.
 */
package com.cyvenor.noah.module_main.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.cyvenor.noah.comp_play_list.PlayListBase;
import com.cyvenor.noah.comp_play_list.b.PlayListManager;
import com.cyvenor.noah.module_main.Page.base.BaseHorizontalViewPager;
import com.cyvenor.noah.module_main.Page.videos.VideoListFragment;

/**
 * 可左右滑动的视频列表页
 */

public class VideosHorizontalViewPager extends BaseHorizontalViewPager {

    /**
     * Instances built in different milliseconds get distinct keys; getFragment, updateVisibility
     * and getKey all use this same value.
     */
    private String key = "video_list" + System.currentTimeMillis();

    public VideosHorizontalViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PlayListBase getFragment() {
        return VideoListFragment.newInstance(key);
    }

    @Override
    protected void updateVisibility(boolean isVisible) {
        PlayListManager.getInstance().setVisible(key, isVisible);
    }

    @Override
    protected String getKey() {
        return key;
    }
}
