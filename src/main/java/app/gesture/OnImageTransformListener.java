/*
 * Callback receiving an image view together with an x and y value.
 */
package app.gesture;

import android.widget.ImageView;

public interface OnImageTransformListener {
    void onImageTransform(ImageView view, float x, float y);
}
