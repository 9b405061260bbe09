/*
 * Inflates the video cover layout into a skinnable frame layout, once, in its constructor; the
 * class adds nothing beyond that layout.
 */
package com.rallerel.oversea.play.views;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.play.PlayResources;

/**
 * 点播封图
 */
public class FloatCoverView extends SkinnableFrameLayout {

    public FloatCoverView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(PlayResources.LayoutRes2.layout_player_float_cover_view, this, true);

    }
}
