package app.http.trace;

/**
 * A visible progress display for a chain of tasks (a loading dialog). Each task adds its share,
 * weighted by its node's priority, out of {@link #getTotal()}.
 */
public interface ProgressIndicator {

    void show();

    void hide();

    int getTotal();

    int getProgress();

    void setProgress(int progress);
}
