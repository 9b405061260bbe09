/*
 * Host contract: a pip-mode setter, an int[] location and a host View.
 */
package app.pip.bridge;

import android.view.View;

public interface PipHost {

    void setPipMode(boolean isPip);

    int[] getLocation();

    View getHostView();
}
