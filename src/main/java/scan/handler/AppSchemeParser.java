/*
 * Parser that claims scanned URLs starting with the app's custom scheme, reporting onAppScheme,
 * and links to HttpUrlParser as its next parser.
 */
package scan.handler;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.oversea.me.ui.scan.bean.ParseInfo;
import com.rallerel.oversea.me.ui.scan.parser.CaptureParser;

import java.util.Locale;

public class AppSchemeParser extends CaptureParser {
    public AppSchemeParser(Context context) {
        super(context);
    }

    @Override
    public CaptureParser nextParser(Context context) {
        return new HttpUrlParser(context);
    }

    @Override
    public boolean parseInside(ParseInfo info, CaptureCallback callback) {
        if (info != null) {
            // Lower-casing with the default locale makes the prefix test case-insensitive; if that
            // yields an empty string the raw url is used instead.
            String scheme = info.url.toLowerCase(Locale.getDefault());
            if (TextUtils.isEmpty(scheme)) {
                scheme = info.url;
            }
            if (scheme.startsWith("sampleapp://")) {
                // A match is claimed only when a callback exists; with a null callback the method
                // returns false even for a matching url.
                if(callback != null) {
                    callback.onAppScheme();
                    return true;
                }
            }
        }
        return false;
    }
}
