/*
 * Builds a guide purchase dialog without showing it, using a stored preference flag to override
 * the source on the first call.
 */
package app.download.vip;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import app.http.trace.HttpClient;
import app.util7.PrefsKeys;

import com.rallerel.oversea.offline.ui.vip.DownloadGuideBuyDialog;

public class DownloadGuideDialogHelper {
  public static final String KEY_SHOW_DOWNLOAD_VIP_PRIVILEGE = "key_show_download_vip_privilege";


  /**
   * Returns an unshown dialog, so the caller must show it. On the first call the flag is false, so
   * it is set and the source becomes download_vip_privilege, ignoring from. Later calls pass from
   * unchanged.
   */
  public static Dialog showGuideDialog(@NonNull Context context, HttpClient http,String from, DownloadDismissCallback listener) {
    if (PrefsKeys.getBoolean(KEY_SHOW_DOWNLOAD_VIP_PRIVILEGE, false)) {
      DownloadGuideBuyDialog dialog = new DownloadGuideBuyDialog(context, http,from);
      dialog.setListener(listener);
      return dialog;

    } else {
      // The flag is written before the dialog is built, so the override happens once even if that
      // dialog is never shown.
      PrefsKeys.putBoolean(KEY_SHOW_DOWNLOAD_VIP_PRIVILEGE, true);
      DownloadGuideBuyDialog dialog = new DownloadGuideBuyDialog(context, http, "download_vip_privilege");
      dialog.setListener(listener);
      return dialog;
    }
  }
}
