/*
 * Contract for bridge handlers: a reply string for each func call, plus a teardown hook.
 */
package com.rallerel.oversea.xweb.aidlserver.handler;

import android.os.Bundle;

public interface RequestHandler {
    String handle(String appId, String func, String json, Bundle extra);
    void onDestroy();
}
