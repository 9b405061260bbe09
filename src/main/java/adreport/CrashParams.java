/*
 * Adds crash-specific values to the common snapshot and replaces getCommonParams with a crash
 * payload keyed by KeysContants.Crash. The inherited constructor runs initFields first, so
 * timestamp, sessionId and the other shared fields are captured before code, content and the extra
 * params are set. encodeLobParams and buildParamPair flatten the extra params into one URL-encoded
 * string.
 */
package adreport;

import android.text.TextUtils;

import com.cyvenor.data.aphone.core.constants.KeysContants;

import app.paramcheck.Base64Util;
import device.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CrashParams extends CommonParams {
    public static final String TERM_ID = "9";
    /**
     * Read only when an instance is created, so changing it affects later instances, not existing
     * ones.
     */
    public static String defaultLogType = "error";
    public String code;
    public String content;
    public String logType = defaultLogType;
    public HashMap<String, String> lobParams;

    public CrashParams(String code, String content, HashMap<String, String> lobParams) {
        this.code = code;
        this.content = content;
        this.lobParams = lobParams;
    }

    @Override
    public Map<String, String> getCommonParams() {
        Map<String, String> param = new HashMap<>();
        param.put(KeysContants.Crash.BID.getValue(), sdkVersion);
        param.put(KeysContants.Crash.LOGTYPE.getValue(), logType);
        param.put(KeysContants.Crash.CODE.getValue(), code);
        // Content is Base64-encoded from its platform-charset bytes; null content is sent as an
        // empty string.
        param.put(KeysContants.Crash.ED.getValue(), content != null ? Base64Util.encode(content.getBytes()) : "");
        param.put(KeysContants.Crash.TIME.getValue(), timestamp);
        param.put(KeysContants.Crash.SESSIONID.getValue(), sessionId);
        param.put(KeysContants.Crash.TERMID.getValue(), TERM_ID);
        param.put(KeysContants.Crash.DID.getValue(), deviceId);
        // Reads the version name again here instead of using the version field set at
        // construction.
        param.put(KeysContants.Crash.VER.getValue(), DeviceInfo.getVersionName());
        param.put(KeysContants.Crash.SVER.getValue(), sysVersion);
        param.put(KeysContants.Crash.UUID.getValue(), uuid);
        param.put(KeysContants.Crash.ABROAD.getValue(), abroad);
        param.put(KeysContants.Crash.LOB.getValue(), encodeLobParams());
        param.put(KeysContants.Crash.SRC.getValue(), src);
        return param;
    }

    // Joins the extra params as key=value pairs separated by '&' and URL-encodes the result.
    public final String encodeLobParams() {
        String lob = "";
        if (lobParams != null && !lobParams.isEmpty()) {
            for (Map.Entry<String, String> entry : lobParams.entrySet()) {
                // Passing the text built so far lets buildParamPair prefix '&' from the second
                // pair on. For example, {a=1, b=2} gives "a=1&b=2", then "a%3D1%26b%3D2" after
                // encoding, with pair order following HashMap iteration.
                lob += buildParamPair(lob, entry.getKey(), entry.getValue());
            }
        }
        if (TextUtils.isEmpty(lob)) {
            return "";
        }
        try {
            lob = URLEncoder.encode(lob, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return lob;
    }

    /**
     * A null value is appended as the text "null"; the key and value are not encoded individually.
     */
    public final String buildParamPair(String oldParam, String key, String value) {
        String param = key + "=";
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(oldParam)) {
            sb.append('&');
        }
        return sb.append(param).append(value).toString();
    }
}
