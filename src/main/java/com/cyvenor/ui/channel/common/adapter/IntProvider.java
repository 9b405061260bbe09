/*
 * Supplies one int on demand; it has a single method, so a lambda can implement it.
 */
package com.cyvenor.ui.channel.common.adapter;

@FunctionalInterface
public interface IntProvider {
    int getValue();
}
