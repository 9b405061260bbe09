/*
 * Loading overlay for the audio live player whose only behaviour is setting the text of one bound
 * TextView.
 */
package com.cyvenor.ui.audioroom.player.layout;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.teltenix.R;

public class AudioLiveLoadingLayout extends AudioLiveBaseLayout {

    @BindView(R.id.tvLoadingText)
    TextView mTvLoadingText;

    public AudioLiveLoadingLayout(@NonNull Context context) {
        super(context);
    }

    public void setLoadingText(@Nullable String text) {
        // Skips the call while the view is unbound, before binding or after unbind.
        if (mTvLoadingText != null) {
            mTvLoadingText.setText(text);
        }
    }

    @Override
    protected int getLayoutResId() {
        // The layout comes from the activity module's R, while the view id comes from
        // com.teltenix.R.
        return com.rallerel.imgo.activity.R.layout.live_layout_player_loading_view;
    }
}
