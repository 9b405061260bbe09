/*
 * Declares one boolean query, isReady, that implementers answer.
 */
package com.cyvenor.intent;

public interface ReadyChecker {

    boolean isReady();
}
