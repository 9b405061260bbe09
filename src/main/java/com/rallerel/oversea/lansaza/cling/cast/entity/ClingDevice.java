/*
 * Wraps a jupnp Device together with an active flag. ClingDevice builds one join-point static part
 * for its equals method, and equals sends each comparison through LibTryCatchRuntimeAspect. The
 * aspect runs ClingDeviceInvoker, whose result is unboxed to a boolean. isSameDevice is the static
 * comparison that decides equality.
 */
package com.rallerel.oversea.lansaza.cling.cast.entity;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import cling.invoke.ClingDeviceInvoker;

import org.jupnp.model.meta.Device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ClingDevice {

    /**
     * Public and mutable, and read by isSameDevice through getModel.
     */
    public Device model;

    /**
     * Filled once by initJoinPoints and reused by every equals call to build its runtime join
     * point.
     */
    public static JoinPoint.StaticPart equalsStaticPart;
    /**
     * Defaults to false and plays no part in isSameDevice.
     */
    public boolean active;

    public static void initJoinPoints() {
        Factory factory = new Factory("ClingDevice.java", ClingDevice.class);
        equalsStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "equals", "com.rallerel.oversea.lansaza.cling.cast.entity.ClingDevice", "com.rallerel.oversea.lansaza.cling.cast.entity.ClingDevice", "o", "", "boolean"),
                38);

    }

    static {
        // Runs when the class loads, so equalsStaticPart is set before any instance can call
        // equals.
        initJoinPoints();
    }

    public ClingDevice(Device model) {
        this.model = model;
    }

    public Device getModel() {
        return model;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @WithTryCatchRuntime
    public boolean equals(ClingDevice o) {
        try {
            // The join point records this instance as both the executing object and the target,
            // with o as its single argument.
            JoinPoint joinPoint = Factory.makeJP(equalsStaticPart, this, this, o);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, o, joinPoint};
            // The comparison runs inside the crash handler's try/catch aspect
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new ClingDeviceInvoker(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            // Every Throwable from the aspect, checked ones included, propagates as-is. The throw
            // keyword only satisfies the compiler, because rethrow never returns normally.
            throw rethrow(thrown);
        }
    }

    /**
     * Identical references give true, so two nulls match. A null other or a null model on either
     * side gives false. Otherwise the result is Device.equals on the two models. The joinPoint
     * parameter is not read.
     */
    public static final boolean isSameDevice(ClingDevice device, ClingDevice other, JoinPoint joinPoint) {
        return device == other || (other != null
                && other.getModel() != null
                && device.getModel() != null
                && device.getModel().equals(other.getModel()));
    }

    // Rethrows any throwable unchecked, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
