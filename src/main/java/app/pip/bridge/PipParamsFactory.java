/*
 * Returns a new, empty PictureInPictureParams.Builder on each call, which needs API 26 or later.
 */
package app.pip.bridge;

import android.app.PictureInPictureParams;

public final class PipParamsFactory {

    public static PictureInPictureParams.Builder createPipParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }
}
