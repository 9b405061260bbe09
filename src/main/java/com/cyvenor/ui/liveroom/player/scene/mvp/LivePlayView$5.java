/*
 * Network-change listener for a LivePlayView. onNetworkChanged boxes the type, builds a join point
 * and runs handleNetworkChange through NetworkChangeAction inside the try-catch aspect. Type 0
 * looks up the source again for the current definition, then either reloads or stops and requests
 * a new URL. Type 1 starts play or reloads. Any other type triggers networkRetry only when
 * NetworkUtils2 reports no connection.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import android.text.TextUtils;

import com.rallerel.imgo.network.NetworkChangeListener;
import com.rallerel.imgo.util.NetworkUtils2;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.oversea.live.scene.bean.LiveItemSourceEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class LivePlayView$5 implements NetworkChangeListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final /* synthetic */ LivePlayView livePlayView;

    static final /* synthetic */ void handleNetworkChange(LivePlayView$5 livePlayView$5, int networkType, JoinPoint joinPoint) {
        //具体的网络改变的内容
        if (networkType == 0) {
            // Asks the presenter for the item in the view's liveSource that matches the player's
            // current definition. The result may be null.
            LiveItemSourceEntity sourceEntity = livePlayView$5.livePlayView.presenter.findLiveItemSource(livePlayView$5.livePlayView.liveSource, livePlayView$5.livePlayView.videoPlayer.getCurrentDefinition());
            //源为空时重新加载
            if (sourceEntity == null) {
                // No matching item, so the view reloads instead of requesting a URL.
                livePlayView$5.livePlayView.reload();
            } else {
                livePlayView$5.livePlayView.stopPlay();
                // Playback is stopped first, then urlRequester gets the matched item's url with
                // false as its second argument.
                livePlayView$5.livePlayView.urlRequester.requestFreeUrl(sourceEntity.url, false);
            }
        } else if (networkType == 1) {
            // Starts liveSource only when the player is not prepared, checkAndPlay returns false
            // and playUrl is non-empty. Because && short-circuits, checkAndPlay runs only for an
            // unprepared player. In every other case, a prepared player included, the view
            // reloads.
            if (!livePlayView$5.livePlayView.player.isPrepared() && !livePlayView$5.livePlayView.checkAndPlay() && !TextUtils.isEmpty(livePlayView$5.livePlayView.playUrl)) {
                livePlayView$5.livePlayView.startLivePlay(livePlayView$5.livePlayView.liveSource);
            } else {
                livePlayView$5.livePlayView.reload();
            }
        } else if (!NetworkUtils2.isConnected()) {
            livePlayView$5.livePlayView.networkRetry.retry();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onNetworkChanged(int networkType) {
        try {
            //准备对应方法的joinPoint
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(networkType));

            //使用切面单例实例利用excuteWithTryCatch执行
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new NetworkChangeAction(new Object[]{this, Conversions.intObject(networkType), joinPoint}).linkClosureAndJoinPoint(69648));//在这里执行方法体里面的内容
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // 不声明受检异常地重新抛出切面执行中的异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }

    //在这个方法里面给对方法准备了joinPoint
    private static void ajc$preClinit() {
        Factory factory = new Factory("LivePlayView.java", LivePlayView$5.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNetworkChanged", "com.cyvenor.ui.liveroom.player.scene.mvp.LivePlayView$5", "int", "networkType", "", "void"), 1517);
    }

    LivePlayView$5(LivePlayView this$0) {
        livePlayView = this$0;
    }
}
