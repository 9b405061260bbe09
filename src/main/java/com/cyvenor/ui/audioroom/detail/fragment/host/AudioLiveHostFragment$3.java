/*
 * Turns touches on the input bar into press-and-hold voice input while voiceEnabled is true. While
 * a finger is down it blocks the parent detail fragment's page swiping, and it allows swiping
 * again on lift or cancel. Each event goes to the presenter, whose result decides whether the
 * touch is consumed.
 */
package com.cyvenor.ui.audioroom.detail.fragment.host;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.audioroom.detail.AudioSceneLiveDetailFragment;

class AudioLiveHostFragment$3 implements View.OnTouchListener {
    final AudioLiveHostFragment fragment;

    AudioLiveHostFragment$3(AudioLiveHostFragment fragment) {
        this.fragment = fragment;
    }

    @WithTryCatchRuntime
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (fragment.voiceEnabled && fragment.presenter != null && motionEvent != null) {
            Fragment parentFragment = fragment.getParentFragment();
            // For example, ACTION_DOWN or ACTION_MOVE passes false, so a sideways drag during
            // recording cannot swipe pages. ACTION_UP or ACTION_CANCEL passes true.
            if(parentFragment instanceof AudioSceneLiveDetailFragment){
                ((AudioSceneLiveDetailFragment)parentFragment).setViewPageTouchAllowed(motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL);
            }
            return fragment.presenter.pressVoiceInput(motionEvent);
        }
        // Returning false lets the click on rlInput reach the fragment's onClick.
        return false;
    }
}
