/*
 * Single callback taking an isHeader flag and a success flag.
 */
package app.refresh.listener;

public interface CoordinatorUpdateListener {
    void onCoordinatorUpdate(boolean isHeader, boolean success);
}
