/*
 * Shared string constants: a log tag and a code value.
 */
package com.cyvenor.noah.comp_play_list.a;

public interface PlayListConstants {
    String TAG = "noah_rec";

    String CODE = "100001";
}
