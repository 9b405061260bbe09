/*
 * Pulls the svid value out of an &-separated referrer string.
 */
package channel;

import android.text.TextUtils;

public class SvidExtractor {
    public static final String SVID_PARAM = "svid";

    public static String parseSvid(String referrer) {
        String svid = "";
        if (TextUtils.isEmpty(referrer)) {
            return "";
        }
        String[] args = referrer.split("&");
        // The first pair containing svid anywhere wins and must split into exactly two parts:
        // "a=1&svid=42" gives "42", while "svid=" or "svid=a=b" gives "".
        for (String arg : args) {
            if (arg.contains(SVID_PARAM)) {
                String[] param = arg.split("=");
                if (param.length != 2) {
                    return "";
                }
                svid = param[1];
                break;
            }
        }
        return svid;
    }

}
