/*
 * Tracks which live-room comments the logged-in user has praised, in an in-memory set and in a
 * local database, and sends praise or unpraise requests through the HttpTask given to the
 * constructor. The constructor calls init, which reads the user's CommentPraise rows and feeds
 * each comment ID through addPraise into praiseSet, which getPraiseSetSafe creates lazily.
 * isPraised, addPraise and removePraise act only on that set; the static addCommentPraise and
 * removeCommentPraise act only on the database and are called by PraiseCallback once a request
 * completes. Each annotated method hands a closure over its arguments and a JoinPoint to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, and the static helper beside it, taking the same
 * arguments, holds the logic.
 */
package com.cyvenor.ui.audioroom.detail;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.database.dao3.CommentPraise;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.util.CollectDbHelper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.ImgoApplication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 音频直播评论点赞管理器
 */
public class AudioCommentPraiseManager {

    /**
     * Used only by sendPraiseRequest; a null value makes requestLiveCommentPraise return false
     * without sending anything.
     */
    private HttpTask httpTask;
    /**
     * Null until the first addPraise and again after clearPraises; readers treat null as empty,
     * writers go through getPraiseSetSafe.
     */
    @Nullable
    private Set<String> praiseSet;

    public AudioCommentPraiseManager(@NonNull HttpTask httpTask) {
        this.httpTask = httpTask;
        // Restores praises from the database right away, so isPraised answers correctly as soon as
        // the object exists, provided a user is logged in at this moment.
        init();
    }

