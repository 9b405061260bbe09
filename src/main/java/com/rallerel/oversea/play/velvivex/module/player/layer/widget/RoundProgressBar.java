package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvenor.widget.CircleProgressBar;

/**
 * The download ring of the new VOD page's download lists: the same ring as {@link CircleProgressBar}
 * (progress out of 100, drawn clockwise from 12 o'clock), under the name its layouts and adapters use.
 */
public class RoundProgressBar extends CircleProgressBar {

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
