package app.util7;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.File;

import app.core.AppContext;

/**
 * Puts images into the device's picture collection (MediaStore), so that other apps can be handed
 * a content Uri for them.
 */
public final class MediaSaver {

    private MediaSaver() {
    }

    /**
     * Writes {@code bitmap} to a file named {@code fileName} in the app's cache, then copies it into
     * the picture collection. Returns the picture's content Uri, or null when the bitmap is null or
     * either step fails.
     */
    @Nullable
    public static Uri saveBitmap(String fileName, @Nullable Bitmap bitmap) {
        if (bitmap == null || AppContext.getContext() == null) {
            return null;
        }
        File file = BitmapFileSaver.save(bitmap, AppContext.getContext().getCacheDir().getPath(), fileName);
        if (file == null) {
            return null;
        }
        ContentResolver resolver = AppContext.getContext().getContentResolver();
        Uri uri = MediaStoreUtils.insertImage(resolver, fileName, file.getPath());
        if (uri == null) {
            return null;
        }
        boolean copied = MediaStoreUtils.copyFileToUri(resolver, uri, file.getPath());
        file.delete();
        if (!copied) {
            resolver.delete(uri, null, null);
            return null;
        }
        return uri;
    }
}
