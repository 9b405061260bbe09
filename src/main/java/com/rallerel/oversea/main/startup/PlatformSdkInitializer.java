/*
 * Startup initializer whose createStartUp initializes and returns a process-wide StartUp
 * singleton. StartUp.init does not do its work directly. It packs itself, the context and a
 * prebuilt join point into a StartUpCall and hands that to LibTryCatchRuntimeAspect, which
 * executes initBody inside its try-catch wrapper. The static join point is built in the static
 * initializer, so it exists before any init call. The initializer declares no dependencies.
 */
package com.rallerel.oversea.main.startup;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.rallerel.imgo.util.startup.BaseInitializer;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopreflect.JoinPointFactory;

import logging.LogPrinter;

import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;

import startup.StartUpCall;

/**
 * 平台的sdk初始化
 */
public class PlatformSdkInitializer extends BaseInitializer<PlatformSdkInitializer.StartUp> {

    @Override
    public StartUp createStartUp(Context context) {
        // init runs on every createStartUp call, not only when the singleton is first created.
        StartUp.getInstance().init(context);
        return StartUp.getInstance();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    public static class StartUp {

        /**
         * Created lazily by the first getInstance call and reused afterwards.
         */
        public static StartUp instance;

        public static JoinPoint.StaticPart initJoinPoint;

        static {
            setUpJoinPoint();
        }

        public static void setUpJoinPoint() {
            JoinPointFactory factory = new JoinPointFactory("PlatformSdkInitializer.java", StartUp.class);
            // Describes init(Context) returning void; init passes it to the aspect through the
            // join point it builds.
            initJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "init", "com.rallerel.oversea.main.startup.PlatformSdkInitializer$StartUp", "android.content.Context", "context", "", "void"), 46);
        }

        public static StartUp getInstance() {
            if (instance == null) {
                instance = new StartUp();
            }
            return instance;
        }

        // Body of init, run inside the try-catch aspect
        public static final void initBody(StartUp startUp, Context context, JoinPoint joinPoint) {
            LogPrinter.print(0, "PlatformSdkInitializer", "init() start");
            // TODO: sdk初始化工作
            Log.w("StartUp", "init: TODO: sdk初始化工作");
        }

        @WithTryCatchRuntime
        public void init(Context context) {
            try {
                JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initJoinPoint, this, this, context);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                // The order this, context, joinPoint matches initBody's parameter order.
                Object[] args = {this, context, joinPoint};
                aspect.excuteWithTryCatch(new StartUpCall(args).linkJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrowUnchecked(thrown);
            }
        }

        /**
         * Throws any Throwable without declaring it, relying on generic erasure; the
         * RuntimeException return type only lets callers write throw.
         */
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }
}
