/*
 * Shows a load-error message and calls the supplied ReloadListener when the message text is
 * tapped. showText falls back to the player's network-retry string when it is given null or empty
 * text, and showDefaultText always shows that fallback.
 */
package com.cyvenor.ui.audioroom.player.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.rallerel.imgo.activity.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class AudioLiveErrorLayout extends AudioLiveBaseLayout implements View.OnClickListener {

    public interface ReloadListener {
        void reload(); //重新加载
    }

    @BindView(R.id.live_load_err_text)
    TextView mLiveLoadErrText;
    private final ReloadListener reloadListener;
    private final String defaultErrorText;

    public AudioLiveErrorLayout(@NonNull Context context, @NonNull ReloadListener reloadListener) {
        super(context);
        // mLiveLoadErrText is used right after super returns, so it must already be bound at this
        // point.
        mLiveLoadErrText.setOnClickListener(this);
        this.reloadListener = reloadListener;
        defaultErrorText = context.getResources().getString(com.rallerel.player.R.string.net_err_retry);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_play_error;
    }

    @WithTryCatchRuntime
    public void showText(@Nullable String str) {
        if (mLiveLoadErrText != null) {
            // Null and empty input both show defaultErrorText, so showText(null) and showText("")
            // display the same message.
            mLiveLoadErrText.setText(TextUtils.isEmpty(str) ? defaultErrorText : str);
        }
    }

    public void showDefaultText() {
        showText("");
    }

    @Override
    public void onClick(View v) {
        reloadListener.reload();
    }
}
