package vod.hdr;

import com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.HDRIntroduceInfo;
import com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.NBHDRIntroduceView;

import org.aspectj.lang.JoinPoint;

import y00.AdviceBase;

public class BtnTextProceed extends AdviceBase {
    public BtnTextProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The casts rely on updateBtnTxt packing view, hdrInfo and the join point in that order.
        Object[] rebind = this.state;
        NBHDRIntroduceView.bindButton((NBHDRIntroduceView) rebind[0],
                (HDRIntroduceInfo) rebind[1], (JoinPoint) rebind[2]);
        return null;
    }
}
