/*
 * Replays NBVipAndMelraFenHelper.showTicketDialog with the helper, a PlayInfoEntity and the
 * JoinPoint, read from state by position.
 */
package helper;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.videoplay.helper.NBVipAndMelraFenHelper;

/**
 * @see NBVipAndMelraFenHelper
 */
public class VipJumpClosureZ extends JoinPointInvoker {

    public VipJumpClosureZ(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBVipAndMelraFenHelper obj = (NBVipAndMelraFenHelper)this.state[0];
        // This uses the same slot layout as the useCoupon closure. run returns null.
        NBVipAndMelraFenHelper.showTicketDialog(obj, (app.nbplayer.PlayInfoEntity)this.state[1], (org.aspectj.lang.JoinPoint)this.state[2]);
        return null;
    }
}
