/*
 * Dispatches clicks on the auto-play prompt and the VIP button for the enclosing
 * AutoPlayModuleView. onClick places the clicked view in an AspectJ join point and an
 * OnClickClosure and sends the closure to LibTryCatchRuntimeAspect.excuteWithTryCatch. onClickBody
 * compares the view's id against three resources and acts on the one that matches.
 */
package com.cyvenor.ui.channel.autoplay;

import android.view.View;

import com.rallerel.imgo.activity.R;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.utils.AutoPlayChoiceUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AutoPlayModuleView$19 implements android.view.View.OnClickListener {

    static {
        ajc$preClinit();
    }

    AutoPlayModuleView$19(AutoPlayModuleView outer) {
        this_ = outer;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        try {
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnClickClosure(new Object[] {
                this, v, joinpoint
            }).linkClosureAndJoinPoint(69648));
        }
        catch(Throwable throwable) {
            // Any throwable from the aspect call propagates unchanged.
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(AutoPlayModuleView$19 self, View v, JoinPoint joinpoint) {
        // Any id other than the three below is ignored.
        int id = v.getId();
        if(id == R.id.tv_continue_play) {
            // The user's yes is saved per currentVideoId before the layer is hidden and playback
            // starts.
            AutoPlayChoiceUtil.saveChoice(self.this_.currentVideoId, true);
            self.this_.switchFloatLayer(false);
            self.this_.startPlay();
        } else if(id == R.id.tv_cancel_play) {
            // A no is saved for the same video id, then the view is cleared without playing.
            AutoPlayChoiceUtil.saveChoice(self.this_.currentVideoId, false);
            self.this_.clear();
        } else if(id == com.rallerel.player.R.id.btnVip) {
            VipStatistics.reportEvent("20305");
            // The payment call is made first, and playListener is told about the buy click only
            // after it; a null listener skips only that notice.
            self.this_.gotoPay(self.this_.currentVideoId, "VIPFirst", "");
            if(self.this_.playListener != null)
                self.this_.playListener.buyEnterClick(20001, "", false);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AutoPlayModuleView.java", AutoPlayModuleView$19.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 1206);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    final AutoPlayModuleView this_;
    private static JoinPoint.StaticPart ajc$tjp_0;
}
