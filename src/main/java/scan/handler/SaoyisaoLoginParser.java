/*
 * Parser that claims a scan whose url contains either login marker and that carries a non-empty
 * uid, reporting onLoginRequired. Its nextParser is null, so nothing follows it.
 */
package scan.handler;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.oversea.me.ui.scan.bean.ParseInfo;
import com.rallerel.oversea.me.ui.scan.parser.CaptureParser;

import java.util.Locale;

public class SaoyisaoLoginParser extends CaptureParser {
    public SaoyisaoLoginParser(Context context) {
        super(context);
    }

    @Override
    public CaptureParser nextParser(Context context) {
        // Null ends the nextParser links.
        return null;
    }

    @Override
    public boolean parseInside(ParseInfo info, CaptureCallback callback) {
        if (info != null) {
            String scheme = info.url.toLowerCase(Locale.getDefault());
            if (TextUtils.isEmpty(scheme)) {
                scheme = info.url;
            }
            // Substring match anywhere in the lower-cased url, so "…/SaoYiSao?x" matches because
            // it lower-cases to contain "saoyisao".
            if ((scheme.contains("saoyisao") || scheme.contains("multicode_login"))) {
                // A matching url without a uid still returns false.
                if (!TextUtils.isEmpty(info.uid)) {
                    if(callback != null) {
                        callback.onLoginRequired();
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
