/*
 * Holds one navigation target for callbacks, either an ARouter Postcard or a Uri; the constructor
 * used leaves the other field null.
 */
package route;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;

public class RouteInfo {
    public Uri uri;
    public Postcard postcard;

    public RouteInfo(Postcard postcard) {
        this.postcard = postcard;
    }

    public RouteInfo(Uri uri) {
        this.uri = uri;
    }
}
