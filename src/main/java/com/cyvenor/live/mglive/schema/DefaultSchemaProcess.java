/*
 * Last link of the chain: opens a web page that carries the whole unmatched URL, so any URL
 * reaching it is handled unless encoding fails.
 */
package com.cyvenor.live.mglive.schema;

import android.util.Base64;

import com.cyvenor.live.mglive.request.RebuildRquestManager;
import com.cyvenor.live.tools.router.RouterNavigation;
import com.cyvenor.live.tools.toolkit.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class DefaultSchemaProcess extends AbstractSchemaProcess {
    private static final String URL = "http://h5.app.example/update/?function=";

    public DefaultSchemaProcess(AbstractSchemaProcess process) {
        super(process);
    }

    @Override
    boolean handler(String paramJsonStr) {
        try {
            Logger.d("DefaultSchemaProcess", paramJsonStr);
            // The raw URL is Base64-encoded from its UTF-8 bytes, and Base64.DEFAULT line-wraps
            // its output, so the result is URL-encoded before it is appended to the query.
            String json = new String(Base64.encode(paramJsonStr.getBytes("UTF-8"), Base64.DEFAULT), "UTF-8");
            RouterNavigation.navigationWebActivity(RebuildRquestManager.getInstance().checkWebViewHttp(URL + URLEncoder.encode(json, "UTF-8")), "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Even on this path process returns true, because this link has no successor.
            return false;
        }

        return true;
    }
}
