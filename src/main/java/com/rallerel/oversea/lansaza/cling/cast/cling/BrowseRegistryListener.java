package com.rallerel.oversea.lansaza.cling.cast.cling;

import app.log4.LogController;

import com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager;
import com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingManager;
import com.rallerel.oversea.lansaza.cling.cast.entity.ClingDevice;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopreflect.JoinPointFactory;

import org.jupnp.model.meta.Device;
import org.jupnp.model.meta.RemoteDevice;
import org.jupnp.model.meta.LocalDevice;

import org.jupnp.registry.DefaultRegistryListener;
import org.jupnp.registry.Registry;

import org.aspectj.lang.JoinPoint;

import upnp.advice.BrowseRegistryEAdvice;
import upnp.advice.BrowseRegistryGAdvice;
import upnp.advice.BrowseRegistryHAdvice;
import upnp.advice.BrowseRegistryIAdvice;
import upnp.advice.BrowseRegistryJAdvice;
import upnp.advice.BrowseRegistryKAdvice;
import upnp.advice.BrowseRegistryLAdvice;
import upnp.advice.BrowseRegistryMAdvice;
import upnp.advice.BrowseRegistryNAdvice;

/**
 * Each registry callback builds a join point and hands an advice closure to
 * LibTryCatchRuntimeAspect. The actual behaviour lives in the static *Advice methods, which take
 * the listener as their first argument.
 */
public class BrowseRegistryListener extends DefaultRegistryListener {
    public static JoinPoint.StaticPart afterShutdownJoinPoint;
    public static JoinPoint.StaticPart deviceAddedJoinPoint;
    public static JoinPoint.StaticPart deviceRemovedJoinPoint;
    public static JoinPoint.StaticPart localDeviceAddedJoinPoint;
    public static JoinPoint.StaticPart localDeviceRemovedJoinPoint;
    public static JoinPoint.StaticPart remoteDeviceAddedJoinPoint;
    public static JoinPoint.StaticPart remoteDeviceDiscoveryFailedJoinPoint;
    public static JoinPoint.StaticPart remoteDeviceDiscoveryStartedJoinPoint;
    public static JoinPoint.StaticPart remoteDeviceRemovedJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Synchronized, so add and remove calls made through one listener reach ClingDeviceManager one
     * at a time.
     */
    @WithTryCatchRuntime
    private synchronized void deviceAdded(Device device) throws Throwable {
        // The listener is passed as both the this and target object of the join point.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(deviceAddedJoinPoint, this, this, device);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, device, joinPoint};
        // Unlike the public callbacks, this one declares Throwable instead of rethrowing. Failures
        // therefore propagate to the advice that called it.
        aspect.excuteWithTryCatch(new BrowseRegistryGAdvice(args).linkJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private synchronized void deviceRemoved(Device device) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(deviceRemovedJoinPoint, this, this, device);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, device, joinPoint};
        aspect.excuteWithTryCatch(new BrowseRegistryHAdvice(args).linkJoinPoint(69648));
    }

    /**
     * A static advice method cannot use super. It goes through super$afterShutdown, because
     * calling afterShutdown would re-enter the advised override.
     */
    public static final void callSuperAfterShutdown(BrowseRegistryListener listener, JoinPoint joinPoint) {
        listener.super$afterShutdown();
    }

    /**
     * Only media renderers are added to the device list; any other type is logged and dropped.
     * device must be non-null because getType is called on it first.
     */
    public static final void deviceAddedAdvice(BrowseRegistryListener listener, Device device, JoinPoint joinPoint) throws Throwable {
        if (!device.getType().equals(ClingManager.MEDIA_RENDERER_TYPE)) {
            LogController.logError("0", "CastManager", "deviceAdded(), device not match, " + device.getDetails().getFriendlyName());
            return;
        }
        ClingDeviceManager.getInstance().addDevice(new ClingDevice(device));
    }

