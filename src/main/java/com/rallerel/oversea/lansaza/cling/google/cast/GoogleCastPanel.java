/*
 * Frame layout hosting a Cast status panel: the constructor inflates the panel once, wires its
 * exit button and leaves it invisible. Callers then push status text with setStateDescription,
 * toggle visibility with show and hide, and receive exit clicks through a GoogleCastPanelListener.
 */
package com.rallerel.oversea.lansaza.cling.google.cast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;

import com.rallerel.oversea.lansaza.R;

public class GoogleCastPanel extends SkinnableFrameLayout {
    private RelativeLayout panelView;

    private TextView statusView;

    private GoogleCastPanelListener listener;

    /**
     * Guards init so the panel is inflated and added only once, even though init is public and is
     * also run by the constructor.
     */
    private boolean initialized;

    public GoogleCastPanel(@NonNull Context context) {
        this(context, null);
    }

    public GoogleCastPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoogleCastPanel(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialized = false;
        init();
    }

    public boolean isPanelShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public View getPanel() {
        return panelView;
    }

    public void hide() {
        // INVISIBLE keeps the panel's layout space, and isPanelShowing reports false in this
        // state.
        setVisibility(View.INVISIBLE);
    }

    public void init() {
        if (initialized) return;

        panelView = (RelativeLayout) View.inflate(getContext(), R.layout.player_googlecast_pannel, null);
        // A failure to attach is only logged; the status view and button lookups below still run
        // against the inflated panel.
        try {
            addView(panelView);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        statusView = panelView.findViewById(R.id.cast_status);
        panelView.findViewById(R.id.btn_dlna_exit_dlna).setOnClickListener(v -> onStopClick(v));
        initialized = true;
        hide();
    }

    public interface GoogleCastPanelListener {

        void onStop();
    }

    public void setGoogleCastPanelListener(GoogleCastPanelListener googleCastPanelListener) {
        this.listener = googleCastPanelListener;
    }

    private void onStopClick(View view) {
        // Without a registered listener the exit click does nothing.
        if (listener != null) {
            listener.onStop();
        }
    }

    private void setStatusText(String statusDescription) {
        statusView.setText(statusDescription);
    }

    public void setStateDescription(String statusDescription) {
        // Updates are dropped until init has found the status view; otherwise posting defers the
        // text change to the view's UI thread queue, so this can be called from other threads.
        if (statusView == null) return;
        statusView.post(() -> {
            setStatusText(statusDescription);
        });
    }


    public void show() {
        setVisibility(View.VISIBLE);
    }
}
