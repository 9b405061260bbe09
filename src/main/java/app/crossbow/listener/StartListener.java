package app.crossbow.listener;

import app.crossbow.CrossbowTarget;

/**
 * Told when the task chain of a target starts. Runs on the main thread.
 */
public interface StartListener<TC extends CrossbowTarget> {

    void onStart(TC target);
}
