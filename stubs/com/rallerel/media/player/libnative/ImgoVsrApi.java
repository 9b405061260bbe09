/*
 * Stand-in for com.rallerel.media.player.libnative.ImgoVsrApi, the JNI binding of the player's
 * video super-resolution and AI filter renderer (a native library that no registry serves). It
 * renders nothing: it keeps the filter models that were added, by mode id, after checking that
 * the model file can be read, so that adds and deletes answer as the renderer's registry would.
 */
package com.rallerel.media.player.libnative;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImgoVsrApi {

    /** Status of a model operation that worked. */
    private static final int STATUS_OK = 0;
    /** Status of a model file that is missing, empty or unreadable. */
    private static final int STATUS_BAD_FILE = -1;
    /** Status of a delete of a mode id that has no model. */
    private static final int STATUS_NO_MODEL = -2;

    private static final Map<Integer, String> sModels = new HashMap<>();

    /**
     * Adds (or replaces) the filter model of a mode id from a model file.
     *
     * @return 0 when the model was taken
     */
    public static synchronized int imgorender_add_filter_model(int modeId, String filePath) {
        if (filePath == null) {
            return STATUS_BAD_FILE;
        }
        File file = new File(filePath);
        if (!file.isFile() || !file.canRead() || file.length() == 0) {
            return STATUS_BAD_FILE;
        }
        sModels.put(modeId, filePath);
        return STATUS_OK;
    }

    /**
     * Drops the filter model of a mode id.
     *
     * @return 0 when a model was dropped
     */
    public static synchronized int imgorender_delete_filter_model(int modeId) {
        return sModels.remove(modeId) != null ? STATUS_OK : STATUS_NO_MODEL;
    }
}
