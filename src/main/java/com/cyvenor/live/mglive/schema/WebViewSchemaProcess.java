package com.cyvenor.live.mglive.schema;

import android.net.Uri;
import android.text.TextUtils;

import com.cyvenor.live.mglive.request.RebuildRquestManager;
import com.cyvenor.live.tools.router.RouterNavigation;

class WebViewSchemaProcess extends AbstractSchemaProcess {
    private static final String MGLIVE_SCHEMA = "mglive://";
    private static final String MGLIVE_UR_WEBVIEW = MGLIVE_SCHEMA + "webview";
    private static final String MGLIVE_UR_BROWSER = MGLIVE_SCHEMA + "browser";
    private static final String KEY_URL = "url";

    public WebViewSchemaProcess(AbstractSchemaProcess next) {
        super(next);
    }

    @Override
    boolean handler(String schemaString) {
        // Empty input, a missing url parameter or any other schema all yield false.
        if(TextUtils.isEmpty(schemaString)){
            return false;
        }
        Uri uri = Uri.parse(schemaString);
        String url = getParamValue(uri, KEY_URL);
        String schema = getSchema(uri);
        if(TextUtils.isEmpty(url)){
            return false;
        }
        switch (schema){
            case MGLIVE_UR_WEBVIEW:
                RouterNavigation.navigationWebActivity(RebuildRquestManager.getInstance().checkWebViewHttp(url), "");
                return true;
            case MGLIVE_UR_BROWSER:
                RouterNavigation.navigateBrowser(Uri.parse(url));
                return true;
            default:
                break;
        }
        return false;
    }
}
