/*
 * A FrameLayout that inflates a progress bar and a progress label into itself and exposes them as
 * public fields for callers to update.
 */
package com.rallerel.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.player.R;

public class ProgressLoadingFrame extends FrameLayout {
    public ProgressBar progressBar;
    public TextView progressText;

    public ProgressLoadingFrame(@NonNull Context context) {
        this(context, null);
    }

    public ProgressLoadingFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressLoadingFrame(@NonNull Context context, @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the inflated layout to this frame and returns the frame,
        // so the lookups search the frame's children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_progress_loading, this);
        progressBar = view.findViewById(R.id.progressBar);
        progressText = view.findViewById(R.id.tvProgress);
    }
}
