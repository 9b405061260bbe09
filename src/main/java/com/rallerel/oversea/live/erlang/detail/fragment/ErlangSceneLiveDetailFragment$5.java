/*
 * Starts the fragment's ErlangAnimatorHandler as a Runnable, creating it lazily on first use. The
 * handler is built from the fragment's container, cover, overlay, icon, title and badge views plus
 * its animKey. It is given the fragment's animation config and stored back on the fragment, so
 * later runs reuse it and only call start. run routes through
 * LibTryCatchRuntimeAspect.excuteWithTryCatch with an invoker holding this instance and a join
 * point from runJoinPoint. startAnimation takes the same pair.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import joinpoint.JoinPointFactory;

import com.rallerel.oversea.live.erlang.ErlangAnimatorHandler;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

    //具体执行逻辑
    class ErlangSceneLiveDetailFragment$5 implements Runnable {
        public final ErlangSceneLiveDetailFragment fragment;
        public ErlangSceneLiveDetailFragment$5(ErlangSceneLiveDetailFragment container_) {
            fragment = container_;
        }
        @Override
        @WithTryCatchRuntime
        public void run() {
            /* 添加 aop 切面逻辑*/
            try {
                JoinPoint jp= JoinPointFactory.makeJoinPoint(runJoinPoint,this,this);
                LibTryCatchRuntimeAspect obj=LibTryCatchRuntimeAspect.aspectOf();
                // Slot 0 is this instance and slot 1 the join point, the order that startAnimation
                // declares.
                Object[] args2=new Object[2];
                args2[0]=this;
                args2[1]=jp;
                obj.excuteWithTryCatch(new LiveDetailFragmentFiveInvoker(args2).build(69648));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }


        }

        public static final void startAnimation(ErlangSceneLiveDetailFragment$5 animationRunnableImpl5,JoinPoint jp) throws Throwable{
            // A handler already stored on the fragment is started as is. Its views and config are
            // not rebuilt or re-applied, so changes made after creation do not reach it here.
            if (ErlangSceneLiveDetailFragment.getAnimatorHandler(animationRunnableImpl5.fragment) == null) {
               ErlangSceneLiveDetailFragment.setAnimatorHandler(animationRunnableImpl5. fragment,new ErlangAnimatorHandler.Builder()
                          .setContainer(ErlangSceneLiveDetailFragment.getContainerView(animationRunnableImpl5.fragment))
                          .setKey(animationRunnableImpl5. fragment.animKey)
                          .setCover(ErlangSceneLiveDetailFragment.getCoverView(animationRunnableImpl5.fragment))
                          .setOverlay(ErlangSceneLiveDetailFragment.getOverlayView(animationRunnableImpl5.fragment))
                          .setIcon(ErlangSceneLiveDetailFragment.getIconView(animationRunnableImpl5.fragment))
                          .setTitle(ErlangSceneLiveDetailFragment.getTitleView(animationRunnableImpl5.fragment))
                          .setBadge(ErlangSceneLiveDetailFragment.getBadgeView(animationRunnableImpl5.fragment))
                          .build());
                // The config is applied only right after creation, before the first start.
                ErlangSceneLiveDetailFragment.getAnimatorHandler(animationRunnableImpl5.fragment).setConfig(ErlangSceneLiveDetailFragment.getAnimConfig(animationRunnableImpl5.fragment));
               }
           // Reached on both paths, so the handler is started whether or not it was just built.
           ErlangSceneLiveDetailFragment.getAnimatorHandler(animationRunnableImpl5.fragment).start();


        }

        public static void initJoinPoint() {
            JoinPointFactory factory;

            factory=new JoinPointFactory("ErlangSceneLiveDetailFragment.java",ErlangSceneLiveDetailFragment$5.class);
            runJoinPoint=factory.createStaticPart("method-execution",factory.createSignature("1","run","com.rallerel.oversea.live.erlang.detail.fragment.ErlangSceneLiveDetailFragment$5","","","","void"),758);
        }

        static {
            // Sets runJoinPoint at class load. The later field declaration has no initializer, so
            // textual static order keeps this value.
            initJoinPoint();
        }



        public static JoinPoint.StaticPart runJoinPoint;

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The erased cast rethrows the throwable unchanged, checked or not, without wrapping
            // it.
            throw (T) thrown;
        }

    }
