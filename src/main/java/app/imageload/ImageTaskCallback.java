/*
 * Receives the outcome of one download: either the URL together with its file, or a failure.
 */
package app.imageload;

import java.io.File;

public interface ImageTaskCallback {
    void onSuccess(String url, File file);

    void onFailure();
}
