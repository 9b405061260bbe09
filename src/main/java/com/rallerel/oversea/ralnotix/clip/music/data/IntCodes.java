/*
 * Three int constants holding the values 0, 1 and 2.
 */
package com.rallerel.oversea.ralnotix.clip.music.data;

public interface IntCodes {
    int CODE_FIRST = 0;
    int CODE_SECOND = 1;
    int CODE_THIRD = 2;
}
