/*
 * Keeps one shared music session: a lazily created player, lyrics presenter and named store, the
 * current music data, and force-pause and suspend flags. Each public wrapper such as
 * getMusicPlayer or release builds an AspectJ join point from a static part, packs {this,
 * joinPoint} into an invocation object and runs it through
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. That array matches the (manager, joinPoint)
 * parameters of the static helpers beside each wrapper. The player and lyrics are registered as
 * releasables when first made, so releaseAll can release them, clear the store, reset the fields
 * and post a release event. The static parts are built in the static initializer, before any
 * wrapper can run.
 */
package com.rallerel.oversea.ralnotix.clip.music;

import com.rallerel.oversea.ralnotix.clip.music.data.MusicData;
import com.rallerel.oversea.ralnotix.clip.music.impl.MusicLyricsImpl;
import com.rallerel.oversea.ralnotix.clip.music.impl.MusicPlayImpl;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.moonbox.Store;
import com.cyvenor.mgfp.moonbox.StoreRegistry;

import aopreflect.JoinPointFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import musicaop.ForcePauseInvocation;
import musicaop.IsPlayingInvocation;
import musicaop.MoonBoxInvocation;
import musicaop.MusicLyricsInvocation;
import musicaop.MusicPlayerInvocation;
import musicaop.PauseInvocation;
import musicaop.ReleaseInvocation;

import app.music3.Lifecycle2;
import app.music3.LyricsPresenter;
import app.music3.MusicPlayer;

import eventbus.BaseEvent;
import eventbus.EventBus;

import musicevent.MusicPlayEvent;

import org.aspectj.lang.JoinPoint;

public class MusicManager {

    public static final int MODE_SEQUENTIAL = 0;
    public static final int MODE_REPEAT_ONE = 1;
    public static final int MODE_SHUFFLE = 2;

    public static boolean sInitialized;
    public static final String PREF_PLAY_MODE_KEY = "pref_key_music_play_mode";
    public static final String PREF_PLAY_QUALITY_KEY = "pref_key_music_play_quality";
    public static final String PREF_PLAY_QUALITY_GUIDE_KEY = "pref_key_music_play_quality_guide";

    /**
     * Both this flag and forcePaused are cleared by resetState, so a released session starts
     * unsuspended and not force-paused.
     */
    public boolean playbackSuspended = false;
    public boolean forcePaused;
    public MusicData musicData;
    public Store moonBox;
    /**
     * Created on the first addReleasable call and set back to null by releaseAll, so it can be
     * null on a live manager and readers must check it.
     */
    public List<Lifecycle2> releasables;
    public MusicPlayer musicPlayer;
    public LyricsPresenter musicLyrics;

    public MusicManager() {
    }


    public static MusicManager getInstance() {
        return MusicManager.InstanceHolder.getInstance();
    }


    /**
     * Stops the player only when forcePaused is set. The call goes through getMusicPlayer, so if
     * no player exists one is created and registered first. forcePaused itself is left unchanged
     * here.
     */
    public static final void resumeIfForcePaused(MusicManager manager, JoinPoint joinPoint) throws Throwable {
        if (manager.forcePaused) {
            manager.getMusicPlayer().stop();
        }

    }

    @WithTryCatchRuntime
    public void forcePause() throws Throwable {
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // FORCE_PAUSE_POINTCUT must already be set by the static initializer; the manager is
        // passed as both this and target.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(FORCE_PAUSE_POINTCUT, this, this);
        Object[] args = new Object[]{this, joinPoint};
        aspect.excuteWithTryCatch(new ForcePauseInvocation(args).linkClosure(69648));
    }

    /**
     * Creates the named store on first use and caches it. releaseAll only clears the store and
     * keeps the reference, so later calls return the same, emptied store.
     */
    public static final Store obtainMoonBox(MusicManager manager, JoinPoint joinPoint) {
        if (manager.moonBox == null) {
            manager.moonBox = StoreRegistry.createNamedStore("MusicMoonBoxName");
        }

        return manager.moonBox;
    }

    public MusicData getMusicData() {
        return this.musicData;
    }


