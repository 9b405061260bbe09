/*
 * Declares the callback passed to PlayerInfo.captureSnapshot; its bitmap may be null.
 */
package player.callback;

import android.graphics.Bitmap;

import org.jetbrains.annotations.Nullable;

public interface SnapshotListener {

    void onSnapshot(@Nullable Bitmap bitmap);
}
