/*
 * Turns finished network requests for the message center into Android Messages posted to the
 * MessageCenterNewPresenter held as each callback's caller. Each of the four callbacks routes
 * finish through LibTryCatchRuntimeAspect. It builds a join point, packs itself, the result and
 * the join point into a closure, and the aspect runs the closure, which calls the callback's
 * static handleResult. handleResult drops the result when the caller is gone. Otherwise it tags a
 * Message with a what code from 291 to 294 and sends it. The comment-list and fan-tuan paths first
 * wrap the result in a holder that also carries the request's refresh flag.
 */
package com.cyvenor.ui.me.newmessage.mvp;

import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.database.dao3.NamedRecord;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.net.ReferenceHttpCallback;
import com.rallerel.imgo.util.LocalDataStore;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.me.newmessage.entity.MessageCenterCommentListEntity;
import com.cyvenor.ui.me.newmessage.entity.MessageCenterFanTuanEntity;
import com.cyvenor.ui.me.newmessage.entity.MessageCenterNewMessageEntity;
import com.cyvenor.ui.me.newmessage.entity.MessageCentergetNotifyEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Serves only as a namespace: it has static nested types and no state of its own.
 */
public class MessageCenterCallBack {

    /**
     * Result wrapper sent to the presenter for fan-tuan pages. It adds whether the request was a
     * refresh.
     */
    public static class FanTuanHolder extends ReferenceHttpCallback.ResultHolder<MessageCenterFanTuanEntity> {

        /**
         * Copied from the callback's refresh flag in handleResult. It is package-private, so it is
         * set and read within this package.
         */
        boolean refresh;

        public FanTuanHolder(@Nullable ReferenceHttpCallback.Result<MessageCenterFanTuanEntity> result) {
            super(result);
        }
    }

    /**
     * Result wrapper for comment or praise pages. It also carries the values of the current user's
     * stored comment-up records.
     */
    public static class CommentListHolder extends ReferenceHttpCallback.ResultHolder<MessageCenterCommentListEntity> {

        /**
         * Built fresh for each result in handleResult. It is a HashSet, so a repeated record value
         * appears once and no order is kept.
         */
        Set<String> messageIds;
        boolean refresh;

        public CommentListHolder(@Nullable ReferenceHttpCallback.Result<MessageCenterCommentListEntity> result) {
            super(result);
        }
    }

    /**
     * Callback for the new-message request. Its handleResult sends the unwrapped result with what
     * code 291.
     */
    public static class MessageCenterGetMessageCallback extends ReferenceHttpCallback<MessageCenterNewMessageEntity, MessageCenterNewPresenter> {

        /**
         * Describes the finish execution for the join point. The static initializer sets it once,
         * before any instance exists, and every finish call reads it.
         */
        private static JoinPoint.StaticPart finishStaticPart = null;

        static {
            initStaticPart();
        }

