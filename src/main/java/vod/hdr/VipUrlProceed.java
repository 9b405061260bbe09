package vod.hdr;

import com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.NBHDRIntroduceView;
import com.rallerel.oversea.play.vod.entity.HdrEntity;
import com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.HDRIntroduceInfo;
import org.aspectj.lang.JoinPoint;
import y00.AdviceBase;

/**
 * Around closure of {@code NBHDRIntroduceView.getHdrVipJumpUrl}: runs its body,
 * {@code buildVipJumpUrl}, with the state the woven method packs, in order: the
 * NBHDRIntroduceView, hdrInfo, data, the join point.
 */
public class VipUrlProceed extends AdviceBase {
    public VipUrlProceed(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return NBHDRIntroduceView.buildVipJumpUrl((NBHDRIntroduceView) st[0], (HDRIntroduceInfo) st[1], (HdrEntity.Data) st[2], (JoinPoint) st[3]);
    }
}
