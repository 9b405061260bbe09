/*
 * Parser that claims a scan with a non-empty url when the callback says the url is already
 * handled, and links to AppSchemeParser.
 */
package scan.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.oversea.me.ui.scan.bean.ParseInfo;
import com.rallerel.oversea.me.ui.scan.parser.CaptureParser;

public class NonEmptyUrlParser extends CaptureParser {
    public NonEmptyUrlParser(@NonNull Context context) {
        super(context);
    }

    @Override
    public CaptureParser nextParser(Context context) {
        return new AppSchemeParser(context);
    }

    @Override
    public boolean parseInside(ParseInfo info, CaptureCallback callback) {
        if(info != null) {
            if(!TextUtils.isEmpty(info.url)) {
                // Once info.url is non-empty the callback is dereferenced directly, so it must be
                // non-null here; isUrlHandled's answer alone decides the result.
                if(callback.isUrlHandled()) {
                    return true;
                }
            }
        }
        return false;
    }
}
