/*
 * Callback that receives a Bitmap on success, or onError on failure.
 */
package app.image.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onSuccess(Bitmap bitmap);

    void onError();
}
