/*
 * A DynamicSquareBanner that reports itself as vertical and names itself with its own TAG; it adds
 * no state. ChannelVerticalAdBannerLayout looks it up as its viewPager child and registers for its
 * exposure callbacks.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * desc : 广告位banner
 * <p>
 */
public class DynamicVerticalAdBanner extends DynamicSquareBanner {
    public static final String TAG = "DynamicVerticalAdBanner";

    public DynamicVerticalAdBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isVertical() {
        return true;
    }

    @Override
    public String getBannerTag() {
        return TAG;
    }
}
