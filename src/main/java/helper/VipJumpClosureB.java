/*
 * Replays NBVipAndMelraFenHelper.openVipTab from seven values held in state: the helper, an
 * Activity, the tab info, PlayInfoData, a VideoSourcesItem, a boxed number and the JoinPoint.
 */
package helper;

import weaving.JoinPointInvoker;
import weaving.ArgConverter;

import com.rallerel.oversea.play.velvivex.videoplay.helper.NBVipAndMelraFenHelper;

/**
 * @see NBVipAndMelraFenHelper
 */
public class VipJumpClosureB extends JoinPointInvoker {

    public VipJumpClosureB(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBVipAndMelraFenHelper obj = (NBVipAndMelraFenHelper)this.state[0];
        // state[5] is boxed and is unboxed by ArgConverter, and the JoinPoint sits last at
        // state[6]. Slots must keep this order or the casts fail.
        NBVipAndMelraFenHelper.openVipTab(obj, (android.app.Activity)this.state[1], (com.mirevio.vip.placement.dto.PlayPageVipTabInfo)this.state[2], (com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData)this.state[3], (app.model2.VideoSourcesItem)this.state[4], ArgConverter.unbox(this.state[5]), (org.aspectj.lang.JoinPoint)this.state[6]);
        return null;
    }
}
