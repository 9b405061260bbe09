/*
 * Declares a single predicate that reports whether an int state is the one a caller targets.
 */
package com.rallerel.oversea.ralnotix.feed.player;

public interface IntStateChecker {
    boolean isTargetState(int state);
}
