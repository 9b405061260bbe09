/*
 * Provides a floating badge with one text line, which stops its animation whenever it stops being
 * visible. All three constructors inflate the same layout into the frame, so the view works from
 * code and from XML alike. setText looks up the text view on each call. When this view or an
 * ancestor turns INVISIBLE or GONE, clearAnimation stops any animation a caller started.
 */
package com.cyvenor.personalcenter.main.me.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.personalcenter.R;

public class UserInfoBuoyView extends FrameLayout {

    public UserInfoBuoyView(@NonNull Context context) {
        super(context);
        inflateLayout(context);
    }

    public UserInfoBuoyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public UserInfoBuoyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // The frame itself is the parent, so the layout's root becomes a child of this view.
        LayoutInflater.from(context).inflate(R.layout.item_main_me_userinfo_buoy, this);
    }

    public void setText(String text) {
        ((TextView) findViewById(R.id.tv_buoy)).setText(text);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Also called for visibility changes of ancestors; INVISIBLE and GONE both clear the
        // animation.
        if (visibility != VISIBLE) {
            clearAnimation();
        }
    }
}
