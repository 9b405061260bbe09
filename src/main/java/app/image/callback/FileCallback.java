/*
 * Callback that receives a File on success, or onError on failure.
 */
package app.image.callback;

import java.io.File;

public interface FileCallback {

    void onSuccess(File downloadFile);

    void onError();

}
