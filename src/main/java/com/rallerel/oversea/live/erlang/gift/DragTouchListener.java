package com.rallerel.oversea.live.erlang.gift;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drag on the panel's handle: the panel follows the finger downwards, and on release it closes
 * when it was pulled down by more than a quarter of its height, else it springs back.
 */
public class DragTouchListener implements View.OnTouchListener {
    public final ErlangLiveGiftFragment fragment;

    public DragTouchListener(ErlangLiveGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View root = ErlangLiveGiftFragment.rootViewOf(fragment);
        if (root == null) {
            return false;
        }
        float y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ErlangLiveGiftFragment.setStartY(fragment, y);
                ErlangLiveGiftFragment.setLastY(fragment, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                ErlangLiveGiftFragment.setLastY(fragment, y);
                root.setTranslationY(Math.max(0.0F, y - ErlangLiveGiftFragment.getStartY(fragment)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float pulled = ErlangLiveGiftFragment.getLastY(fragment) - ErlangLiveGiftFragment.getStartY(fragment);
                if (pulled > root.getHeight() / 4.0F) {
                    try {
                        // The hide puts the panel back in place.
                        ErlangLiveGiftFragment.callHideGiftFragment(fragment);
                    } catch (Throwable throwable) {
                        root.setTranslationY(0.0F);
                    }
                } else {
                    root.setTranslationY(0.0F);
                }
                return true;
            default:
                return false;
        }
    }
}
