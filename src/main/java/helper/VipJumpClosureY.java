/*
 * Replays NBVipAndMelraFenHelper.showDownloadConfirm with the helper, two Strings, an Activity and
 * the JoinPoint, read from state.
 */
package helper;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.videoplay.helper.NBVipAndMelraFenHelper;

/**
 * @see NBVipAndMelraFenHelper
 */
public class VipJumpClosureY extends JoinPointInvoker {

    public VipJumpClosureY(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBVipAndMelraFenHelper obj = (NBVipAndMelraFenHelper)this.state[0];
        // The two strings in state[1] and state[2] go to the target in the order they are stored.
        NBVipAndMelraFenHelper.showDownloadConfirm(obj, (java.lang.String)this.state[1], (java.lang.String)this.state[2], (android.app.Activity)this.state[3], (org.aspectj.lang.JoinPoint)this.state[4]);
        return null;
    }
}