    @WithTryCatchRuntime
    public void init() {
        try {
            JoinPoint joinPoint = Factory.makeJP(initJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspectOf.excuteWithTryCatch(new InitClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 恢复评论区的点赞，在 init 时使用
     */
    static final void restoreCommentPraises(AudioCommentPraiseManager object, org.aspectj.lang.JoinPoint jp) {
        // 从数据库中读取评论的点赞
        List<CommentPraise> commentPraiseList = queryCommentPraise();
        // Null comes back when no user is logged in; either way there is nothing to restore and
        // praiseSet stays null.
        if (commentPraiseList == null || commentPraiseList.isEmpty()) {
            return;
        }
        // Null rows are skipped here; empty IDs are dropped later by addPraiseToSet, and repeated
        // IDs collapse into one HashSet entry.
        for (CommentPraise item : commentPraiseList) {
            if (item == null) {
                continue;
            }
            // Goes through the public addPraise wrapper rather than the set itself, so the lazy
            // creation in getPraiseSetSafe applies.
            object.addPraise(item.getCommentId());
        }
    }


    /**
     * 从数据库中获取当前登录用户的评论点赞列表
     */
    @WithTryCatchRuntime
    @Nullable
    private static List<CommentPraise> queryCommentPraise() {
        try {
            JoinPoint joinPoint = Factory.makeJP(queryCommentPraiseJoinPoint, null, null);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {joinPoint};
            return (List<CommentPraise>) aspectOf.excuteWithTryCatch(new QueryCommentPraiseClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns null when there is no user info or the user is not logged in, otherwise the rows
     * stored for that user's uuid.
     */
    static final List loadCommentPraiseList(org.aspectj.lang.JoinPoint jp) {
        UserInfo loginInfo = UserManager.getInstance().getUserInfo();
        if (loginInfo != null && loginInfo.isLogined()) {
            return CollectDbHelper.getInstance(ImgoApplication.getContext()).queryCommentPraises(loginInfo.uuid);
        }
        return null;
    }


    /**
     * 将评论点赞记录写入数据库
     *
     * @param commentId 评论 ID
     */
    @WithTryCatchRuntime
    static boolean addCommentPraise(@NonNull String commentId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(addCommentPraiseJoinPoint, null, null, commentId);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {commentId, joinPoint};
            return Conversions.booleanValue(aspectOf.excuteWithTryCatch(new AddCommentPraiseClosure(args).linkClosureAndJoinPoint(65536)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final boolean saveCommentPraise(String commentId, org.aspectj.lang.JoinPoint jp) {
        // Example: a null or empty commentId returns false before any user lookup.
        if (TextUtils.isEmpty(commentId)) {
            return false;
        }
        UserInfo loginInfo = UserManager.getInstance().getUserInfo();
        // The row pairs the current user's uuid with the comment ID; true means the insert was
        // issued, false means nobody is logged in, and praiseSet is not touched either way.
        if (loginInfo != null && loginInfo.isLogined()) {
            CollectDbHelper.getInstance(ImgoApplication.getContext()).insertCommentPraise(new CommentPraise(null, loginInfo.uuid, commentId));
            return true;
        }
        return false;
    }

    /**
     * 从数据库中删除点赞记录
     *
     * @param commentId 评论 ID
     */
    @WithTryCatchRuntime
    static void removeCommentPraise(@NonNull String commentId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(removeCommentPraiseJoinPoint, null, null, commentId);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {commentId, joinPoint};
            aspectOf.excuteWithTryCatch(new RemoveCommentPraiseClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void deleteCommentPraise(String commentId, org.aspectj.lang.JoinPoint jp) {
        // Mirrors saveCommentPraise without a result: empty IDs and logged-out users leave the
        // database untouched.
        if (TextUtils.isEmpty(commentId)) {
            return;
        }
        UserInfo loginInfo = UserManager.getInstance().getUserInfo();
        if (loginInfo != null && loginInfo.isLogined()) {
            CollectDbHelper.getInstance(ImgoApplication.getContext()).deleteCommentPraise(new CommentPraise(null, loginInfo.uuid, commentId));
        }
    }

    /**
     * 查询某条评论是否点过赞
     */
    @WithTryCatchRuntime
    public boolean isPraised(@NonNull String commentId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(isPraisedJoinPoint, this, this, commentId);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, commentId, joinPoint};
            return Conversions.booleanValue(aspectOf.excuteWithTryCatch(new IsPraisedClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final boolean containsPraise(AudioCommentPraiseManager object, String commentId, org.aspectj.lang.JoinPoint jp) {
        // Returns false for a null or empty set without creating one, so reads never allocate;
        // e.g. before any addPraise, isPraised("7") is false.
        if (object.praiseSet == null || object.praiseSet.isEmpty() || TextUtils.isEmpty(commentId)) {
            return false;
        }
        return object.praiseSet.contains(commentId);
    }

    /**
     * 添加点赞
     */
    @WithTryCatchRuntime
    public void addPraise(@NonNull String commentId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(addPraiseJoinPoint, this, this, commentId);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, commentId, joinPoint};
            aspectOf.excuteWithTryCatch(new AddPraiseClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void addPraiseToSet(AudioCommentPraiseManager object, String commentId, org.aspectj.lang.JoinPoint jp) {
        // Empty IDs are ignored; otherwise the set is created on demand and the ID added, and a
        // repeated add leaves it unchanged.
        if (TextUtils.isEmpty(commentId)) {
            return;
        }
        object.getPraiseSetSafe().add(commentId);
    }

    /**
     * 删除点赞
     */
    @WithTryCatchRuntime
    public void removePraise(@NonNull String commentId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(removePraiseJoinPoint, this, this, commentId);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, commentId, joinPoint};
            aspectOf.excuteWithTryCatch(new RemovePraiseClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void removePraiseFromSet(AudioCommentPraiseManager object, String commentId, org.aspectj.lang.JoinPoint jp) {
        // Removal also goes through getPraiseSetSafe, so removing from a null set first creates an
        // empty one.
        if (TextUtils.isEmpty(commentId)) {
            return;
        }
        object.getPraiseSetSafe().remove(commentId);
    }

    /**
     * 清空点赞
     */
    public void clearPraises() {
        // Dropping the reference after clearing means the next addPraise starts a fresh set
        // through getPraiseSetSafe; unlike its neighbours, this method is not routed through the
        // crash aspect.
        if (praiseSet == null) {
            return;
        }
        praiseSet.clear();
        praiseSet = null;
    }

    /**
     * 获取点赞Set，没有的时候创建它
     */
    @NonNull
    @WithTryCatchRuntime
    private Set<String> getPraiseSetSafe() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getPraiseSetSafeJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return (Set<String>) aspectOf.excuteWithTryCatch(new GetPraiseSetSafeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final Set getOrCreatePraiseSet(AudioCommentPraiseManager object, org.aspectj.lang.JoinPoint jp) {
        // Afterwards the same instance is returned on each call until clearPraises sets the field
        // back to null.
        if (object.praiseSet == null) {
            object.praiseSet = new HashSet<>();
        }
        return object.praiseSet;
    }


    /**
     * 发送直播评论点赞请求（对应评论 ID）
     *
     * @param isAddPraise true 为添加点赞，false 为删除点赞
     * @param subjectId   所对应的唯一标识
     * @param commentId   评论 ID
     */
    @WithTryCatchRuntime
    public boolean requestLiveCommentPraise(boolean isAddPraise, @NonNull String subjectId, long commentId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(requestLiveCommentPraiseJoinPoint, this, this, new Object[]{});
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            // Primitives are boxed through Conversions to fit the Object array, and the aspect's
            // Object result is unboxed again by Conversions.booleanValue.
            Object[] args = {this, Conversions.booleanObject(isAddPraise), subjectId, Conversions.longObject(commentId), joinPoint};
            return Conversions.booleanValue(aspectOf.excuteWithTryCatch(new RequestLiveCommentPraiseClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final boolean sendPraiseRequest(AudioCommentPraiseManager object, boolean isAddPraise, String subjectId, long commentId, org.aspectj.lang.JoinPoint jp) {
        // Returns true as soon as the request is handed to httpTask, not when the server answers;
        // the outcome reaches PraiseCallback, which updates only the database, so callers must
        // change praiseSet themselves through addPraise or removePraise.
        if (object.httpTask == null) {
            return false;
        }
        // Example: isAddPraise true with commentId 42 targets the add endpoint with subjectType
        // liveshow and commentId 42 as a Long; PraiseCallback later stores the string "42".
        String url = isAddPraise ? "http://comment.media.example/v4/comment/up" : "http://comment.media.example/v4/comment/unup";
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "liveshow");
        params.put("subjectId", subjectId);
        params.put("commentId", Long.valueOf(commentId));
        // The callback gets the same direction flag and ID so it can write or delete the matching
        // local row.
        object.httpTask.setOption(true).request(url, params, new PraiseCallback(object, isAddPraise, commentId));
        return true;
    }

    // 不经包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable, checked or not,
        // propagates as is; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Each field is assigned in the static block below; its = null initializer runs first because
     * it appears earlier in the text, so the declarations must stay above that block.
     */
    private static StaticPart initJoinPoint = null;
    private static StaticPart addCommentPraiseJoinPoint = null;

    private static StaticPart queryCommentPraiseJoinPoint = null;

    private static StaticPart removeCommentPraiseJoinPoint = null;

    private static StaticPart isPraisedJoinPoint = null;

    private static StaticPart addPraiseJoinPoint = null;

    private static StaticPart removePraiseJoinPoint = null;

    private static StaticPart getPraiseSetSafeJoinPoint = null;

    private static StaticPart requestLiveCommentPraiseJoinPoint = null;

    static {

        // Builds one method-execution descriptor per wrapped method, naming the method, declaring
        // type and parameter types; each is shared by every later Factory.makeJP call.
        Factory factory = new Factory("AudioCommentPraiseManager.java", AudioCommentPraiseManager.class);
        initJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "init", "com.cyvenor.ui.audioroom.detail.AudioCommentPraiseManager", "", "", "", "void"), 53);
        queryCommentPraiseJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("", "queryCommentPraise", "com.cyvenor.ui.audioroom.detail.AudioCommentPraiseManager", "", "", "", "java.util.List"), 70);

        addCommentPraiseJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("", "addCommentPraise", "com.cyvenor.ui.audioroom.detail.AudioCommentPraiseManager", "java.lang.String", "commentId", "", "boolean"), 87);

        removeCommentPraiseJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("", "removeCommentPraise", "com.cyvenor.ui.audioroom.detail.AudioCommentPraiseManager", "java.lang.String", "commentId", "", "void"), 110);

        isPraisedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isPraised", "com.cyvenor.ui.audioroom.detail.AudioCommentPraiseManager", "java.lang.String", "", "", "boolean"), 129);

        addPraiseJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "addPraise", "com.cyvenor.ui.audioroom.detail.AudioCommentPraiseManager", "java.lang.String", "", "", "void"), 141);

        removePraiseJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "removePraise", "com.cyvenor.ui.audioroom.detail.AudioCommentPraiseManager", "java.lang.String", "", "", "void"), 154);

        getPraiseSetSafeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getPraiseSetSafe", "com.cyvenor.ui.audioroom.detail.AudioCommentPraiseManager", "", "", "", "java.util.Set"), 174);

        requestLiveCommentPraiseJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestLiveCommentPraise", "com.cyvenor.ui.audioroom.detail.AudioCommentPraiseManager", "boolean:java.lang.String:long", "isAddPraise:subjectId:commentId", "", "boolean"), 189);

    }
}
