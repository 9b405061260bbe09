package com.rallerel.oversea.play.velvivex.module.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.rallerel.oversea.play.vod.widget.PlayerNestRecyclerView;

/**
 * The new VOD page's nested list: the same RecyclerView as {@link PlayerNestRecyclerView} (it
 * intercepts a move only past the touch slop on an axis it can scroll and reports the list's ends
 * to its LoadMoreListener), under the name the page's layouts and bindings use.
 */
public class NBPlayerNestRecyclerView extends PlayerNestRecyclerView {

    public NBPlayerNestRecyclerView(Context context) {
        super(context);
    }

    public NBPlayerNestRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NBPlayerNestRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
