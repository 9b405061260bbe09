package app.crossbow.listener;

import androidx.annotation.Nullable;

import com.cyvenor.mgfp.crossbow.CrossbowException;

import app.crossbow.CrossbowTarget;

/**
 * Told when a task of the chain of a target fails. Runs on the main thread.
 */
public interface ErrorListener<TC extends CrossbowTarget> {

    void onError(TC target, @Nullable CrossbowException cause);
}
