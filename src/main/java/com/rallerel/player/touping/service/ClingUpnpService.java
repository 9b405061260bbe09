/*
 * Runs an Android UPnP service whose router is a SafeUpnpRouter, with router creation passed
 * through the crash-handler aspect. createRouter packs its arguments and a join point into a
 * CreateRouterInvocation, hands that closure to LibTryCatchRuntimeAspect, and the closure calls
 * newRouter to build the router. onCreate installs a LocalBinder that onBind returns, so bound
 * clients reach this service and, through it, the registry, control point and configuration.
 */
package com.rallerel.player.touping.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.rallerel.oversea.lansaza.cling.android.AndroidRouter;
import com.rallerel.oversea.lansaza.cling.android.AndroidUpnpServiceImpl;
import org.jupnp.UpnpServiceConfiguration;
import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.protocol.ProtocolFactory;
import org.jupnp.registry.Registry;

public class ClingUpnpService extends AndroidUpnpServiceImpl {
    /**
     * Filled once by the static initializer below and read by createRouter to build a fresh join
     * point on every call, so it is set before any router is made.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    static {
        InitializeJoinPoint();
    }

    // Builds the static join point describing the execution of createRouter.
    private static void InitializeJoinPoint() {
        Factory factory;
        joinPointStaticPart = (factory = new Factory("ClingUpnpService.java", ClingUpnpService.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "createRouter", "com.rallerel.player.touping.service.ClingUpnpService",
                "org.jupnp.UpnpServiceConfiguration:org.jupnp.protocol.ProtocolFactory:android.content.Context",
                "configuration:protocolFactory:context", "", "com.rallerel.oversea.lansaza.cling.android.AndroidRouter"), 40);
    }

    /**
     * Called from CreateRouterInvocation.run, which unpacks the closure's five-element state array
     * into these parameters in this order.
     */
    static final AndroidRouter newRouter(ClingUpnpService service, UpnpServiceConfiguration configuration, ProtocolFactory protocolFactory, Context context, JoinPoint joinPoint) {
        return new SafeUpnpRouter(configuration, protocolFactory, context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created after super.onCreate so that onBind hands out a LocalBinder whose getService
        // returns this instance.
        this.binder = new LocalBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destroy, onBind returns null, so a bind arriving then gets no binder.
        this.binder = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    // Runs the router creation through the crash-handler aspect.
    @Override
    @WithTryCatchRuntime
    protected AndroidRouter createRouter(UpnpServiceConfiguration configuration, ProtocolFactory protocolFactory, Context context) {
        try {
            // The join point records this service as both this and target, with the three
            // arguments in declared order.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, new Object[]{configuration, protocolFactory, context});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The order must match the casts in CreateRouterInvocation.run: 0 service, 1
            // configuration, 2 protocol factory, 3 context, 4 join point.
            Object[] state = {this, configuration, protocolFactory, context, joinPoint};
            // The aspect decides how the closure is run; whatever it returns is cast to
            // AndroidRouter.
            return (AndroidRouter) aspect.excuteWithTryCatch(new CreateRouterInvocation(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, is rethrown as the same object rather than
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    public UpnpServiceConfiguration getConfiguration() {
        return upnpService.getConfiguration();
    }

    public Registry getRegistry() {
        return upnpService.getRegistry();
    }

    public ControlPoint getControlPoint() {
        return upnpService.getControlPoint();
    }

    /**
     * Erasure makes the cast to T unchecked, so the throwable leaves with its own type while no
     * checked exception is declared; the RuntimeException return type only lets callers write
     * "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Given to clients by onBind; getService returns the enclosing service so clients can use its
     * registry, control point and configuration getters.
     */
    public class LocalBinder extends AndroidUpnpServiceImpl.UpnpBinder {
        public LocalBinder() {
            super();
        }

        public ClingUpnpService getService() {
            return ClingUpnpService.this;
        }
    }
}
