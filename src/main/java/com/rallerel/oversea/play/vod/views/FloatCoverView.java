/*
 * Inflates the floating-window cover layout into a skinnable frame layout at construction and adds
 * no behaviour beyond that.
 */
package com.rallerel.oversea.play.vod.views;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;

import app.res.ResourceIds;

/**
 * 小窗封面视图
 * <p>
 */
public class FloatCoverView extends SkinnableFrameLayout
{
    public FloatCoverView(@NonNull Context context)
    {
        super(context);
        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.layout_player_float_cover_view, this, true);
    }

}
