/*
 * Join point adapter: invoke ignores its parameter and returns
 * PlayProtectUtils.buildPlayProtectResult for the PlayAuthEntity and JoinPoint stored at
 * construction, unchanged.
 */
package app.brightness;

import app.aspect.JoinPointInvoker;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.utils.PlayProtectUtils;

import org.aspectj.lang.JoinPoint;

public class PlayProtectCall extends JoinPointInvoker {
    public PlayProtectCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return PlayProtectUtils.buildPlayProtectResult((PlayAuthEntity) this.args[0], (JoinPoint) this.args[1]);
    }
}
