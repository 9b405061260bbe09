/*
 * Start and stop hooks that bracket the time tracking runs.
 */
package track;

public interface TrackLifecycle {

    /**
     * track启动
     * */
    void onStart();

    /**
     * track停止
     * */
    void onStop();
}
