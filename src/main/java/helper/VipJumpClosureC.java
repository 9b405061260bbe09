/*
 * Replays NBVipAndMelraFenHelper.showVipPopup with the helper, a String, an HttpClient,
 * PlayInfoData, a VideoSourcesItem and the JoinPoint, read from state.
 */
package helper;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.videoplay.helper.NBVipAndMelraFenHelper;

/**
 * @see NBVipAndMelraFenHelper
 */
public class VipJumpClosureC extends JoinPointInvoker {

    public VipJumpClosureC(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBVipAndMelraFenHelper obj = (NBVipAndMelraFenHelper)this.state[0];
        // The JoinPoint is at state[5], and each cast throws ClassCastException if a slot holds
        // another type.
        NBVipAndMelraFenHelper.showVipPopup(obj, (java.lang.String)this.state[1], (app.http.trace.HttpClient)this.state[2], (com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData)this.state[3], (app.model2.VideoSourcesItem)this.state[4], (org.aspectj.lang.JoinPoint)this.state[5]);
        return null;
    }
}
