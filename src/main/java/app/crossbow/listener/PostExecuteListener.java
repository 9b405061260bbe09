package app.crossbow.listener;

import app.crossbow.CrossbowTarget;

/**
 * Told after the task chain of a target has run. Runs on the main thread.
 */
public interface PostExecuteListener<TC extends CrossbowTarget> {

    void onPostExecute(TC target);
}
