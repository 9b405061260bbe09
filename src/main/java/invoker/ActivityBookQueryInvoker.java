/*
 * Forwards a join point to ActivityBookHelper.doQueryAllSubscribe, passing the helper, HttpClient,
 * String, Message and JoinPoint from args slots 0 to 4.
 */
package invoker;

import android.os.Message;

import aspect.JoinPointInvoker;

import app.http.trace.HttpClient;

import com.rallerel.oversea.live.scene.utils.ActivityBookHelper;

import org.aspectj.lang.JoinPoint;

public class ActivityBookQueryInvoker extends JoinPointInvoker {
    public ActivityBookQueryInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] arguments = this.args;
        ActivityBookHelper.doQueryAllSubscribe((ActivityBookHelper) arguments[0], (HttpClient) arguments[1], (String) arguments[2], (Message) arguments[3], (JoinPoint) arguments[4]);
        // Returns null since the forwarded call is void.
        return null;
    }
}
