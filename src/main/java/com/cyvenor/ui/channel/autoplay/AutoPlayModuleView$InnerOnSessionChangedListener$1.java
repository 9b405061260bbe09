/*
 * Runnable that calls userInfoChange on the captured view when run.
 */
package com.cyvenor.ui.channel.autoplay;

class AutoPlayModuleView$InnerOnSessionChangedListener$1 implements Runnable {
    final AutoPlayModuleView.InnerOnSessionChangedListener listener;
    final AutoPlayModuleView view;

    AutoPlayModuleView$InnerOnSessionChangedListener$1(final AutoPlayModuleView.InnerOnSessionChangedListener listener, final AutoPlayModuleView view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        // The listener field is kept but not read here; only the view is used.
        this.view.userInfoChange();
    }
}
