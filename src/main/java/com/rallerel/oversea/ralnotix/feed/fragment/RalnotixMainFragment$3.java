/*
 * Observes PauseCornMusicAction values for RalnotixMainFragment and, on a pause action, pauses the
 * player view on the view pager's current page when that player has type 2 and is playing.
 * onChanged wraps the observer, the action and a fresh join point in a MusicEventInvoker and
 * passes it to LibTryCatchRuntimeAspect, which calls back into the static handleMusicEvent.
 * joinPoint is static and set once at class load, before any instance can receive a change.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.rallerel.oversea.ralnotix.clip.PauseCornMusicAction;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aspectreflect.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

class RalnotixMainFragment$3 implements Observer<PauseCornMusicAction> {
    public static JoinPoint.StaticPart joinPoint;

    /**
     * Outer fragment; every adapter, pager and player lookup in handleMusicEvent goes through it.
     */
    public final RalnotixMainFragment this$0;

    static {
        initJoinPoints();
    }

    public RalnotixMainFragment$3(RalnotixMainFragment ralnotixMainFragment) {
        this.this$0 = ralnotixMainFragment;
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("RalnotixMainFragment.java", RalnotixMainFragment$3.class);
        joinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onChanged",
                        "com.rallerel.oversea.ralnotix.feed.fragment.RalnotixMainFragment$3",
                        "com.rallerel.oversea.ralnotix.clip.CornMusicEvent", "musicEvent", "", "void"), 410);
    }

    public static final void handleMusicEvent(RalnotixMainFragment$3 observer, PauseCornMusicAction musicEvent,
            JoinPoint point) {
        // A null action returns at once, before any fragment state is read.
        if (musicEvent == null) {
            return;
        }
        // Any other action type, or a null player adapter or view pager, leaves playback
        // untouched.
        if (TextUtils.equals(PauseCornMusicAction.ACTION_PAUSE, musicEvent.type)
                && RalnotixMainFragment.getPlayerAdapter(observer.this$0) != null
                && RalnotixMainFragment.getViewPager(observer.this$0) != null) {
            // The player view is fetched for the pager's current item index; a null result is
            // skipped by the check below.
            SuperPlayerView view = RalnotixMainFragment.getCurrentAdapter(observer.this$0)
                    .obtainPlayerView(RalnotixMainFragment.getCurrentViewPager(observer.this$0).getCurrentItem());
            // Only a playing player of type 2 is paused.
            if (view != null && view.getPlayerType() == 2 && view.isPlaying()) {
                view.pause();
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(PauseCornMusicAction pauseCornMusicAction) {
        try {
            JoinPoint point = JoinPointFactory.makeJoinPoint(joinPoint, this, this, pauseCornMusicAction);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Changing this array's order or length breaks the index-based casts in
            // MusicEventInvoker.run.
            Object[] args = {this, pauseCornMusicAction, point};
            // Runs the body through the crash handler's try-catch aspect.
            aspect.excuteWithTryCatch(new MusicEventInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
