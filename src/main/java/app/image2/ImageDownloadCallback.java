package app.image2;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * Success or failure of an image download; url and file may be null.
 */
public interface ImageDownloadCallback {
    void onSuccess(@Nullable String url, @Nullable File file);

    void onFailure(@Nullable String url, @Nullable File file);
}
