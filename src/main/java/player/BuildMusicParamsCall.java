/*
 * Replays BigDataReporter.buildMusicParams from seven stored slots in order: reporter, String,
 * int, int, String, String and JoinPoint, with both ints unwrapped by ArgConverter; returns null.
 */
package player;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BuildMusicParamsCall extends JoinPointInvoker {
    public BuildMusicParamsCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        BigDataReporter.buildMusicParams((BigDataReporter) this.args[0], (String) this.args[1], ArgConverter.unwrapInt(this.args[2]), ArgConverter.unwrapInt(this.args[3]), (String) this.args[4], (String) this.args[5], (JoinPoint) this.args[6]);
        return null;
    }
}
