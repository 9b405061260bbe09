/*
 * Hosts the UPnP stack as an Android service whose router, configuration, control point, registry,
 * binder and lifecycle methods each run inside LibTryCatchRuntimeAspect. Every public method calls
 * a private underscore method. That method builds a JoinPoint from a static part and packs the
 * service, the call's arguments and the JoinPoint into an array. It hands the array to a closure
 * that the aspect executes, and the closure calls the matching static body. The static parts must
 * exist before any call, so the class initializer builds them when the class loads. The lifecycle
 * bodies share the inherited binder field, which onCreate fills and onDestroy clears.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import org.jupnp.UpnpServiceConfiguration;
import org.jupnp.UpnpServiceImpl;
import com.rallerel.oversea.lansaza.cling.android.AndroidUpnpServiceImpl;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.jupnp.controlpoint.ControlPoint;

import org.aspectj.lang.JoinPoint;

import org.jupnp.protocol.ProtocolFactory;

import org.jupnp.registry.Registry;

import org.jupnp.transport.Router;

import upnpclosures.CreateRouterClosure;
import upnp.advice.ErrorTolerantUpnpService;
import upnpclosures.GetConfigurationClosure;
import upnpclosures.GetControlPointClosure;
import upnpclosures.GetRegistryClosure;
import upnpclosures.OnBindClosure;
import upnpclosures.OnCreateClosure;
import upnpclosures.OnDestroyClosure;

import weaving.JoinPointFactory;

/**
 * Service subclass whose overridden entry points delegate to the static bodies below; it adds no
 * instance fields of its own and uses the inherited upnpService and binder.
 */
public class ClingUpnpService extends AndroidUpnpServiceImpl {

