/*
 * Contract for handling a named script call and returning its string result.
 */
package app.webjs;

import android.os.Bundle;

public interface JsDispatcher {

    String dispatch(String callbackId, String func, String params, Bundle extData);
}
