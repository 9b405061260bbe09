/*
 * Turns presses on the input area into voice input while the fragment is in voice mode. During the
 * gesture it tells a SceneLiveDetailFragment parent to block page swiping. It passes each event to
 * the presenter, and pressVoiceInput's result decides whether the touch is consumed.
 */
package com.cyvenor.ui.liveroom.detail.fragment.host;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.detail.SceneLiveDetailFragment;

class LiveHostFragment$3 implements View.OnTouchListener {

    final LiveHostFragment fragment;

    LiveHostFragment$3(LiveHostFragment liveHostFragment) {
        fragment = liveHostFragment;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false outside voice mode leaves the touch to the input area's normal click
        // handling, which is onClick for rlInput.
        if (!fragment.voiceMode || fragment.presenter == null || motionEvent == null) {
            return false;
        }
        Fragment parent = fragment.getParentFragment();
        // Swiping is allowed again only on ACTION_UP or ACTION_CANCEL. Every other action, such as
        // ACTION_DOWN or ACTION_MOVE, passes false, so a drag while recording does not change
        // pages.
        if (parent instanceof SceneLiveDetailFragment) {
            ((SceneLiveDetailFragment) parent).setViewPageTouchAllowed(motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL);
        }
        return fragment.presenter.pressVoiceInput(motionEvent);
    }
}
