/*
 * Callback receiving the image view it is told about as its argument.
 */
package app.gesture;

import android.widget.ImageView;

public interface OnImageUpdatedListener {
    void onImageUpdated(ImageView view);
}
