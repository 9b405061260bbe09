/*
 * Stand-in for com.handmark.pulltorefresh.library.a_2, an obfuscated helper of the
 * Android-PullToRefresh fork this project ships part of (no registry serves it): it plays a list
 * of drawables on an ImageView frame by frame. The name and members are kept as the tree's
 * TweenAnimLoadingLayout calls them; the helper's original name is not known.
 */
package com.handmark.pulltorefresh.library;

import android.widget.ImageView;

/**
 * Frame animation on an ImageView: shows each drawable of {@code frames} for
 * {@code frameMillis} and loops until stopped.
 */
public class a_2 {

    private final ImageView imageView;
    private final int[] frames;
    private final int frameMillis;
    private int index;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!running || frames.length == 0) {
                return;
            }
            imageView.setImageResource(frames[index]);
            index = (index + 1) % frames.length;
            imageView.postDelayed(this, frameMillis);
        }
    };

    public a_2(ImageView imageView, int[] frames, int frameMillis) {
        this.imageView = imageView;
        this.frames = frames == null ? new int[0] : frames;
        this.frameMillis = Math.max(1, frameMillis);
    }

    /** Starts looping, beginning with frame {@code fromFrame}. */
    public void a(int fromFrame) {
        imageView.removeCallbacks(step);
        index = frames.length == 0 ? 0 : Math.max(0, fromFrame) % frames.length;
        running = true;
        step.run();
    }

    /** Stops looping and leaves the first frame shown. */
    public void a() {
        running = false;
        imageView.removeCallbacks(step);
        index = 0;
        if (frames.length > 0) {
            imageView.setImageResource(frames[0]);
        }
    }
}
