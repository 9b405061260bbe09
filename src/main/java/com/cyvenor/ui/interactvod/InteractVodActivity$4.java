/*
 * Runnable that reloads video info in infoFragment from the activity's videoId, clipId and plId.
 */
package com.cyvenor.ui.interactvod;

class InteractVodActivity$4 implements Runnable {
    final InteractVodActivity activity;

    InteractVodActivity$4(InteractVodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.infoFragment != null) {
            // The last two arguments are both passed as -1, and nothing happens while infoFragment
            // is null.
            activity.infoFragment.videoInfo(activity.videoId, activity.clipId, activity.plId, -1, -1);
        }

    }
}
