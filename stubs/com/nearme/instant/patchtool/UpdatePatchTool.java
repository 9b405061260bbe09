/*
 * Stand-in for com.nearme.instant.patchtool.UpdatePatchTool (a vendor app-store update SDK that
 * no registry serves).
 */
package com.nearme.instant.patchtool;

import android.content.Context;

import java.io.File;

/**
 * Builds a new APK from the installed one and a downloaded delta patch. The patch format is the
 * store's own and its tool is not here, so no file is built.
 */
public class UpdatePatchTool {

    private UpdatePatchTool() {
    }

    /** The patched file, or null when it could not be built, which is always the case here. */
    public static File createPatchedFile(Context context, File baseFile, File patchFile) {
        return null;
    }
}
