package com.rallerel.imgo.bundle;

/**
 * Keeps the state of a {@link Saveable} across a page's re-creation.
 */
public interface Saver {
}
