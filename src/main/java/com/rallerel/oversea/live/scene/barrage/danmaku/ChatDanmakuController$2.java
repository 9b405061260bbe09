/*
 * Cache-stuffer proxy that fills in avatars for chat danmaku. Before a danmaku is drawn, it checks
 * the ItemInfo attached as the danmaku's tag; if that item has an avatar URL but no bitmap yet, it
 * runs an AvatarLoadTask on the UI thread of the controller's Activity. When a danmaku's resources
 * are released, its tag is cleared. Both overrides wrap their work in a join point and a closure
 * passed to LibTryCatchRuntimeAspect, and the static apply methods take the same values.
 */
package com.rallerel.oversea.live.scene.barrage.danmaku;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.common.module.live.scene.barrage.danmaku.PrepareDrawingClosure;
import app.common.module.live.scene.barrage.danmaku.ReleaseResourceClosure;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ChatDanmakuController$2 extends BaseCacheStuffer.Proxy {
    private static JoinPoint.StaticPart prepareDrawingJoinPoint;
    private static JoinPoint.StaticPart releaseResourceJoinPoint;
    /**
     * This controller's context serves both the Activity check and, through AvatarLoadTask, the
     * Glide requests.
     */
    public final ChatDanmakuController controller;

    static {
        initJoinPoints();
    }

    public ChatDanmakuController$2(ChatDanmakuController controller) {
        this.controller = controller;
    }

    @WithTryCatchRuntime
    @Override
    public void prepareDrawing(@Nullable BaseDanmaku danmaku, boolean fromWorkerThread) {
        try {
            // The primitive flag is boxed with Conversions.booleanObject because the join point
            // arguments and the closure array hold objects.
            JoinPoint joinPoint = Factory.makeJP(prepareDrawingJoinPoint, this, this, danmaku, Conversions.booleanObject(fromWorkerThread));
            LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, danmaku, Conversions.booleanObject(fromWorkerThread), joinPoint};
            PrepareDrawingClosure closure = new PrepareDrawingClosure(args);
            libTryCatchRuntimeAspect.excuteWithTryCatch(closure.e(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void releaseResource(BaseDanmaku danmaku) {
        try {
            JoinPoint joinPoint = Factory.makeJP(releaseResourceJoinPoint, this, this, danmaku);
            LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, danmaku, joinPoint};
            ReleaseResourceClosure closure = new ReleaseResourceClosure(args);
            libTryCatchRuntimeAspect.excuteWithTryCatch(closure.e(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChatDanmakuController.java", ChatDanmakuController$2.class);
        // The colon-separated strings list the two parameter types and names in the same order as
        // applyPrepareDrawing receives them.
        prepareDrawingJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "prepareDrawing", "com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController$2", "master.flame.danmaku.danmaku.model.BaseDanmaku:boolean", "danmaku:fromWorkerThread", "", "void"), 245);
        releaseResourceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "releaseResource", "com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController$2", "master.flame.danmaku.danmaku.model.BaseDanmaku", "danmaku", "", "void"), 283);
    }

    public static final void applyPrepareDrawing(ChatDanmakuController$2 owner, BaseDanmaku danmaku, boolean fromWorkerThread, JoinPoint jp) {
        if (null == danmaku) {
            return;
        }
        Object item = danmaku.tag;
        // Only ItemInfo tags carry an avatar, so any other tag stops here, including a null tag
        // that applyReleaseResource has already cleared.
        if (!(item instanceof MgtvDanmakusEntity.ItemInfo)) {
            return;
        }
        MgtvDanmakusEntity.ItemInfo info = (MgtvDanmakusEntity.ItemInfo) item;
        // A load starts only when the item has an avatar URL, no cached bitmap, and an Activity
        // context; for example, an item whose earlier load stored avatarBitmap returns here, so
        // later draws reuse that bitmap.
        if (TextUtils.isEmpty(info.avatar) || info.avatarBitmap != null || !(ChatDanmakuController.getContext(owner.controller) instanceof Activity)) {
            Log.d("170", "prepareDrawing: 不需要异步渲染图片");
            return;
        }
        ((Activity) ChatDanmakuController.getContext(owner.controller)).runOnUiThread(new AvatarLoadTask(owner, info, danmaku));
    }

    public static final void applyReleaseResource(ChatDanmakuController$2 owner, BaseDanmaku danmaku, JoinPoint jp) {
        if (null != danmaku) {
            // Clearing the tag drops this danmaku's reference to the ItemInfo and its bitmap, and
            // it makes later prepareDrawing calls for this danmaku return early.
            danmaku.tag = null;
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked, erased cast lets a checked throwable pass out of the overrides without
        // being declared or wrapped.
        throw (T) thrown;
    }

}
