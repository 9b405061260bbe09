/*
 * Registers route handlers that only write the matched request's path, query parameters and path
 * variables to the debug log, so route patterns can be checked by hand.
 */
package plugin;

import android.util.Log;

import app.router.UriRouter;

public class MappingTestPlugin extends UriRouter {
    public static final String TAG = "TestMappingPlugin";

    @Route2(value = "/mediarebirth/{pos}/qcross/{index}", params = "when=onClick")
    public void onMediarebirthQcrossClick(RouteRequest request) {
        Log.d(TAG, "testFormMediarebirthQcrossWhenClick: " + request.getPath() + ",params=" + request.getParams()+",variables="+request.getVariables());
    }

    @Route2(value = "/{moduleName}/**", params = "when=onClick")
    public void onSearchItemClick(RouteRequest request) {
        Log.d(TAG, "testFormSearchItemWhenClick: " + request.getPath() + ",params=" + request.getParams()+",variables=" + request.getVariables());
    }

    @Route2(value = "/{moduleName}", params = "when=more")
    public void onSearchItemMore(RouteRequest request) {
        Log.d(TAG, "testFormSearchItemWhenMore:" + request.getPath() + ",params=" + request.getParams() + ",variables="+request.getVariables());
    }

    /**
     * Declares no params condition and logs no params, only the path and the variables.
     */
    @Route2(value = {"/**", "/{moduleName}"})
    public void onSearchItem(RouteRequest request) {
        Log.d(TAG, "testFormSearchItem:" + request.getPath() + ",variables="+request.getVariables());
    }

}
