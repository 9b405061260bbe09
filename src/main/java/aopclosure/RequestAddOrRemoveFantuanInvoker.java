/*
 * Replays a deferred call to Request.requestFollowArtist using the values held in the inherited
 * state array, in the order HttpClient, String, boolean, callback, JoinPoint.
 */
package aopclosure;

import weaving.JoinPointInvoker;
import weaving.ArgConverter;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.play.velvivex.videoplay.helper.Request;

import app.http.trace.HttpClient;

import org.aspectj.lang.JoinPoint;

public class RequestAddOrRemoveFantuanInvoker extends JoinPointInvoker {

    public RequestAddOrRemoveFantuanInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state[2] holds a boxed flag that ArgConverter.unboxBoolean turns back into a primitive
        // boolean. Any result reaches the caller only through the ImgoHttpCallBack, so run returns
        // null.
        Request.requestFollowArtist((HttpClient) this.state[0], (String) this.state[1],
            ArgConverter.unboxBoolean(this.state[2]), (ImgoHttpCallBack) this.state[3],
            (JoinPoint) this.state[4]);
        return null;
    }
}
