package ads.floatad;

import android.view.View;

import app.util6.ViewUtils3;

/**
 * Controller responsible for the visibility state.
 */
public class VisibilityController {
    // Controller enabled or disabled.
    public boolean enabled = true;
    // The visibility mode.
    public int visibilityMode = -1;

    /**
     * These margins are only stored and returned here; marginBottom also serves as the visibility
     * override read by applyVisibility.
     */
    public int marginStart = -1;
    public int marginEnd = -1;
    public int marginBottom = -1;

    public int defaultVisibility = 1;

    public int pendingPosition = -1;

    public boolean frozen = false;
    public int lastVisibility;

    public int lastIndex;

    /**
     * Enable or disable the visibility controller.
     *
     * @param enabled True if controller is enabled.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Set the visibility policy.
     *
     * @param visibilityMode 0 or 1 shows the view, 2 or 3 hides it.
     */
    public void setVisibilityMode(int visibilityMode) {
        this.visibilityMode = visibilityMode;
    }

    /**
     * @param marginStart The start margin.
     */
    public void setMarginStart(int marginStart) {
        this.marginStart = marginStart;
    }

    /**
     * @param marginEnd The end margin.
     */
    public void setMarginEnd(int marginEnd) {
        this.marginEnd = marginEnd;
    }

    /**
     * @return End margin.
     */
    public int getMarginEnd() {
        return marginEnd;
    }

    /**
     * @param marginBottom The bottom margin.
     */
    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    /**
     * @return The bottom margin.
     */
    public int getMarginBottom() {
        return marginBottom;
    }

    public int getDefaultVisibility() {
        return defaultVisibility;
    }

    // 0 and 2 map to position 0, everything else to position 1.
    public void updatePendingPositionFor(int position) {
        if (position != 0 && position != 2) {
            pendingPosition = 1;
        } else {
            pendingPosition = 0;
        }
    }

    /**
     * Apply the visibility mode and the pending position.
     */
    public void updateViewState(View controlledView) {
        applyVisibilityMode(controlledView);
        applyPendingPosition();
    }

    /**
     * Same with {@link #updateViewState(View)}, the pending position is only
     * applied when force is true.
     */
    public void updateViewStateWithPosition(View controlledView, boolean force) {
        applyVisibilityMode(controlledView);

        if (!force) {
            return;
        }

        applyPendingPosition();
    }

    /**
     * @param controlledView The view to apply pending visibility
     */
    public final void applyVisibilityMode(View controlledView) {
        // The default -1 leaves the view untouched, as does any mode above 3.
        if (visibilityMode < 0) {
            return;
        }

        switch (visibilityMode) {
            case 2:
            case 3:
                ViewUtils3.setVisibilitySafe(controlledView, View.GONE);
                break;

            case 0:
            case 1:
                ViewUtils3.setVisibilitySafe(controlledView, View.VISIBLE);
                break;

            default:
                break;
        }
    }

    // Apply pending position on the view.
    public final void applyPendingPosition() {
        // pendingPosition starts at -1, so nothing is forwarded until updatePendingPositionFor has
        // run; after that it holds 0 or 1 unless set directly.
        if (pendingPosition >= 0) {
            onPositionChanged(pendingPosition);
        }
    }

    // marginBottom 0 hides the view, 1 shows it, otherwise the given visibility is used.
    public void applyVisibility(View view, int visibility) {
        // With the default -1, the caller's visibility passes through until setMarginBottom stores
        // 0 or 1.
        int mode = marginBottom;
        if (mode == 0) {
            ViewUtils3.setVisibilitySafe(view, View.GONE);
        } else if (mode == 1) {
            ViewUtils3.setVisibilitySafe(view, View.VISIBLE);
        } else {
            ViewUtils3.setVisibilitySafe(view, visibility);
        }
    }

    public void setLastVisibility(int lastVisibility) {
        this.lastVisibility = lastVisibility;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public boolean isFrozen() {
        return frozen;
    }

    // Returns true if the value is unchanged, otherwise stores it and returns false.
    public boolean setVisibilityIfChanged(int visibility) {
        // lastVisibility starts at 0, which equals View.VISIBLE, so a first call with VISIBLE
        // reports unchanged and stores nothing.
        if (lastVisibility == visibility) {
            return true;
        }
        lastVisibility = visibility;
        return false;
    }

    public void onViewAttached(View view) {}

    public void setDefaultVisibility(int visibility) {
        defaultVisibility = visibility;
    }

    /**
     * Empty hook for subclasses; applyPendingPosition calls it with pendingPosition when that is
     * zero or more.
     */
    public void onPositionChanged(int position) {}

}
