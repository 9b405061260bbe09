/*
 * Callbacks for tracking keyed views as they are entered, exposed at a position, clicked and
 * exited.
 */
package app.tracking4;

import android.content.Context;
import android.view.View;

public interface ExposureTracker {

    /**
     * Interface fields are implicitly static final, so this is a compile-time constant.
     */
    boolean ENABLED = false;

    void init(Context ctx);

    void onEnter(String key);

    void onViewExposed(String key, View view, int x, int y);

    void onViewClicked(String key, View view, int type);

    void onExit(String key);
}
