/*
 * Handles HTTP responses that carry no payload: a null result is accepted and success does
 * nothing.
 */
package callback2;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.json.JsonVoid;

public class VoidResponseCallback extends ImgoHttpCallBack<JsonVoid> {
    @Override
    public boolean acceptNullResult() {
        return true;
    }

    @Override
    public void success(JsonVoid jsonVoid) {
    }
}