    /**
     * Returns whatever newRouter builds, which is an ErrorTolerantUpnpService rather than the
     * superclass's router.
     */
    @WithTryCatchRuntime
    @Override
    public Router createRouter(UpnpServiceConfiguration configuration, ProtocolFactory clingConfiguration, Context context) {
        try {
            return _createRouter(configuration, clingConfiguration, context);
        } catch (Throwable undeclared) {
            // sneakyThrow never returns normally; writing it as a throw keeps the compiler
            // satisfied that the method ends, while checked throwables from the aspect still reach
            // the caller unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Unlike the other wrappers, this one lets Throwable escape through its declared throws clause
     * instead of rethrowing it through sneakyThrow, so every caller must handle or declare
     * Throwable.
     */
    @WithTryCatchRuntime
    public UpnpServiceConfiguration getConfiguration() throws Throwable {
        return _getConfiguration();
    }

    @WithTryCatchRuntime
    public ControlPoint getControlPoint() {
        try {
            return _getControlPoint();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @WithTryCatchRuntime
    public Registry getRegistry() {
        try {
            return _getRegistry();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    /**
     * The binder returned here is whatever onCreate last stored, so a bind before onCreate or
     * after onDestroy yields null.
     */
    @WithTryCatchRuntime
    @Override
    public IBinder onBind(Intent intent) {
        try {
            return _onBind(intent);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onCreate() {
        try {
            _onCreate();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onDestroy() {
        try {
            _onDestroy();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }


    /**
     * Each StaticPart field is null until initJoinPoints runs, and each one describes the method
     * named in its own field name.
     */
    public static JoinPoint.StaticPart createRouterJoinPoint;
    /**
     * Ignores the service and the JoinPoint and builds the router from the three arguments alone;
     * the array in _createRouter supplies these parameters in this order.
     */
    public static final Router newRouter(ClingUpnpService copyService,
                                         UpnpServiceConfiguration configuration,
                                         ProtocolFactory clingConfiguration,
                                         Context context,
                                         JoinPoint joinPoint){
        return new ErrorTolerantUpnpService(configuration,clingConfiguration,context);
    }

    public static JoinPoint.StaticPart getConfigurationJoinPoint;
    /**
     * Returns null instead of failing when the inherited upnpService has not been created yet.
     */
    public static final UpnpServiceConfiguration fetchConfiguration(ClingUpnpService copyService, JoinPoint joinPoint){
        UpnpServiceImpl upnpService = copyService.upnpService;
        if (upnpService != null) {
            return upnpService.getConfiguration();
        }
        return null;
    }

    public static JoinPoint.StaticPart getControlPointJoinPoint;
    public static final ControlPoint fetchControlPoint(ClingUpnpService copyService, JoinPoint joinPoint){
        return copyService.upnpService.getControlPoint();
    }

    public static JoinPoint.StaticPart getRegistryJoinPoint;
    /**
     * Same null rule as fetchConfiguration: no upnpService means a null registry.
     */
    public static final Registry fetchRegistry(ClingUpnpService copyService, JoinPoint joinPoint){
        UpnpServiceImpl upnpService = copyService.upnpService;
        if (upnpService != null) {
            return upnpService.getRegistry();
        }
        return null;
    }


    public static JoinPoint.StaticPart onBindJoinPoint;
    public static final IBinder fetchBinder(ClingUpnpService copyService, Intent intent, JoinPoint joinPoint){
        return copyService.binder;
    }

    public static JoinPoint.StaticPart onCreateJoinPoint;
    /**
     * Runs the superclass onCreate first so that the UPnP stack is set up before a binder that
     * exposes it is created; LocalBinder is an inner class, so it needs the copyService.new form
     * to bind it to this instance.
     */
    public static final void runOnCreate(ClingUpnpService copyService, JoinPoint joinPoint){
        copyService.superOnCreate();
        copyService.binder = copyService.new LocalBinder();
    }

    public static JoinPoint.StaticPart onDestroyJoinPoint;
    /**
     * Clearing the binder after the superclass teardown means that later onBind calls return null
     * instead of a binder to a stopped service.
     */
    public static final void runOnDestroy(ClingUpnpService copyService, JoinPoint joinPoint){
        copyService.superOnDestroy();
        copyService.binder = null;
    }



    public ClingUpnpService(){
    }

    /**
     * Binder handed to bound clients, letting a client in the same process reach this exact
     * service instance through getService.
     */
    public class LocalBinder extends AndroidUpnpServiceImpl.UpnpBinder {
        public ClingUpnpService getService() {
            return ClingUpnpService.this;
        }
    }


    // Each body runs inside LibTryCatchRuntimeAspect; the closure calls the matching static body above.
    private Router _createRouter(UpnpServiceConfiguration configuration, ProtocolFactory clingConfiguration, Context context) throws Throwable {
        // The argument array must line up with the parameters of newRouter (service,
        // configuration, protocol factory, context, JoinPoint), since the closure unpacks it by
        // position.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(createRouterJoinPoint,this,this,new Object[]{configuration,clingConfiguration,context});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, configuration, clingConfiguration, context, joinPoint};
        // Every wrapper passes this same flag to linkClosureAndJoinPoint; the aspect's return
        // value is cast back to the method's own return type.
        return (Router) aspect.excuteWithTryCatch(new CreateRouterClosure(args).linkClosureAndJoinPoint(69648));
    }
    private UpnpServiceConfiguration _getConfiguration() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getConfigurationJoinPoint,this,this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return (UpnpServiceConfiguration) aspect.excuteWithTryCatch(new GetConfigurationClosure(args).linkClosureAndJoinPoint(69648));
    }
    private ControlPoint _getControlPoint() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getControlPointJoinPoint,this,this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return (ControlPoint) aspect.excuteWithTryCatch(new GetControlPointClosure(args).linkClosureAndJoinPoint(69648));
    }
    private Registry _getRegistry() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getRegistryJoinPoint,this,this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return (Registry) aspect.excuteWithTryCatch(new GetRegistryClosure(args).linkClosureAndJoinPoint(69648));
    }
    private IBinder _onBind(Intent intent) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(onBindJoinPoint,this,this,intent);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, intent, joinPoint};
        return (IBinder) aspect.excuteWithTryCatch(new OnBindClosure(args).linkClosureAndJoinPoint(69648));
    }
    /**
     * The void lifecycle wrappers discard the aspect's return value and keep only its side
     * effects.
     */
    private void _onCreate() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint,this,this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new OnCreateClosure(args).linkClosureAndJoinPoint(69648));
    }
    private void _onDestroy() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onDestroyJoinPoint,this,this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new OnDestroyClosure(args).linkClosureAndJoinPoint(69648));
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as RuntimeException at each call site, so a
        // checked throwable passes through without being wrapped or declared.
        throw (T) thrown;
    }

    /**
     * The static bodies cannot call super directly, so these two helpers expose the superclass
     * lifecycle methods to runOnCreate and runOnDestroy.
     */
    private void superOnCreate() {
        super.onCreate();
    }

    private void superOnDestroy() {
        super.onDestroy();
    }



    /**
     * Builds one method-execution static part for each wrapped method from a signature made of
     * modifiers, method name, declaring type, parameter types and names, exceptions and return
     * type; the trailing integer is passed through to the factory as given.
     */
    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("ClingUpnpService.java", ClingUpnpService.class);
        onCreateJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onCreate",
                "com.rallerel.oversea.lansaza.cling.cast.cling.ClingUpnpService",
                "", "","", "void"), 27);
        onDestroyJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onDestroy",
                "com.rallerel.oversea.lansaza.cling.cast.cling.ClingUpnpService",
                "", "","", "void"), 35);
        createRouterJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "createRouter",
                "com.rallerel.oversea.lansaza.cling.cast.cling.ClingUpnpService",
                "org.jupnp.UpnpServiceConfiguration:org.jupnp.protocol.ProtocolFactory:android.content.Context", "configuration:protocolFactory:context", "", "com.rallerel.oversea.lansaza.cling.android.AndroidRouter"), 42);
        onBindJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onBind",
                "com.rallerel.oversea.lansaza.cling.cast.cling.ClingUpnpService",
                "android.content.Intent", "intent","", "android.os.IBinder"), 48);
        getConfigurationJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "getConfiguration",
                "com.rallerel.oversea.lansaza.cling.cast.cling.ClingUpnpService",
                "", "","", "org.jupnp.UpnpServiceConfiguration"), 56);
        getRegistryJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "getRegistry",
                "com.rallerel.oversea.lansaza.cling.cast.cling.ClingUpnpService",
                "", "","", "org.jupnp.registry.Registry"), 64);
        getControlPointJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "getControlPoint",
                "com.rallerel.oversea.lansaza.cling.cast.cling.ClingUpnpService",
                "", "","", "org.jupnp.controlpoint.ControlPoint"), 72);
    }
    static {
        // Running initJoinPoints at class load ensures that each static part is set before any
        // instance method builds a JoinPoint from it.
        initJoinPoints();
    }
}
