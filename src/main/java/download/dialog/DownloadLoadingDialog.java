/*
 * Shows a loading layout in a styled dialog that neither the back key nor outside touches can
 * cancel, so callers must dismiss it.
 */
package download.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import offline.R;

public class DownloadLoadingDialog extends Dialog {

    public DownloadLoadingDialog(@NonNull Context context) {
        super(context, R.style.DialogDownloadLoadingStyle);
        setContentView(R.layout.dialog_download_loading);
        setCancelable(false);
    }

}
