/*
 * Keeps two ImmersiveVideoView players and alternates between them, so one can be handed out while
 * the other still holds the previous item. Each public method builds a join point and packs this
 * and its arguments into a state array. It then hands a matching invoker to
 * LibTryCatchRuntimeAspect, which reaches the static Impl method that does the work. newPlayers
 * fills both slots and has to run before get returns a player or resetLast can reset one. release
 * empties both slots and sets both indices back to 0. The one shared instance is reached through
 * getInstance.
 */
package com.rallerel.oversea.immersive;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.rallerel.oversea.immersive.entity.FeedListEntity;
import com.rallerel.oversea.immersive.view.ImmersiveVideoView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopreflect.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;

/**
 * 播放器调度中枢类
 */
public class PlayerScheduler {

    /**
     * Descriptions of the four intercepted methods, filled once by the static initializer and read
     * every time a join point is made.
     */
    public static JoinPoint.StaticPart newPlayersStaticPart;
    public static JoinPoint.StaticPart getStaticPart;
    public static JoinPoint.StaticPart resetLastStaticPart;
    public static JoinPoint.StaticPart releaseStaticPart;

    /**
     * Two slots; the code here only ever sets currentIndex and previousIndex to 0 or 1, so both
     * always index this array.
     */
    public ImmersiveVideoView[] players = new ImmersiveVideoView[2];
    public int currentIndex;
    public int previousIndex;

    static {
        // Runs when the class initializes, so the static parts exist before the first intercepted
        // call builds a join point from them.
        initStaticParts();
    }

    /**
     * Builds the join point descriptions used when routing the public methods through the try/catch aspect.
     */
    public static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("PlayerScheduler.java", PlayerScheduler.class);
        // Parameter types and names are colon-separated lists that must stay in step with the
        // newPlayers signature.
        newPlayersStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("0", "newPlayers", "com.rallerel.oversea.immersive.PlayerScheduler",
                "android.app.Activity:java.util.ArrayList:com.rallerel.oversea.immersive.view.ImmersiveVideoView$ViewCallback",
                "activity:dataPool:callback", "", "void"), 49);
        getStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("0", "get", "com.rallerel.oversea.immersive.PlayerScheduler", "", "", "",
                "com.rallerel.oversea.immersive.view.ImmersiveVideoView"), 62);
        resetLastStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("0", "resetLast", "com.rallerel.oversea.immersive.PlayerScheduler", "", "", "", "void"), 72);
        releaseStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("0", "release", "com.rallerel.oversea.immersive.PlayerScheduler", "", "", "", "void"), 80);
    }

    /**
     * Switches to the other player and returns it; the body runs inside the crash-catching aspect.
     */
    @WithTryCatchRuntime
    public ImmersiveVideoView get() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // The aspect's Object result is cast back to the player that getPlayerImpl selected.
            return (ImmersiveVideoView) aspect.excuteWithTryCatch(new PlayerSchedulerGetAspect(state).link(69648));
        } catch (Throwable thrown) {
            // The original Throwable is rethrown as is, not wrapped; the throw keyword here is
            // never reached and only ends the method.
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void newPlayers(@NonNull Activity activity, @NonNull ArrayList<FeedListEntity.DataBean.RowBean> dataPool, @NonNull ImmersiveVideoView.ViewCallback callback) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(newPlayersStaticPart, this, this, new Object[]{activity, dataPool, callback});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The slot order here is the order newPlayersImpl takes its parameters, which
            // PlayerSchedulerNewPlayersAspect relies on when casting.
            Object[] state = {this, activity, dataPool, callback, joinPoint};
            aspect.excuteWithTryCatch(new PlayerSchedulerNewPlayersAspect(state).link(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void release() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(releaseStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new PlayerSchedulerReleaseAspect(state).link(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    @WithTryCatchRuntime
    public void resetLast() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(resetLastStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new PlayerSchedulerResetLastAspect(state).link(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Maps 0 to 1 and any other value to 0.
     */
    public final int otherIndex() {
        return currentIndex == 0 ? 1 : 0;
    }


    //region 单例持有器
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded; the JVM loads a class once and under its
         * own lock, so getInstance needs no locking.
         */
        public static final PlayerScheduler INSTANCE = new PlayerScheduler();

        public static PlayerScheduler getInstance() {
            return INSTANCE;
        }
    }

    public PlayerScheduler() {
    }

    public static PlayerScheduler getInstance() {
        return InstanceHolder.getInstance();
    }
    //endregion

    //region actual methods

    public static final ImmersiveVideoView getPlayerImpl(PlayerScheduler playerScheduler, JoinPoint joinPoint) {
        // For example, with currentIndex 0, previousIndex becomes 0, currentIndex becomes 1 and
        // players[1] is returned; the next call returns players[0] and records 1 as previous.
        // Before newPlayers or after release the returned slot is null.
        playerScheduler.previousIndex = playerScheduler.currentIndex;
        playerScheduler.currentIndex = playerScheduler.otherIndex();
        return playerScheduler.players[playerScheduler.currentIndex];
    }

    public static final void newPlayersImpl(PlayerScheduler playerScheduler, Activity activity, ArrayList<FeedListEntity.DataBean.RowBean> dataPool, ImmersiveVideoView.ViewCallback callback, JoinPoint joinPoint) throws Throwable {
        // Both players share the same activity, data pool and callback; whatever the slots held
        // before is overwritten without release.
        playerScheduler.players[0] = new ImmersiveVideoView(activity, dataPool);
        playerScheduler.players[0].setCallback(callback);

        playerScheduler.players[1] = new ImmersiveVideoView(activity, dataPool);
        playerScheduler.players[1].setCallback(callback);
    }

    public static final void releaseImpl(PlayerScheduler playerScheduler, JoinPoint joinPoint) throws Throwable {
        // Each slot is null-checked, so release can run twice or before newPlayers without failing
        // here.
        if (playerScheduler.players[0] != null) {
            playerScheduler.players[0].release();
            playerScheduler.players[0] = null;
        }

        if (playerScheduler.players[1] != null) {
            playerScheduler.players[1].release();
            playerScheduler.players[1] = null;
        }
        // With both indices at 0, the next get switches to slot 1.
        playerScheduler.currentIndex = 0;
        playerScheduler.previousIndex = 0;
    }

    public static final void resetLastImpl(PlayerScheduler playerScheduler, JoinPoint joinPoint) throws Throwable {
        // Resets the player handed out before the current one; the slot is dereferenced directly,
        // so an empty slot, as before newPlayers or after release, raises NullPointerException.
        playerScheduler.players[playerScheduler.previousIndex].reset();
    }
    //endregion


    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked, so the same Throwable, checked or not,
        // reaches the caller unchanged.
        throw (T) thrown;
    }
}
