/*
 * Declares the five callbacks a run can report for a target: start, cancel, error with an optional
 * cause, result with an optional task, and post-execute.
 */
package app.crossbow;

import androidx.annotation.Nullable;

import com.cyvenor.mgfp.crossbow.CrossbowException;

public interface CrossbowListener<TC extends CrossbowTarget > {
    void onError(TC target,@Nullable CrossbowException cause);

    void onStart(TC target);

    void onCancel(TC target);

    void onResult(TC target,@Nullable Task2<TC> result);

    void onPostExecute(TC target);
}
