/*
 * Error overlay with one clickable text line: a click calls reload on the listener passed to the
 * constructor, and showText puts a message there, falling back to the network-retry string when
 * the message is empty.
 */
package com.cyvenor.ui.liveroom.player.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.rallerel.imgo.activity.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class LiveErrorLayout extends LiveBaseLayout implements View.OnClickListener {
    @BindView(R.id.live_load_err_text)
    TextView mLiveLoadErrText;

    private final String emptyText;

    private final ReloadListener reloadListener;

    public LiveErrorLayout(@NonNull Context context, @NonNull ReloadListener reloadListener) {
        super(context);
        // mLiveLoadErrText is dereferenced here, so it must already be bound by the time the base
        // constructor returns.
        mLiveLoadErrText.setOnClickListener(this);
        this.reloadListener = reloadListener;
        emptyText = context.getResources().getString(com.rallerel.player.R.string.net_err_retry);
    }

    @WithTryCatchRuntime()
    @Override
    public void onClick(View v) {
        reloadListener.reload();
    }

    @WithTryCatchRuntime()
    public void showText(@Nullable String str) {
        // Null or empty input shows emptyText, e.g. showText(null) displays the net_err_retry
        // string.
        if (mLiveLoadErrText != null) mLiveLoadErrText.setText(TextUtils.isEmpty(str) ? emptyText : str);
    }

    public void clearText() {
        // This does not blank the view; passing an empty string makes it show the fallback retry
        // text.
        showText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_play_error;
    }

    public interface ReloadListener {
        void reload();
    }
}
