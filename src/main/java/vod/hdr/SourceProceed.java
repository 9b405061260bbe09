package vod.hdr;

import com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.NBHDRIntroduceView;
import com.rallerel.oversea.play.vod.entity.HdrEntity;
import org.aspectj.lang.JoinPoint;
import y00.AdviceBase;

/**
 * Around closure of {@code NBHDRIntroduceView.updateSource}: runs its body, {@code bindEntity},
 * with the state the woven method packs, in order: the NBHDRIntroduceView, data, the join point.
 */
public class SourceProceed extends AdviceBase {
    public SourceProceed(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        NBHDRIntroduceView.bindEntity((NBHDRIntroduceView) st[0], (HdrEntity.Data) st[1], (JoinPoint) st[2]);
        return null;
    }
}
