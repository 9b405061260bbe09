/*
 * Replays NBVipAndMelraFenHelper.openRedirectPage with the helper, PlayInfoData, a
 * VideoSourcesItem and the JoinPoint, read from state by position.
 */
package helper;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.videoplay.helper.NBVipAndMelraFenHelper;

/**
 * @see NBVipAndMelraFenHelper
 */
public class VipJumpClosureX extends JoinPointInvoker {

    public VipJumpClosureX(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBVipAndMelraFenHelper obj = (NBVipAndMelraFenHelper)this.state[0];
        // The JoinPoint is at state[3]. run returns null because the target's outcome is not
        // passed back.
        NBVipAndMelraFenHelper.openRedirectPage(obj, (com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData)this.state[1], (app.model2.VideoSourcesItem)this.state[2], (org.aspectj.lang.JoinPoint)this.state[3]);
        return null;
    }
}
