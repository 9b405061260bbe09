package com.rallerel.oversea.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import tag.TagAdapter;

/**
 * Shows the items of a {@link TagAdapter} one at a time, each sliding up in turn (the search box's
 * hot-word hints). The items are rebuilt whenever the adapter's data changes.
 */
public class MarqueeLayout extends ViewFlipper {

    public static final int FLIP_INTERVAL_MS = 3000;
    public static final int SLIDE_DURATION_MS = 400;

    @Nullable
    public TagAdapter<?> adapter;

    public MarqueeLayout(Context context) {
        this(context, null);
    }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL_MS);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    public void setAdapter(@Nullable TagAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.setOnDataChangedListener(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(this::rebuild);
        }
        rebuild();
    }

    /**
     * Starts the turns; a single item just stays.
     */
    public void startMarquee() {
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void stopMarquee() {
        stopFlipping();
    }

    /**
     * The position of the item on show.
     */
    public int getCurrentPosition() {
        return getDisplayedChild();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void rebuild() {
        boolean flipping = isFlipping();
        stopFlipping();
        removeAllViews();
        TagAdapter tagAdapter = adapter;
        if (tagAdapter == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View view = inflater.inflate(tagAdapter.getLayoutId(), this, false);
            tagAdapter.onBindView(view, i, tagAdapter.getItem(i));
            addView(view);
        }
        if (flipping) {
            startMarquee();
        }
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(SLIDE_DURATION_MS);
        return animation;
    }
}
