/*
 * Stand-in for com.like.LikeButton (the LikeButton library, which no registry this build reaches
 * serves).
 */
package com.like;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A like toggle. A click (or performClick/callOnClick) turns it on or off and tells the listener; {@link #setLiked(boolean)}
 * sets the state without telling. The state shows as the view's activated state, so a
 * state-list drawable picks the liked or unliked icon.
 */
public class LikeButton extends AppCompatImageView {

    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> toggle());
    }

    /** Turns the state over and tells the listener. */
    private void toggle() {
        setLiked(!liked);
        if (onLikeListener != null) {
            if (liked) {
                onLikeListener.liked(this);
            } else {
                onLikeListener.unLiked(this);
            }
        }
    }

    /** Sets the state without telling the listener. */
    public void setLiked(boolean liked) {
        this.liked = liked;
        setActivated(liked);
    }

    public void setOnLikeListener(OnLikeListener listener) {
        onLikeListener = listener;
    }
}
