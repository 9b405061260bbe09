/*
 * Parser that claims every input without inspecting it, reporting onDefaultHandled.
 */
package scan.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.rallerel.oversea.me.ui.scan.bean.ParseInfo;
import com.rallerel.oversea.me.ui.scan.parser.CaptureParser;

public class FinalCaptureParser extends CaptureParser {
    public FinalCaptureParser(@NonNull Context context) {
        super(context);
    }

    /**
     * Following nextParser from here gives NonEmptyUrl, AppScheme, HttpUrl, VcCode, then
     * SaoyisaoLogin, whose next is null.
     */
    @Override
    public CaptureParser nextParser(Context context) {
        return new NonEmptyUrlParser(context);
    }

    @Override
    public boolean parseInside(ParseInfo info, CaptureCallback callback) {
        if(callback != null) {
            callback.onDefaultHandled();
        }
        // Returns true even when the callback is null.
        return true;
    }
}