    /**
     * Removing a device that was never added, such as a filtered non-renderer, finds nothing and
     * does nothing.
     */
    public static final void deviceRemovedAdvice(BrowseRegistryListener listener, Device device, JoinPoint joinPoint) throws Throwable {
        ClingDevice clingDevice = ClingDeviceManager.getInstance().getClingDevice(device);
        if (clingDevice != null) {
            ClingDeviceManager.getInstance().removeDevice(clingDevice);
        }
    }

    // Builds the static join point descriptors for every advised method.
    public static void initJoinPoints() {
        // Each entry's method name, parameter types and parameter names must match the callback
        // that uses that field. Renaming or changing a callback's parameters means updating its
        // entry here.
        JoinPointFactory factory = new JoinPointFactory("BrowseRegistryListener.java", BrowseRegistryListener.class);
        remoteDeviceDiscoveryStartedJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "remoteDeviceDiscoveryStarted", "com.rallerel.oversea.lansaza.cling.cast.cling.BrowseRegistryListener", "org.jupnp.registry.Registry:org.jupnp.model.meta.RemoteDevice", "registry:device", "", "void"), 29);
        remoteDeviceDiscoveryFailedJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "remoteDeviceDiscoveryFailed", "com.rallerel.oversea.lansaza.cling.cast.cling.BrowseRegistryListener", "org.jupnp.registry.Registry:org.jupnp.model.meta.RemoteDevice:java.lang.Exception", "registry:device:ex", "", "void"), 38);
        remoteDeviceAddedJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "remoteDeviceAdded", "com.rallerel.oversea.lansaza.cling.cast.cling.BrowseRegistryListener", "org.jupnp.registry.Registry:org.jupnp.model.meta.RemoteDevice", "registry:device", "", "void"), 46);
        remoteDeviceRemovedJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "remoteDeviceRemoved", "com.rallerel.oversea.lansaza.cling.cast.cling.BrowseRegistryListener", "org.jupnp.registry.Registry:org.jupnp.model.meta.RemoteDevice", "registry:device", "", "void"), 54);
        localDeviceAddedJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "localDeviceAdded", "com.rallerel.oversea.lansaza.cling.cast.cling.BrowseRegistryListener", "org.jupnp.registry.Registry:org.jupnp.model.meta.LocalDevice", "registry:device", "", "void"), 62);
        localDeviceRemovedJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "localDeviceRemoved", "com.rallerel.oversea.lansaza.cling.cast.cling.BrowseRegistryListener", "org.jupnp.registry.Registry:org.jupnp.model.meta.LocalDevice", "registry:device", "", "void"), 70);
        deviceAddedJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("22", "deviceAdded", "com.rallerel.oversea.lansaza.cling.cast.cling.BrowseRegistryListener", "org.jupnp.model.meta.Device", "device", "", "void"), 77);
        deviceRemovedJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("22", "deviceRemoved", "com.rallerel.oversea.lansaza.cling.cast.cling.BrowseRegistryListener", "org.jupnp.model.meta.Device", "device", "", "void"), 86);
        afterShutdownJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "afterShutdown", "com.rallerel.oversea.lansaza.cling.cast.cling.BrowseRegistryListener", "", "", "", "void"), 95);
    }

    /**
     * Local devices are only logged and never enter the device list.
     */
    public static final void localDeviceAddedAdvice(BrowseRegistryListener listener, Registry registry, LocalDevice device, JoinPoint joinPoint) {
        LogController.logError("0", "CastManager", "localDeviceAdded() device = " + device.getDetails().getFriendlyName() + ", " + device.getDetails().getDescription());
    }

    /**
     * Local removals are only logged, since local devices are never added.
     */
    public static final void localDeviceRemovedAdvice(BrowseRegistryListener listener, Registry registry, LocalDevice device, JoinPoint joinPoint) {
        LogController.logError("0", "CastManager", "localDeviceRemoved() device = " + device.getDetails().getFriendlyName() + ", " + device.getDetails().getDescription());
    }

    /**
     * Adding goes through the synchronized deviceAdded, which applies the renderer filter.
     */
    public static final void remoteDeviceAddedAdvice(BrowseRegistryListener listener, Registry registry, RemoteDevice device, JoinPoint joinPoint) throws Throwable {
        LogController.logError("0", "CastManager", "remoteDeviceAdded() device = " + device.getDetails().getFriendlyName() + ", " + device.getDetails().getDescription() + ", " + device.toString());
        listener.deviceAdded(device);
    }

    /**
     * A failed discovery only logs the device. The list is unchanged.
     */
    public static final void remoteDeviceDiscoveryFailedAdvice(BrowseRegistryListener listener, Registry registry, RemoteDevice device, Exception ex, JoinPoint joinPoint) {
        LogController.logError("0", "CastManager", "remoteDeviceDiscoveryFailed device: " + device.getDetails().getFriendlyName() + ", " + device.getDetails().getDescription() + ", " + device.toString());
    }

    /**
     * Discovery start only logs. The device is added later through remoteDeviceAdded.
     */
    public static final void remoteDeviceDiscoveryStartedAdvice(BrowseRegistryListener listener, Registry registry, RemoteDevice device, JoinPoint joinPoint) {
        LogController.logError("0", "CastManager", "remoteDeviceDiscoveryStarted() device = " + device.getDetails().getFriendlyName() + ", " + device.getDetails().getDescription() + ", " + device.toString());
    }

    /**
     * Removal goes through the synchronized deviceRemoved.
     */
    public static final void remoteDeviceRemovedAdvice(BrowseRegistryListener listener, Registry registry, RemoteDevice device, JoinPoint joinPoint) throws Throwable {
        LogController.logError("0", "CastManager", "remoteDeviceRemoved() device = " + device.getDetails().getFriendlyName() + ", " + device.getDetails().getDescription() + ", " + device.toString());
        listener.deviceRemoved(device);
    }

    @Override
    @WithTryCatchRuntime
    public void afterShutdown() {
        // The override cannot declare checked exceptions, so anything escaping the aspect is
        // rethrown unchanged through rethrow$.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(afterShutdownJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new BrowseRegistryEAdvice(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void localDeviceAdded(Registry registry, LocalDevice device) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(localDeviceAddedJoinPoint, this, this, registry, device);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, registry, device, joinPoint};
            aspect.excuteWithTryCatch(new BrowseRegistryIAdvice(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void localDeviceRemoved(Registry registry, LocalDevice device) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(localDeviceRemovedJoinPoint, this, this, registry, device);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, registry, device, joinPoint};
            aspect.excuteWithTryCatch(new BrowseRegistryJAdvice(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(remoteDeviceAddedJoinPoint, this, this, registry, device);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, registry, device, joinPoint};
            aspect.excuteWithTryCatch(new BrowseRegistryKAdvice(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void remoteDeviceDiscoveryFailed(Registry registry, RemoteDevice device, Exception ex) {
        try {
            // With three arguments the join point takes them as an explicit array, unlike the
            // two-argument callbacks.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(remoteDeviceDiscoveryFailedJoinPoint, this, this, new Object[]{registry, device, ex});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, registry, device, ex, joinPoint};
            aspect.excuteWithTryCatch(new BrowseRegistryLAdvice(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void remoteDeviceDiscoveryStarted(Registry registry, RemoteDevice device) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(remoteDeviceDiscoveryStartedJoinPoint, this, this, registry, device);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, registry, device, joinPoint};
            aspect.excuteWithTryCatch(new BrowseRegistryMAdvice(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(remoteDeviceRemovedJoinPoint, this, this, registry, device);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, registry, device, joinPoint};
            aspect.excuteWithTryCatch(new BrowseRegistryNAdvice(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts it. The cast
        // is erased, and the original throwable, checked or not, propagates with its own type.
        // Returning RuntimeException lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

    /**
     * Gives callSuperAfterShutdown a path to the superclass implementation that skips this class's
     * advised afterShutdown.
     */
    private void super$afterShutdown() {
        super.afterShutdown();
    }
}
