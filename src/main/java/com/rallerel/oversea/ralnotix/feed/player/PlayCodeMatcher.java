/*
 * Declares a single predicate that tests whether an int play code matches.
 */
package com.rallerel.oversea.ralnotix.feed.player;

public interface PlayCodeMatcher {
  boolean matches(int code);
}
