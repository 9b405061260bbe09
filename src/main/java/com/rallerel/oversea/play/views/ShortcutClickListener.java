/*
 * Handles taps on the shortcut: a registered callback may consume the tap, otherwise the shared
 * state flips between the two scenes and the view stops taking clicks.
 */
package com.rallerel.oversea.play.views;

import android.view.View;

public class ShortcutClickListener implements View.OnClickListener {
    private final ScreenLockShortcut shortcut;

    private ScreenLockShortcut.ShortcutCallback callback() {
        return shortcut.callback();
    }

    private int state() {
        return shortcut.state();
    }

    private int state(int state) {
        return shortcut.state(state);
    }

    public ShortcutClickListener(ScreenLockShortcut shortcut) {
        this.shortcut = shortcut;
    }

    @Override
    public void onClick(View v) {
        if (callback() != null) {
            if (callback().onInterceptClick(state() == ScreenLockShortcut.ShortcutState.SHOWING)) {
                return;
            }
        }
        // 在两种场景之间切换
        state(~state() & (ScreenLockShortcut.ShortcutState.SHOWING | ScreenLockShortcut.ShortcutState.HIDING));
        // With mask 3, state 1 becomes ~1 & 3 = 2, and 2 becomes 1. Any other value, such as 0
        // becoming 3, is neither scene, so refreshUi schedules removal.
        shortcut.requestRefreshUi();
        // Only the first tap that the callback does not consume takes effect.
        shortcut.setClickable(false);
    }
}
