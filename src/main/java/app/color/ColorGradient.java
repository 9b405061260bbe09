/*
 * Computes colors between a start and an end ARGB color by linear interpolation, one channel at a
 * time. The constructor splits both colors into alpha, red, green and blue arrays once, and
 * interpolate reuses those arrays for each requested step.
 */
package app.color;

import android.graphics.Color;

public class ColorGradient {
    public int startColor;
    public int endColor;
    public int[] startChannels;
    public int[] endChannels;
    public int steps;

    public ColorGradient(int startColor, int endColor, int steps) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.steps = steps;
        this.startChannels = toChannels(startColor);
        this.endChannels = toChannels(endColor);
    }

    /**
     * Channel order alpha, red, green, blue matches the argument order of Color.argb in
     * interpolate, so index i means the same channel in both places.
     */
    public final int[] toChannels(int color) {
        return new int[]{
                Color.alpha(color),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
        };
    }

    public int interpolate(int step) {
        int[] channels = new int[4];
        for (int i = 0; i < endChannels.length; i++) {
            int diff = endChannels[i] - startChannels[i];
            // Each channel moves diff/steps per step and the result is truncated toward zero; e.g.
            // start 0, end 255, steps 10, step 3 gives (int) 76.5 = 76, while step 0 gives the
            // start channel and step equal to steps gives the end channel.
            channels[i] = (int)(startChannels[i] + (diff * 1.0 / steps) * step);
        }
        return Color.argb(channels[0], channels[1], channels[2], channels[3]);
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public int getSteps() {
        return steps;
    }
}
