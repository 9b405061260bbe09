/*
 * ARouter path-replacement service that passes each string path to Router's current preprocessor
 * when one exists and otherwise returns it unchanged. URIs always pass through unchanged.
 */
package router;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PathReplaceService;

import route.Router;

@Route(path = "/baseRouter/replace")
public class RouteReplaceService implements PathReplaceService {
    @Override
    public void init(Context context) {
    }

    @Override
    public String forString(String path) {
        return Router.peekPreprocessor() != null ? Router.peekPreprocessor().intercept(path) : path;
    }

    @Override
    public Uri forUri(Uri uri) {
        return uri;
    }
}
