/*
 * Records the height of the fragment's root view as an int under ERLANG_DETAIL_FRAGMENT_HEIGHT,
 * using the fragment's reporter, as a Runnable. run does not do this itself. It builds a join
 * point from the static runJoinPoint and passes an invoker holding this instance and that join
 * point to LibTryCatchRuntimeAspect.excuteWithTryCatch. saveViewHeight takes the same two values
 * in the same order. runJoinPoint is set by the static initializer when the class loads, before
 * any instance can call run.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import joinpoint.JoinPointFactory;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

    class ErlangSceneLiveDetailFragment$11 implements Runnable {
        public final ErlangSceneLiveDetailFragment fragment;

        public ErlangSceneLiveDetailFragment$11(ErlangSceneLiveDetailFragment container_) {
            fragment = container_;
        }

        @Override
        @WithTryCatchRuntime
        public void run() {
            /*// 添加 aop 切面逻辑*/
            try {
                JoinPoint joinPoint= JoinPointFactory.makeJoinPoint(runJoinPoint,this,this);
                LibTryCatchRuntimeAspect aspectObj=LibTryCatchRuntimeAspect.aspectOf();
                Object[] arr2=new Object[]{this,joinPoint};
                // The array order, this instance and then the join point, matches the parameters
                // of saveViewHeight.
                aspectObj.excuteWithTryCatch(new LiveDetailFragmentElevenInvoker(arr2).build(69648));
            } catch (Throwable thrown) {
                // Any throwable from the aspect call leaves run unwrapped through rethrow, even a
                // checked one.
                throw rethrow(thrown);
            }

        }

        public static final void saveViewHeight(ErlangSceneLiveDetailFragment$11 container_, JoinPoint joinPoint){

            // Both lookups are guarded. getView is null before the fragment's view is created and
            // after it is destroyed. A view that has not been laid out yet still reports height 0,
            // and that 0 is saved.
            if (container_.fragment.getView() != null && ErlangSceneLiveDetailFragment.getReporter(container_.fragment) != null) {
                ErlangSceneLiveDetailFragment.getReporter(container_.fragment).saveInt("ERLANG_DETAIL_FRAGMENT_HEIGHT", container_.fragment.getView().getHeight());
            }

        }

        public static void initJoinPoint(){
               JoinPointFactory joinPointFactory;
                 joinPointFactory=new JoinPointFactory("ErlangSceneLiveDetailFragment.java",ErlangSceneLiveDetailFragment$11.class);
                 runJoinPoint=joinPointFactory.createStaticPart("method-execution",joinPointFactory.createSignature("1","run","com.rallerel.oversea.live.erlang.detail.fragment.ErlangSceneLiveDetailFragment$11","","","","void"),1195);
        }

         static {
               // Fills runJoinPoint. The field declared below has no initializer, so static
               // initialization in textual order leaves this value in place.
               initJoinPoint();
         }

         public static JoinPoint.StaticPart runJoinPoint;

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the original throwable passes out
            // unchanged. The RuntimeException return type only lets callers write throw
            // rethrow(...).
            throw (T) thrown;
        }
    }
