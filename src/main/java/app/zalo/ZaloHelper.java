/*
 * Provides helpers for request parameters, language choice and alerts. buildParams merges the
 * JSONObject returned by r_2.f.j().q(...) into the caller's JSON and URL-encodes the resulting
 * text. getLanguageCode maps the static language set by setLanguage to a code and falls back to
 * the device locale. The two show methods build an AlertDialog2 and display it.
 */
package app.zalo;

import android.content.Context;

import com.ralravel.zalo.zalosdk.core.type.FromSourceType;
import com.ralravel.zalo.zalosdk.core.type.LangType;
import com.ralravel.zalo.zalosdk.oauth.r_2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import zalo.log.ZaloLog;

public class ZaloHelper {
    /**
     * Static and shared by all callers; it stays null until setLanguage is called, and becomes
     * null again if setLanguage is given null.
     */
    public static LangType language = null;

    public static String buildParams(JSONObject params) throws UnsupportedEncodingException, JSONException {
        return buildParamsWithEncoding(params, true);
    }

    public static String buildParamsWithEncoding(JSONObject params, boolean encode)
            throws UnsupportedEncodingException, JSONException {
        JSONObject sdkParams = r_2.f
                .j()
                .q(FromSourceType.SDK.getCode());

        String strParams;
        if (params == null) {
            strParams = sdkParams.toString();
        } else {
            // Keys from sdkParams overwrite any same-named keys in params, and the caller's
            // JSONObject itself is modified.
            Iterator<String> keys = sdkParams.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, sdkParams.get(key));
            }
            strParams = params.toString();
        }
        // URLEncoder applies form encoding; for example, {"a":1} becomes %7B%22a%22%3A1%7D.
        return encode ? URLEncoder.encode(strParams, "UTF-8") : strParams;

    }

    public static String getLanguageCode(Context context) {
        String languageCode = "";
        if (language != null) {
            ZaloLog.debug("debuglog", "AAAA----current.getLanguage() : " + language);
            // Only MY and VN have their own codes, and every other LangType gives "en"; with a
            // null language the default Locale's language is returned, such as "fr" on a
            // French-locale device.
            if (language == LangType.MY) {
                return "my";
            }
            if (language == LangType.VN) {
                return "vi";
            }
            return "en";
        } else {
            languageCode = Locale.getDefault().getLanguage();
        }
        return languageCode;
    }

    public static void setLanguage(Context context, LangType type) {
        language = type;
    }

    public static void showAlert(Context context, String message, AlertDialog2.OkListener listener){
        AlertDialog2 dialog = new AlertDialog2(context, listener);
        dialog.showMessage(message);
    }

    /**
     * Passes buttonText as the OK label and sets no title, so the dialog's title stays null; the
     * cancel button appears only if cancelListener is non-null.
     */
    public static void showAlertWithTitle(Context context, String message, String buttonText, AlertDialog2.OkListener
            listener, AlertDialog2.CancelListener cancelListener){
        AlertDialog2 dialog = new AlertDialog2(context, listener, cancelListener);
        dialog.setOkText(buttonText);
        dialog.showMessage(message);
    }
}
