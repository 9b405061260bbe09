package com.cyvenor.live.tools.common.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Told of each lifecycle step of the live module's activities (BaseActivity hands them on).
 */
public interface IActivityLifecycleCallbacks {
    void onCreate(Activity activity, Bundle savedInstanceState);

    void onRestart(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);
}
