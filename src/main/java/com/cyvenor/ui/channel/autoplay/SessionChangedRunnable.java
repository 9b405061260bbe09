/*
 * A task that, when run, asks the view to refresh after a user-info change. The stored listener is
 * kept but not used by run().
 */
package com.cyvenor.ui.channel.autoplay;

class SessionChangedRunnable implements Runnable {

    final AutoPlayModuleView.InnerOnSessionChangedListener listener;
    final AutoPlayModuleView view;

    SessionChangedRunnable(AutoPlayModuleView.InnerOnSessionChangedListener listener, AutoPlayModuleView view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        view.userInfoChange();
    }
}
