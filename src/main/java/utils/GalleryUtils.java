package utils;

import android.provider.MediaStore;

import app.core.AppContext;

/**
 * Puts saved image files into the system gallery.
 */
public class GalleryUtils {

    /**
     * Inserts the image file at path into the gallery under the given name; false when the file
     * cannot be read or the gallery refuses it.
     */
    public static boolean saveToGallery(String name, String path) {
        try {
            return MediaStore.Images.Media.insertImage(AppContext.getContext().getContentResolver(), path, name, null) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
