/*
 * Forwards each draw event to the fragment's hot chat callback when one is set. With no callback,
 * the event is dropped and nothing else handles it here.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import tbdraw.ErlangCyveRaDraw;
import tbdraw.TBDrawListener;

public class PlayerEventForwarder implements TBDrawListener {
    public final ErlangSceneLiveDetailFragment fragment;

    public PlayerEventForwarder(ErlangSceneLiveDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTBDraw(ErlangCyveRaDraw draw) {
        if (ErlangSceneLiveDetailFragment.getHotChatCallback(this.fragment) != null) {
            ErlangSceneLiveDetailFragment.getHotChatCallback(this.fragment).onTBDraw(draw);
            return;
        }
    }
}
