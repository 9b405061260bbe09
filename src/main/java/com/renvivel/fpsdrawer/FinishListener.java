/*
 * A single no-argument callback that signals completion.
 */
package com.renvivel.fpsdrawer;

public interface FinishListener {
    void onComplete();
}
