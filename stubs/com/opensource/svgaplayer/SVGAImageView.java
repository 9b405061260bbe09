/*
 * Stand-in for com.opensource.svgaplayer.SVGAImageView (the SVGA animation player, which no
 * registry this build reaches serves).
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The view an SVGA animation plays in. */
public class SVGAImageView extends AppCompatImageView {

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops the animation (clear: drops its frame); nothing plays in this stand-in. */
    public void stopAnimation(boolean clear) {
    }

    /** Stops the animation and goes back to its start; nothing plays in this stand-in. */
    public void resetAnimation() {
    }
}