        private static void initStaticPart() {
            // The factory records the file name and declaring class that the static part reports.
            Factory factory = new Factory("MessageCenterCallBack.java", MessageCenterGetMessageCallback.class);
            finishStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "finish",
                    "com.cyvenor.ui.me.newmessage.mvp.MessageCenterCallBack$MessageCenterGetMessageCallback",
                    "com.rallerel.imgo.net.ReferenceHttpCallback$Result", "result", "", "void"), 41);
        }

        public MessageCenterGetMessageCallback(@Nullable MessageCenterNewPresenter caller) {
            super(caller);
        }

        /**
         * Called from MessageClosure.run with the values finish packed. The joinPoint argument is
         * not read here.
         */
        static final void handleResult(MessageCenterGetMessageCallback callback, Result result, JoinPoint joinPoint) {
            MessageCenterNewPresenter caller = callback.getCaller();
            // When getCaller returns null the result is dropped silently and no message goes out.
            if (caller == null) return;

            // The what code 291 marks this result kind. The sibling callbacks use 292, 293 and
            // 294, so the four codes must stay distinct.
            Message message = caller.obtainMessage(291);
            message.obj = result;
            caller.sendMessage(message);
        }

        // The body runs through the crash-handler aspect, which wraps it in a try/catch.
        @Override
        @WithTryCatchRuntime
        public void finish(@NonNull Result<MessageCenterNewMessageEntity> result) {
            // Builds the join point first, then hands the aspect a closure holding this, result
            // and join point. The array order must match the indexes MessageClosure reads.
            try {
                JoinPoint joinPoint = Factory.makeJP(finishStaticPart, this, this, result);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] state = {this, result, joinPoint};
                // linkClosureAndJoinPoint binds the closure to its join point with the given flags
                // value, and excuteWithTryCatch then runs it.
                aspect.excuteWithTryCatch(new MessageClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Whatever escapes the aspect, checked or not, is rethrown unchanged rather than
                // wrapped.
                throw rethrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast to T lets a checked throwable leave without a throws clause. The
            // RuntimeException return type only lets callers write throw rethrow(...).
            throw (T) thrown;
        }
    }

    /**
     * Callback for comment or praise pages. It forwards the result inside a CommentListHolder with
     * what code 292, together with its refresh flag and the user's stored record values.
     */
    public static class MessageCenterGetListCommentOrPraiseCallback extends ReferenceHttpCallback<MessageCenterCommentListEntity, MessageCenterNewPresenter> {

        private static JoinPoint.StaticPart finishStaticPart = null;
        /**
         * Set once in the constructor and copied into every holder this callback sends.
         */
        public boolean refresh;

        static {
            initStaticPart();
        }

        private static void initStaticPart() {
            Factory factory = new Factory("MessageCenterCallBack.java",
                    MessageCenterGetListCommentOrPraiseCallback.class);
            finishStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "finish",
                    "com.cyvenor.ui.me.newmessage.mvp.MessageCenterCallBack$MessageCenterGetListCommentOrPraiseCallback",
                    "com.rallerel.imgo.net.ReferenceHttpCallback$Result", "result", "", "void"), 64);
        }

        public MessageCenterGetListCommentOrPraiseCallback(@Nullable MessageCenterNewPresenter caller, boolean refresh) {
            super(caller);
            this.refresh = refresh;
        }

        /**
         * Unlike the new-message and notify handlers, it reads local storage on each result before
         * sending.
         */
        static final void handleResult(MessageCenterGetListCommentOrPraiseCallback callback, Result result, JoinPoint joinPoint) {
            MessageCenterNewPresenter caller = callback.getCaller();
            if (caller == null) return;

            Set<String> messageIds = new HashSet<>();
            // Looks up the stored comment-up records by the signed-in user's uuid. A null list
            // leaves the set empty, and an empty set is still sent.
            List<NamedRecord> commentUps = LocalDataStore.getInstance(ImgoApplication.getContext()).getCommentUps(SessionManager.getInstance().getUserInfo().uuid);
            if (commentUps != null) {
                // Example: records whose values are a, b and a give the set {a, b}.
                for (int i = 0; i < commentUps.size(); i++) {
                    messageIds.add(commentUps.get(i).getValue());
                }
            }
            // The result is wrapped as is. refresh and messageIds are attached before sendMessage,
            // so the holder is complete when it leaves.
            CommentListHolder event = new CommentListHolder(result);
            event.refresh = callback.refresh;
            event.messageIds = messageIds;
            Message message = caller.obtainMessage(292);
            message.obj = event;
            caller.sendMessage(message);
        }

        // The body runs through the crash-handler aspect, which wraps it in a try/catch.
        @Override
        @WithTryCatchRuntime
        public void finish(@NonNull Result<MessageCenterCommentListEntity> result) {
            // Same sequence as the new-message finish. CommentListClosure reads the state as this,
            // result, join point.
            try {
                JoinPoint joinPoint = Factory.makeJP(finishStaticPart, this, this, result);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] state = {this, result, joinPoint};
                aspect.excuteWithTryCatch(new CommentListClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Callback for fan-tuan pages. It works like the comment-list callback but skips the local
     * lookup, and sends a FanTuanHolder with what code 293.
     */
    public static class MessageCenterGetListFantuanCallback extends ReferenceHttpCallback<MessageCenterFanTuanEntity, MessageCenterNewPresenter> {

        private static JoinPoint.StaticPart finishStaticPart = null;
        /**
         * Set once in the constructor and copied into each FanTuanHolder in handleResult.
         */
        public boolean refresh;

        static {
            initStaticPart();
        }

        private static void initStaticPart() {
            Factory factory = new Factory("MessageCenterCallBack.java", MessageCenterGetListFantuanCallback.class);
            finishStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "finish",
                    "com.cyvenor.ui.me.newmessage.mvp.MessageCenterCallBack$MessageCenterGetListFantuanCallback",
                    "com.rallerel.imgo.net.ReferenceHttpCallback$Result", "result", "", "void"), 111);
        }

        public MessageCenterGetListFantuanCallback(@Nullable MessageCenterNewPresenter caller, boolean refresh) {
            super(caller);
            this.refresh = refresh;
        }

        static final void handleResult(MessageCenterGetListFantuanCallback callback, Result result, JoinPoint joinPoint) {
            MessageCenterNewPresenter caller = callback.getCaller();
            // A missing caller drops the result; no holder is built.
            if (caller == null) return;

            FanTuanHolder event = new FanTuanHolder(result);
            event.refresh = callback.refresh;
            Message message = caller.obtainMessage(293);
            message.obj = event;
            caller.sendMessage(message);
        }

        // The body runs through the crash-handler aspect, which wraps it in a try/catch.
        @Override
        @WithTryCatchRuntime
        public void finish(@NonNull Result<MessageCenterFanTuanEntity> result) {
            // Same sequence as the new-message finish, with FanTuanClosure reading the state.
            try {
                JoinPoint joinPoint = Factory.makeJP(finishStaticPart, this, this, result);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] state = {this, result, joinPoint};
                aspect.excuteWithTryCatch(new FanTuanClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Callback for the notification request. It sends the unwrapped result with what code 294.
     */
    public static class MessageCenterGetNotifyCallbace extends ReferenceHttpCallback<MessageCentergetNotifyEntity, MessageCenterNewPresenter> {

        private static JoinPoint.StaticPart finishStaticPart = null;

        static {
            initStaticPart();
        }

        private static void initStaticPart() {
            Factory factory = new Factory("MessageCenterCallBack.java", MessageCenterGetNotifyCallbace.class);
            finishStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "finish",
                    "com.cyvenor.ui.me.newmessage.mvp.MessageCenterCallBack$MessageCenterGetNotifyCallbace",
                    "com.rallerel.imgo.net.ReferenceHttpCallback$Result", "result", "", "void"), 142);
        }

        public MessageCenterGetNotifyCallbace(@Nullable MessageCenterNewPresenter caller) {
            super(caller);
        }

        static final void handleResult(MessageCenterGetNotifyCallbace callback, Result result, JoinPoint joinPoint) {
            MessageCenterNewPresenter caller = callback.getCaller();
            if (caller == null) return;

            Message message = caller.obtainMessage(294);
            message.obj = result;
            caller.sendMessage(message);
        }

        // The body runs through the crash-handler aspect, which wraps it in a try/catch.
        @Override
        @WithTryCatchRuntime
        public void finish(@NonNull Result<MessageCentergetNotifyEntity> result) {
            // Same sequence as the new-message finish, with NotifyClosure reading the state as
            // this, result, join point.
            try {
                JoinPoint joinPoint = Factory.makeJP(finishStaticPart, this, this, result);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] state = {this, result, joinPoint};
                aspect.excuteWithTryCatch(new NotifyClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
