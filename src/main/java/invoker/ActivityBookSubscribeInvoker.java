/*
 * Forwards a join point to ActivityBookHelper.doRequestAddRemoveSubscribe with seven args slots:
 * helper, HttpClient, a boolean from slot 2, two Strings, a Message and the JoinPoint.
 */
package invoker;

import android.os.Message;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import app.http.trace.HttpClient;

import com.rallerel.oversea.live.scene.utils.ActivityBookHelper;

import org.aspectj.lang.JoinPoint;

public class ActivityBookSubscribeInvoker extends JoinPointInvoker {
    public ActivityBookSubscribeInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] arguments = this.args;
        // Slot 2 goes through ArgConverter.unboxBoolean; every other slot is a plain cast.
        ActivityBookHelper.doRequestAddRemoveSubscribe((ActivityBookHelper) arguments[0], (HttpClient) arguments[1], ArgConverter.unboxBoolean(arguments[2]), (String) arguments[3], (String) arguments[4], (Message) arguments[5], (JoinPoint) arguments[6]);
        return null;
    }
}
