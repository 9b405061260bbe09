/*
 * Casting status panel whose views are inflated once by init(). It shows a status line, a tips
 * line, and change-device and stop actions whose clicks go to a DLNAPanelListener if one is set.
 * setRetryMode() turns the status line into a one-shot retry button. The text and tips methods use
 * views created by init(), so init() must run first; show() and hide() switch between VISIBLE and
 * INVISIBLE, so the panel keeps its layout space.
 */
package com.rallerel.player.dlna.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallerel.player.R;

public class DLNAPanel extends FrameLayout {

    /**
     * 事件监听
     */
    private DLNAPanelListener panelListener;
    /**
     * 状态文本
     */
    private TextView statusText;

    /**
     * 更换投放设备
     */
    private TextView changeDeviceText;
    /**
     * 停止投放
     */
    private TextView stopText;
    /**
     * 提醒文本
     */
    private TextView tipsText;

    private RelativeLayout panelView;

    /**
     * Arms the status line as a retry button. A click clears it, so each arming fires onRetry() at
     * most once.
     */
    private boolean retryMode = false;

    public DLNAPanel(@NonNull Context context) {
        this(context, null);
    }

    public DLNAPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DLNAPanel(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set at the end of init(), so later calls return without inflating the layout again.
     */
    private boolean initialized = false;

    public void init() {
        if (initialized) {
            return;
        }

        panelView = (RelativeLayout) View.inflate(getContext(), R.layout.player_dlna_pannel, null);
        // Any failure while adding the inflated layout is printed and init() goes on to look up
        // its child views.
        try {
            addView(panelView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        statusText = (TextView) panelView.findViewById(R.id.tvDLNAStatus);
        changeDeviceText = (TextView) panelView.findViewById(R.id.tvDLNAChangeDevice);
        stopText = (TextView) panelView.findViewById(R.id.tvDLNAStop);
        tipsText = (TextView) panelView.findViewById(R.id.tvTips);

        statusText.setClickable(false);
        changeDeviceText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (panelListener != null) {
                    panelListener.onChangeDevice();
                }
            }
        });
        stopText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (panelListener != null) {
                    panelListener.onStop();
                }
            }
        });

        initialized = true;

        // The panel starts INVISIBLE and appears only after show().
        hide();
    }

    /**
     * The update is posted to the status view, so callers on any thread are served; the text is
     * applied later on the UI thread, after earlier posted updates.
     */
    public void setStateDescription(final String text) {
        statusText.post(new Runnable() {

            @Override
            public void run() {
                statusText.setText(text);
            }
        });
    }

    public void setRetryMode(boolean retry) {
        retryMode = retry;
        statusText.setClickable(true);
        // Each call installs a new listener. A click acts only while retryMode is true and a panel
        // listener is set; it clears the mode and clickability before calling onRetry().
        statusText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (panelListener != null && retryMode) {
                    retryMode = false;
                    statusText.setClickable(false);
                    panelListener.onRetry();
                }
            }
        });
    }

    public boolean isRetryMode() {
        return retryMode;
    }

    public View getPannel() {
        return panelView;
    }

    /**
     * True only for VISIBLE. hide() uses INVISIBLE, so this returns false after hide().
     */
    public boolean isPanelShown() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void setTipsVisible(boolean visible) {
        tipsText.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setDlnaPannelListener(DLNAPanelListener listener) {
        panelListener = listener;
    }

    /**
     * DLNA投放面板事件监听
     */
    public interface DLNAPanelListener {
        /** 重试 */
        void onRetry();

        /** 更换设备 */
        void onChangeDevice();

        /** 停止投放 */
        void onStop();
    }
}
