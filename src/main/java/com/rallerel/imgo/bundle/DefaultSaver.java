package com.rallerel.imgo.bundle;

/**
 * The saver of objects that keep no state of their own across a page's re-creation.
 */
public class DefaultSaver implements Saver {
}
