/*
 * Parser that claims scanned URLs using the http or https scheme, reporting onHttpUrl, and links
 * to VcCodeParser.
 */
package scan.handler;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.oversea.me.ui.scan.bean.ParseInfo;
import com.rallerel.oversea.me.ui.scan.parser.CaptureParser;

import java.util.Locale;

public class HttpUrlParser extends CaptureParser{
    public HttpUrlParser(Context context) {
        super(context);
    }

    @Override
    public CaptureParser nextParser(Context context) {
        return new VcCodeParser(context);
    }

    @Override
    public boolean parseInside(ParseInfo info, CaptureCallback callback) {
        if(info != null) {
            // Lower-cased with the default locale for a case-insensitive test; an empty result
            // falls back to the raw url.
            String scheme = info.url.toLowerCase(Locale.getDefault());
            if(TextUtils.isEmpty(scheme)) {
                scheme = info.url;
            }
            if(scheme.startsWith("http://") || scheme.startsWith("https://")) {
                // With a null callback a matching url still returns false.
                if(callback != null) {
                    callback.onHttpUrl();
                    return true;
                }
            }
        }
        return false;
    }
}
