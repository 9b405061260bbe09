/*
 * Receives the outcomes of AutoPlayRequestHelper's auth and play-URL requests and drives the
 * enclosing AutoPlayModuleView from them. A successful auth stores the source, sets the video URL
 * data and starts the ad. A play URL that arrives stores its info and starts the player. An auth
 * error may still load the sources it carries and set up free-trial tips before the view is
 * cleared. A play-URL error only clears the view. Three of the four callbacks pass their arguments
 * through an AspectJ join point and a closure to LibTryCatchRuntimeAspect.excuteWithTryCatch;
 * onGetPlayUrlError runs its code directly.
 */
package com.cyvenor.ui.channel.autoplay;

import com.rallerel.imgo.util.LogUtil;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.PlayerSourceInfo;
import com.rallerel.player.bean.PlayerUrlEntity;
import com.rallerel.player.bean.SourceErrorEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.autoplay.request.AutoPlayRequestHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AutoPlayModuleView$18 implements AutoPlayRequestHelper.RequestCallback {

    static {
        // Sets all three static parts at class load, one per wrapped callback, before any request
        // result can arrive.
        ajc$preClinit();
    }

    AutoPlayModuleView$18(AutoPlayModuleView outer) {
        this_ = outer;
    }

    @Override
    @WithTryCatchRuntime
    public void onAuthSuccess(PlayerSourceEntity entity, PlayerSourceInfo requestInfo) {
        try {
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, this, entity, requestInfo);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnAuthSuccessClosure(new Object[] {
                this, entity, requestInfo, joinpoint
            }).linkClosureAndJoinPoint(69648));
        }
        catch(Throwable throwable) {
            // Rethrows unchanged anything that escapes the aspect call.
            throw rethrow(throwable);
        }
    }

    static final void onAuthSuccessBody(AutoPlayModuleView$18 self, PlayerSourceEntity entity, PlayerSourceInfo requestInfo, JoinPoint joinpoint) {
        LogUtil.info(self.this_.TAG, "onAuthSuccess: ");
        // The field is assigned before setVideoUrlData and startAd run, so any read of
        // sourceEntity during those calls sees this entity. requestInfo is not used.
        self.this_.sourceEntity = entity;
        self.this_.setVideoUrlData(entity);
        // startAd runs last, after the URL data from this entity is in place.
        self.this_.startAd();
    }

    @Override
    @WithTryCatchRuntime
    public void onGetPlayUrlSuccess(PlayerUrlEntity entity, PlayerSourceInfo requestInfo) {
        try {
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_1, this, this, entity, requestInfo);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnGetPlayUrlSuccessClosure(new Object[] {
                this, entity, requestInfo, joinpoint
            }).linkClosureAndJoinPoint(69648));
        }
        catch(Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onGetPlayUrlSuccessBody(AutoPlayModuleView$18 self, PlayerUrlEntity entity, PlayerSourceInfo requestInfo, JoinPoint joinpoint) {
        LogUtil.info(self.this_.TAG, "onGetPlayUrlSuccess: ");
        // Stores entity.info as the video URL before startPlayer runs, so the player start happens
        // after the URL is recorded.
        self.this_.videoUrl = entity.info;
        if(self.this_.playListener != null)
            self.this_.playListener.setPlayUrlEntity(entity);
        self.this_.startPlayer();
    }

    /**
     * Has no aspect wrapper, so an exception thrown by clear() propagates straight to the caller.
     */
    @Override
    public void onGetPlayUrlError() {
        LogUtil.info(this_.TAG, "onGetPlayUrlError: ");
        this_.clear();
    }

    @Override
    @WithTryCatchRuntime
    public void onRequestAuthError(SourceErrorEntity authErrorEntity) {
        try {
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_2, this, this, authErrorEntity);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnRequestAuthErrorClosure(new Object[] {
                this, authErrorEntity, joinpoint
            }).linkClosureAndJoinPoint(69648));
        }
        catch(Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onRequestAuthErrorBody(AutoPlayModuleView$18 self, SourceErrorEntity authErrorEntity, JoinPoint joinpoint) {
        LogUtil.info(self.this_.TAG, "onRequestAuthError: ");
        PlayerSourceEntity sourceEntity = authErrorEntity.sourceEntity;
        // All four checks must pass: the error must carry a source entity, with a non-null and
        // non-empty videoSources, and playListener must exist. Otherwise only clear() below runs.
        if(sourceEntity != null && sourceEntity.videoSources != null && sourceEntity.videoSources.size() > 0 && self.this_.playListener != null) {
            // Marks a pending auto-play and tells playListener the viewer is in the just-look mode
            // before the carried sources are loaded.
            self.this_.pendingAutoPlay = true;
            self.this_.playListener.setJustLookVIP(true);
            self.this_.setVideoUrlData(sourceEntity);
            // freeTryTips is kept in authButtons and the same object is passed to playListener.
            self.this_.authButtons = sourceEntity.freeTryTips;
            self.this_.playListener.setFreeTips(self.this_.authButtons);
        }
        // Runs on every auth error, including the path that has just loaded sources and tips.
        self.this_.clear();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AutoPlayModuleView.java", AutoPlayModuleView$18.class);
        // Each static part is bound to one callback signature: ajc$tjp_0 for onAuthSuccess,
        // ajc$tjp_1 for onGetPlayUrlSuccess and ajc$tjp_2 for onRequestAuthError.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAuthSuccess", "", "com.rallerel.player.bean.PlayerSourceEntity:com.rallerel.player.bean.PlayerSourceInfo", "entity:requestInfo", "", "void"), 1076);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onGetPlayUrlSuccess", "", "com.rallerel.player.bean.PlayerUrlEntity:com.rallerel.player.bean.PlayerSourceInfo", "entity:requestInfo", "", "void"), 1085);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRequestAuthError", "", "com.rallerel.player.bean.SourceErrorEntity", "authErrorEntity", "", "void"), 1102);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    final AutoPlayModuleView this_;
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
}
