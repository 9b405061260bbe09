/*
 * Callback interface mirroring the Android activity lifecycle, from creation with saved state to
 * destruction.
 */
package ads.layout;

import android.os.Bundle;

public interface LifecycleListener {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
