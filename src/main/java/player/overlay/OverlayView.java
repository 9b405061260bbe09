package player.overlay;

import android.view.ViewGroup;

/**
 * A view layer laid over the player: it attaches its views to a container of the player page,
 * follows the page's lifecycle and is told when the screen turns.
 */
public interface OverlayView extends Lifecycle2 {
    /**
     * Adds the layer's views to the given container.
     */
    void attach(ViewGroup parent);

    /**
     * The screen turned to the given angle in degrees (0, 90, 180 or 270).
     */
    void onScreenOrientationChange(int orientation);
}
