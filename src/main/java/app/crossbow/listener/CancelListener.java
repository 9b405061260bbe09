package app.crossbow.listener;

import app.crossbow.CrossbowTarget;

/**
 * Told when the task chain of a target is cancelled (also when it ends with a result). Runs on the main thread.
 */
public interface CancelListener<TC extends CrossbowTarget> {

    void onCancel(TC target);
}
