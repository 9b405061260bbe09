package com.rallerel.imgo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view for avatars: the image loader always cuts what it loads into this view to a
 * circle.
 */
public class GlideCircleImageView extends AppCompatImageView {

    public GlideCircleImageView(Context context) {
        super(context);
    }

    public GlideCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