    @WithTryCatchRuntime
    public Store getMoonBox() {
        try {
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(GET_MOON_BOX_POINTCUT, this, this);
            Object[] args = new Object[]{this, joinPoint};
            return (Store) aspect.excuteWithTryCatch(new MoonBoxInvocation(args).linkClosure(69648));
        } catch (Throwable thrown) {
            // The aspect call is declared to throw Throwable. sneakyThrow lets any such exception
            // leave this method, which declares none, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Lazily builds the lyrics presenter and registers it as a releasable so releaseAll will
     * release it. Repeat calls return the cached one until resetState nulls the field.
     */
    public static final LyricsPresenter obtainMusicLyrics(MusicManager manager, JoinPoint joinPoint) {
        if (manager.musicLyrics == null) {
            MusicLyricsImpl lyrics = new MusicLyricsImpl();
            manager.musicLyrics = lyrics;
            manager.addReleasable(lyrics);
        }

        return manager.musicLyrics;
    }


    @WithTryCatchRuntime
    public LyricsPresenter getMusicLyrics() {
        try {
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(GET_MUSIC_LYRICS_POINTCUT, this, this);
        Object[] args = new Object[]{this, joinPoint};
        return (LyricsPresenter) aspect.excuteWithTryCatch(new MusicLyricsInvocation(args).linkClosure(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Lazily builds the player and registers it as a releasable. Because resetState nulls the
     * field, the first call after releaseAll creates and registers a fresh player.
     */
    public static final MusicPlayer obtainMusicPlayer(MusicManager manager, JoinPoint joinPoint) {
        if (manager.musicPlayer == null) {
            MusicPlayImpl player = new MusicPlayImpl();
            manager.musicPlayer = player;
            manager.addReleasable(player);
        }

        return manager.musicPlayer;
    }

    @WithTryCatchRuntime
    public MusicPlayer getMusicPlayer() throws Throwable {
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(GET_MUSIC_PLAYER_POINTCUT, this, this);
        Object[] args = new Object[]{this, joinPoint};
        return (MusicPlayer) aspect.excuteWithTryCatch(new MusicPlayerInvocation(args).linkClosure(69648));
    }


    /**
     * Reads the field directly instead of calling getMusicPlayer, so with no player it returns
     * false and does not create one.
     */
    public static final boolean queryPlaying(MusicManager manager, JoinPoint joinPoint) {
        MusicPlayer player = manager.musicPlayer;
        return player != null && player.isPlaying();
    }

    @WithTryCatchRuntime
    public boolean isPlaying() throws Throwable {
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(IS_PLAYING_POINTCUT, this, this);
        Object[] args = new Object[]{this, joinPoint};
        // The aspect returns an Object; ArgConverter.booleanValue turns it into the primitive
        // result.
        return aopruntime.ArgConverter.booleanValue(aspect.excuteWithTryCatch(new IsPlayingInvocation(args).linkClosure(69648)));
    }


    public boolean hasMusicPlayer() {
        return this.musicPlayer != null;
    }

    /**
     * Pauses only a player that already exists. With none, it does nothing rather than creating
     * one.
     */
    public static final void pausePlayer(MusicManager manager, JoinPoint joinPoint) {
        MusicPlayer player = manager.musicPlayer;
        if (player != null) {
            player.pause();
        }

    }

    public boolean isPlaybackSuspended() {
        return this.playbackSuspended;
    }

    public boolean isForcePaused() {
        return this.forcePaused;
    }

    public void setPlaybackSuspended(boolean suspended) {
        this.playbackSuspended = suspended;
    }

    @WithTryCatchRuntime
    public void pause() {
        try {
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(PAUSE_POINTCUT, this, this);
        Object[] args = new Object[]{this, joinPoint};
        aspect.excuteWithTryCatch(new PauseInvocation(args).linkClosure(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Releases each registered component in insertion order, then empties and nulls the list, so
     * the next addReleasable starts a new one. A null or empty list skips straight to the store
     * and reset steps.
     */
    public static final void releaseAll(MusicManager manager, JoinPoint joinPoint) throws Throwable {
        if (manager.releasables != null && !manager.releasables.isEmpty()) {
            Iterator iterator = manager.releasables.iterator();

            while (iterator.hasNext()) {
                ((Lifecycle2) iterator.next()).release();
            }

            manager.releasables.clear();
            manager.releasables = null;
        }

        // The store is cleared but its reference is kept, so obtainMoonBox hands back the same
        // object later.
        Store store = manager.moonBox;
        if (store != null) {
            store.clear();
        }

        // Runs after the releases above, so the player and lyrics references it drops have already
        // been released. It also releases musicData and clears both flags.
        manager.resetState();
        // Posted last, so listeners see a manager that is already reset.
        MusicPlayEvent event = new MusicPlayEvent();
        // Listeners tell this event apart by its type string.
        event.type = "release_music_play";
        EventBus.get(MusicPlayEvent.class).post(event);
    }


    public void setMusicData(MusicData data) {
        this.musicData = data;
    }


    /**
     * The list is created lazily. Duplicates are not filtered, so a component added twice is
     * released twice by releaseAll.
     */
    public final void addReleasable(Lifecycle2 releasable) {
        if (this.releasables == null) {
            this.releasables = new ArrayList();
        }

        this.releasables.add(releasable);
    }


    /**
     * Drops the player and lyrics references without calling release on them; in releaseAll that
     * release has already happened through the releasables list. musicData, if set, is released
     * here and then nulled.
     */
    public final void resetState() throws Throwable {
        this.musicPlayer = null;
        this.musicLyrics = null;
        this.forcePaused = false;
        this.playbackSuspended = false;
        MusicData data = this.musicData;
        if (data != null) {
            data.release();
        }

        this.musicData = null;
    }

    public void setForcePaused(boolean paused) {
        this.forcePaused = paused;
    }

    @WithTryCatchRuntime
    public void release() {
        try {
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(MusicManager.RELEASE_POINTCUT, this, this);
        Object[] args = new Object[]{this, joinPoint};
        aspect.excuteWithTryCatch(new ReleaseInvocation(args).linkClosure(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holder idiom: sInstance is built when this nested class is first initialized, which happens
     * on the first getInstance call. JVM class initialization makes that creation happen once,
     * even with several threads.
     */
    public static final class InstanceHolder {

        public static final MusicManager sInstance = new MusicManager();

        public static MusicManager getInstance() {
            return sInstance;
        }
    }

    /**
     * Each field stays null until initStaticParts runs; every public wrapper passes its own part
     * to makeJoinPoint.
     */
    public static JoinPoint.StaticPart RELEASE_POINTCUT;
    public static JoinPoint.StaticPart GET_MOON_BOX_POINTCUT;
    public static JoinPoint.StaticPart GET_MUSIC_LYRICS_POINTCUT;
    public static JoinPoint.StaticPart GET_MUSIC_PLAYER_POINTCUT;
    public static JoinPoint.StaticPart IS_PLAYING_POINTCUT;
    public static JoinPoint.StaticPart PAUSE_POINTCUT;
    public static JoinPoint.StaticPart FORCE_PAUSE_POINTCUT;

    static {
        // Runs when MusicManager is initialized, so every pointcut field is set before any
        // instance method can build a join point.
        initStaticParts();
    }

    public static void initStaticParts() {
        // The factory is named after the source file and bound to this class. Each static part
        // pairs the kind method-execution with a method signature built from modifiers, name,
        // declaring type, parameter data and return type.
        JoinPointFactory factory = new JoinPointFactory("MusicManager.java", MusicManager.class);
        RELEASE_POINTCUT = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "release", "com.rallerel.oversea.ralnotix.clip.music.MusicManager", "", "", "", "void"), 112);
        GET_MOON_BOX_POINTCUT = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "getMoonBox", "com.rallerel.oversea.ralnotix.clip.music.MusicManager", "", "", "", "com.cyvenor.mgfp.moonbox.MoonBox"), 149);
        GET_MUSIC_PLAYER_POINTCUT = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "getMusicPlayer", "com.rallerel.oversea.ralnotix.clip.music.MusicManager", "", "", "", "com.rallerel.oversea.ralnotix.clip.music.inter.IMusicPlayer"), 160);
        GET_MUSIC_LYRICS_POINTCUT = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "getMusicLyrics", "com.rallerel.oversea.ralnotix.clip.music.MusicManager", "", "", "", "com.rallerel.oversea.ralnotix.clip.music.inter.IMusicLyrics"), 179);
        FORCE_PAUSE_POINTCUT = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "forcePause", "com.rallerel.oversea.ralnotix.clip.music.MusicManager", "", "", "", "void"), 225);
        IS_PLAYING_POINTCUT = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "isPlaying", "com.rallerel.oversea.ralnotix.clip.music.MusicManager", "", "", "", "boolean"), 236);
        PAUSE_POINTCUT = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "pause", "com.rallerel.oversea.ralnotix.clip.music.MusicManager", "", "", "", "void"), 244);
    }

    /**
     * Lets a checked Throwable escape a woven method that declares none: the cast to T is erased,
     * so the original exception propagates unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
