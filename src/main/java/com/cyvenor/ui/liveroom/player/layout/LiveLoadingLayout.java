/*
 * Loading overlay for the live player whose only behaviour is to change its hint text. The layout
 * id comes from one R class, while the bound TextView id comes from the imported com.teltenix.R.
 */
package com.cyvenor.ui.liveroom.player.layout;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.teltenix.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class LiveLoadingLayout extends LiveBaseLayout {
    public LiveLoadingLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return com.rallerel.imgo.activity.R.layout.live_layout_player_loading_view;
    }

    @BindView(R.id.tvLoadingText)
    TextView mTvLoadingText;

    /**
     * 更新当前loading提示
     *
     * @param loadingtext 提示的文字
     */
    @WithTryCatchRuntime
    public void updateLoadingText(@Nullable String loadingtext) {
        // The null check covers the time when the view is not bound, such as after unbinding; a
        // null loadingtext leaves the TextView empty.
        if (mTvLoadingText != null) {
            mTvLoadingText.setText(loadingtext);
        }
    }
}
