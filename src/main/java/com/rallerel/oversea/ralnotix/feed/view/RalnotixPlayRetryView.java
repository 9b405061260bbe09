/*
 * Shows an error overlay with a message and a retry area during video playback. Showing and hiding
 * both require a RetryListener to be set first; without one, the show and hide calls leave
 * visibility unchanged and clicks on the retry area are ignored. The message is a network-error
 * string, the caller's text, or a generic retry prompt.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.ralnotix.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * des: 视频播放界面的重试视图
 */
public class RalnotixPlayRetryView extends SkinnableFrameLayout implements View.OnClickListener {

    public TextView tipsView;
    public ViewGroup retryContainer;

    /**
     * Also acts as the gate for showing, hiding and click handling.
     */
    public RetryListener retryListener;

    public RalnotixPlayRetryView(Context context) {
        super(context);

        init(context);
    }

    public RalnotixPlayRetryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    @WithTryCatchRuntime
    private void init(Context context) {
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.layout_ralnotix_play_retry_view, this, true);

        // 获取view
        tipsView = findViewById(R.id.tips);
        retryContainer = findViewById(R.id.retry_container);

        // The view registers itself, so clicks arrive in onClick below.
        retryContainer.setOnClickListener(this);
    }

    public void setIRetryListener(RetryListener listener) {
        retryListener = listener;
    }

    /**
     * hide 隐藏重试视图
     */
    public void hideRetry() {
        // Without a listener, the view is not hidden.
        if (retryListener != null) {
            setVisibility(GONE);
        }
    }

    /**
     * showRetry 显示重试视图
     *
     * @param isNetworkErr 是否为网络错误
     */
    public void showRetry(boolean isNetworkErr) {
        // Passing an empty message makes a non-network error fall back to the default retry
        // prompt.
        showRetryTip(isNetworkErr, "");
    }


    /**
     * showRetryTip 显示重试视图
     *
     * @param isNetworkErr 是否是网络错误
     * @param msg          其他错误消息
     */
    public void showRetryTip(boolean isNetworkErr, String msg) {
        if (retryListener != null) {

            // A network error always replaces the caller's text; for example showRetryTip(true,
            // "timeout") displays the network-error string, while showRetryTip(false, "") displays
            // the retry prompt.
            if (isNetworkErr) {
                msg = getResources().getString(R.string.network_error);
            } else {
                if (TextUtils.isEmpty(msg)) {
                    msg = getResources().getString(R.string.noah_tip_retry_video);
                }
            }

            tipsView.setText(msg);
            setVisibility(VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // With no listener, a click on the retry area does nothing.
        if (retryListener == null) {
            return;
        }

        // Only the retry container is registered, but the id check keeps other clicks from
        // triggering a retry.
        if (v.getId() == R.id.retry_container) {
            retryListener.onRetry();
        }
    }

    public interface RetryListener {
        /**
         * 重试回调
         */
        void onRetry();
    }
}
