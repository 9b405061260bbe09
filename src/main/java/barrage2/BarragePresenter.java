/*
 * Lifecycle of a barrage display: binding to a container, queueing items, playback control,
 * visibility and progress updates, and teardown.
 */
package barrage2;

import android.view.ViewGroup;

import java.util.List;

public interface BarragePresenter<T> {
    void bind(boolean autoPlay, ViewGroup container, List<T> next);

    void onProgress(int millis);

    void updateVisibility(boolean visible);

    void addBarrages(List<T> t, boolean autoPlay);

    //置为hold状态，直到下一次playNext
    void markDone();

    void finish();

    void hide();

    void playNext();

    void pause();

    void resume();

    void show();
}
