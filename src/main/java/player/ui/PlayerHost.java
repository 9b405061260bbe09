/*
 * Contract for a player host that also receives download callbacks. It covers overlay and view
 * attachment, the prepare, finish, reset and stop steps, pause and resume, orientation changes,
 * volume, and access to its Context.
 */
package player.ui;

import android.content.Context;
import android.view.ViewGroup;

import app.download.DownloadCallback;

public interface PlayerHost extends DownloadCallback {
    void attachOverlay(ViewGroup ol);

    void prepare();

    void finish();

    void reset();

    void onClose();

    void onScreenOrientationChange(int orientation);

    void pause();

    void resume();

    Context getContext();

    void stop();

    void attachView(ViewGroup pv);

    void setVolume(float v);
}
