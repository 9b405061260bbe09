package com.rallerel.imgo.mgevent.base;

/**
 * Base of the classes that list the event codes of one module as constants. Such a class is
 * never instantiated.
 */
public abstract class EventCategoryBase {

    protected EventCategoryBase() {
    }
}
