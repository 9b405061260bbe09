package com.rallerel.imgo.global;

/**
 * Whether a hot-content pop-up is over the page (written from the erlang live room's play layer,
 * which holds back the start of playback while one shows). No pop-up of that kind is in this
 * program, so it stays false.
 */
public final class RedDotListener {
    public static boolean isHotShow;

    private RedDotListener() {
    }
}
