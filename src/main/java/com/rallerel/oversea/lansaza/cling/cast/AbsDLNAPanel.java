package com.rallerel.oversea.lansaza.cling.cast;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.imgo.base.RootFragment;

import cast.CastDialog;

/**
 * Base of the cast device list panels (DeviceListHorizontalPanel, DeviceListVerticalPanel).
 *
 * <p>A panel is a fragment that the player page adds to one of its containers when CastManager
 * reports it through CastView.onShowDLNA*Panel, and removes when CastManager reports
 * onHideDevicePanel. The panel closes itself through its {@link CastDialog}: unless a subclass is
 * given another one, dismissing it calls the listener set with {@link #setOnDismissListener},
 * which is how CastManager learns that the panel is gone.
 */
public abstract class AbsDLNAPanel extends RootFragment {

    /**
     * Told when the panel is dismissed (its close button, or hide()).
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    private boolean showBlackBg;
    @Nullable
    private OnDismissListener onDismissListener;

    /**
     * Whether the panel draws on a black background instead of over the video; read when its
     * views are set up.
     */
    public void setShowBlackBg(boolean showBlackBg) {
        this.showBlackBg = showBlackBg;
    }

    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /**
     * Subclasses call this first from their own onInitializeUI: it sets the background and hands
     * the panel the dialog that dismisses it.
     */
    @Override
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        if (showBlackBg) {
            contentView.setBackgroundColor(Color.BLACK);
        }
        setDialog(() -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
    }

    /**
     * True while the panel is added to its page and shown.
     */
    public boolean isShowing() {
        return isVisible();
    }

    /**
     * Shows or hides the panel's content without removing the panel.
     */
    public void setVisible(boolean visible) {
        View view = getView();
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Whether a device search is under way.
     */
    public boolean isLoading() {
        return false;
    }

    /**
     * Whether the panel waits for the user to pick a device to connect to.
     */
    public boolean isConnecting() {
        return false;
    }

    /**
     * The dialog whose dismiss() closes the panel.
     */
    public abstract void setDialog(CastDialog dialog);

    /**
     * Redraws the device list.
     */
    public abstract void refresh();

    /**
     * Ends the search and closes the panel.
     */
    public abstract void hide();
}
