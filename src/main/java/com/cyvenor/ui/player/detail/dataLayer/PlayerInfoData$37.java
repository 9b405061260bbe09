/*
 * Receives actions from the info renderer and forwards each one to the activity held in
 * activityRef, cast to InfoRender.ActionListener. The download and share actions go through
 * LibTryCatchRuntimeAspect. Each puts itself, its arguments and a join point from a static part
 * into a closure, and its static handle method takes the same values and does the forwarding. The
 * VIP dialog and comment actions forward directly, with no wrapper. When activityRef holds no
 * activity, every action is dropped.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.player.detail.render.InfoRender;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.reflect.Factory;

    class PlayerInfoData$37 implements InfoRender.ActionListener {
        /**
         * Join point descriptors for the two wrapped methods, set once in the static block.
         */
        private static StaticPart downloadItemPart = null;
        private static StaticPart shareItemPart = null;
        final PlayerInfoData data;

        static {
            initStaticParts();
        }

        // Describes the join points handed to the try/catch aspect
        private static void initStaticParts() {
            Factory factory = new Factory("PlayerInfoData.java", PlayerInfoData$37.class);
            downloadItemPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDownloadItemClicked", "", "com.cyvenor.ui.player.detail.render.InfoRender$DownloadInputParams", "data", "", "void"), 3498);
            shareItemPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onShareItemClicked", "", "", "", "", "void"), 3509);
        }

        PlayerInfoData$37(PlayerInfoData data){
            this.data = data;
        }

        @WithTryCatchRuntime
        @Override
        public void onDownloadItemClicked(InfoRender.DownloadInputParams data) {
            try {
                // The join point carries the download params as its single argument.
                LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DownloadItemClickClosure(new Object[]{this, data, Factory.makeJP(downloadItemPart, this, this, data)}).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                // rethrow never returns; the throw keyword only tells the compiler that this
                // branch ends.
                throw rethrow(thrown);
            }
        }

        static final void handleDownloadItemClicked(PlayerInfoData$37 self, InfoRender.DownloadInputParams data, JoinPoint joinPoint){
            // get() is called again for the cast, and that second result is checked for null
            // before the call.
            if (self.data.activityRef.get() != null) {
                InfoRender.ActionListener listener = (InfoRender.ActionListener) self.data.activityRef.get();
                if (null != listener) {
                    listener.onDownloadItemClicked(data);
                }
            }
        }

        @WithTryCatchRuntime
        @Override
        public void onShareItemClicked() {
            try {
                // The share join point has no arguments, matching the empty parameter list.
                LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ShareItemClickClosure(new Object[]{this, Factory.makeJP(shareItemPart, this, this)}).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        static final void handleShareItemClicked(PlayerInfoData$37 self, JoinPoint joinPoint){
            if (self.data.activityRef.get() != null) {
                InfoRender.ActionListener listener = (InfoRender.ActionListener) self.data.activityRef.get();
                if (null != listener) {
                    listener.onShareItemClicked();
                }
            }
        }

        @Override
        public void onVipDialogShow(String url) {
            if (data.activityRef.get() != null) {
                InfoRender.ActionListener listener = (InfoRender.ActionListener) data.activityRef.get();
                if (null != listener) {
                    listener.onVipDialogShow(url);
                }
            }
        }

        @Override
        public void onCommentClick() {
            if (data.activityRef.get() != null) {
                InfoRender.ActionListener listener = (InfoRender.ActionListener) data.activityRef.get();
                if (null != listener) {
                    listener.onCommentClick();
                }
            }
        }

        // Rethrows any throwable unchanged without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // T is erased, so the throwable leaves unchanged and unchecked.
            throw (T) thrown;
        }
    }
