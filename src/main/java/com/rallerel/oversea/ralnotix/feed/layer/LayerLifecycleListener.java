/*
 * Declares six lifecycle callbacks, none returning a value. onSaveInstanceState alone receives an
 * Android Bundle to write state into.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.os.Bundle;

/**
 * <p>
 * Component life cycle callback.
 * </p>
 */

public interface LayerLifecycleListener {

    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);

}
