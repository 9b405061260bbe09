/*
 * When hide()'s fade-out animation finishes, the listener asks the shortcut to schedule its own
 * delayed removal.
 */
package com.rallerel.oversea.play.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ShortcutAnimatorListener extends AnimatorListenerAdapter {
    private final ScreenLockShortcut shortcut;

    public ShortcutAnimatorListener(ScreenLockShortcut shortcut) {
        this.shortcut = shortcut;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        shortcut.postRemove();
    }
}
