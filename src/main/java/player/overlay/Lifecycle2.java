package player.overlay;

import android.os.Bundle;

/**
 * The host page's lifecycle as handed on to the parts of a player page (layer helpers and their
 * layers): each call mirrors the fragment or activity callback of the same name.
 */
public interface Lifecycle2 {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);
}
