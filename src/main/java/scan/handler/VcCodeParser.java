/*
 * Parser that hands the url to a new CaptureUrlHandler and, if that dispatches it, reports
 * onVcCodeMatched; it links to SaoyisaoLoginParser.
 */
package scan.handler;

import android.content.Context;

import com.rallerel.oversea.me.ui.scan.bean.ParseInfo;
import com.rallerel.oversea.me.ui.scan.parser.CaptureParser;

import app.urlhandler.CaptureUrlHandler;

public class VcCodeParser extends CaptureParser {
    public VcCodeParser(Context context) {
        super(context);
    }

    @Override
    public CaptureParser nextParser(Context context) {
        return new SaoyisaoLoginParser(context);
    }

    @Override
    public boolean parseInside(ParseInfo info, CaptureCallback callback) {
        if(info != null) {
            // A fresh handler per call; dispatch gets the context inherited from CaptureParser and
            // the raw url, not lower-cased.
            CaptureUrlHandler handler = new CaptureUrlHandler();
            if(handler.dispatch(context, info.url)) {
                // Dispatch has already run even when the callback is null, and the method then
                // returns false.
                if(callback != null) {
                    callback.onVcCodeMatched();
                    return true;
                }
            }
        }
        return false;
    }
}
