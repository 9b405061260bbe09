/*
 * Contract for a source that reports whether it is empty and its page number.
 */
package me.setting.data;

public interface PageSource {
    boolean isEmpty();

    int getPage();
}
