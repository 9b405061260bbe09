package com.rallerel.media.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;

/**
 * Where the kernel draws the picture, and how the picture is placed in the view.
 */
public interface IMgtvRenderView {

    /** Aspect ratios of setAspectRatio. */
    int AR_ASPECT_FIT_PARENT = 0;
    int AR_ASPECT_FILL_PARENT = 1;
    int AR_ASPECT_WRAP_CONTENT = 2;
    int AR_MATCH_PARENT = 3;
    int AR_16_9_FIT_PARENT = 4;
    int AR_4_3_FIT_PARENT = 5;

    View getView();

    void setVideoSize(int videoWidth, int videoHeight);

    void setAspectRatio(int aspectRatio);

    /**
     * Keeps the picture still while the view resizes.
     */
    void setAntiShake(boolean antiShake);

    /**
     * Shows only the part of the picture inside rect (fractions of the picture).
     */
    void setDisplayFloatRect(FloatRect rect);

    ISurfaceHolder getSurfaceHolder();

    /**
     * The surface the view offers to a kernel.
     */
    interface ISurfaceHolder {
        SurfaceTexture getSurfaceTexture();

        Surface openSurface();
    }

    /**
     * A point in picture fractions: (0, 0) top left, (1, 1) bottom right.
     */
    class Coordinate {
        public float x;
        public float y;

        public Coordinate(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    class FloatRect {
        public Coordinate lt;
        public Coordinate rb;

        @Override
        public String toString() {
            return "FloatRect(" + (lt == null ? "-" : lt.x + "," + lt.y) + " " + (rb == null ? "-" : rb.x + "," + rb.y) + ")";
        }
    }
}
