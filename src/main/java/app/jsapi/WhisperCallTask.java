/*
 * Runs a WhisperManager around-advice body. execute casts the four entries of the inherited state
 * array, in the order manager, string, listener and join point, passes them to runAroundBody and
 * returns null.
 */
package app.jsapi;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.xweb.jsapiserver.encrypt.WhisperManager;

import org.aspectj.lang.JoinPoint;

public class WhisperCallTask extends JoinPointInvoker {

    public WhisperCallTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object execute(Object[] objArr) {
        WhisperManager.runAroundBody((WhisperManager) state[0], (String) state[1], (WhisperManager.WhisperListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
