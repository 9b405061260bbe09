/*
 * Keeps the list of ClingDevice entries, the selected device and the one selected before it, and
 * reports changes to an optional DeviceListener and SelectionListener. Each public operation
 * builds a JoinPoint from a static part prepared once in the static initializer. It packs itself,
 * its argument and that join point into an AroundClosure subclass and passes the closure to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch; the closure then calls the matching static do*
 * method, which holds the real logic. Fields are public and unsynchronized, and getInstance serves
 * one shared instance although the constructor is public too.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import androidx.annotation.Nullable;

import com.rallerel.oversea.lansaza.cling.cast.entity.ClingDevice;
import org.jupnp.model.types.ServiceType;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.log4.LogController;
import org.jupnp.model.meta.Device;
import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.Service;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.dlna2.TimeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * ClingDeviceManager 管理所有dmr
 */
public class ClingDeviceManager {
    /**
     * Log tag passed to every LogController call in this class.
     */
    public static final String TAG = "ClingDeviceManager";
    // Static join point parts used by the try-catch aspect
    public static JoinPoint.StaticPart addDeviceStaticPart;
    public static JoinPoint.StaticPart removeDeviceStaticPart;
    public static JoinPoint.StaticPart cleanDeviceStaticPart;
    public static JoinPoint.StaticPart getClingDeviceStaticPart;
    public static JoinPoint.StaticPart getReportDeviceNameListStaticPart;
    public static JoinPoint.StaticPart findServiceStaticPart;
    public static JoinPoint.StaticPart setSelectedDeviceStaticPart;
    public static JoinPoint.StaticPart cleanSelectedDeviceStaticPart;
    public static JoinPoint.StaticPart destroyStaticPart;
    public static JoinPoint.StaticPart deleteIfExistStaticPart;
    /**
     * Written by doSetSelectedDevice and cleared by doCleanSelectedDevice; selection does not
     * check membership, so it need not be an element of devices, and clearing the list leaves it
     * in place.
     */
    public ClingDevice selectedDevice;
    /**
     * Holds whatever selectedDevice was just before the last non-null setSelectedDevice call,
     * possibly null; cleanSelectedDevice leaves it unchanged.
     */
    public ClingDevice previousDevice;
    /**
     * May be null; each notification site checks it first, and setListener replaces it, so only
     * one listener is held at a time.
     */
    public DeviceListener listener;
    public SelectionListener selectionListener;
    /**
     * Starts as an empty ArrayList; getDevices returns this same list rather than a copy, so
     * changes made through it skip the listener notifications.
     */
    public List<ClingDevice> devices;

    static {
        // Runs once at class load so every StaticPart is non-null before any wrapped method passes
        // it to Factory.makeJP.
        initJoinPointStaticParts();
    }

    /**
     * INSTANCE is created when this holder class is first initialized, which happens on the first
     * getInstance call; JVM class initialization makes that creation happen once across threads.
     */
    public static class InstanceHolder {
        public static final ClingDeviceManager INSTANCE = new ClingDeviceManager();

        public static ClingDeviceManager getInstance() {
            return INSTANCE;
        }
    }

    public static ClingDeviceManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Public, so callers may create separate managers; those share neither devices nor selection
     * with getInstance().
     */
    public ClingDeviceManager() {
        devices = new ArrayList<>();
    }

    /**
     * Builds one method-execution StaticPart per wrapped method from its signature (modifiers,
     * name, declaring type, parameter types and names, exceptions, return type); each wrapper
     * later pairs its part with this, this and its argument in Factory.makeJP.
     */
    public static void initJoinPointStaticParts() {
        Factory factory = new Factory("ClingDeviceManager.java", ClingDeviceManager.class);
        addDeviceStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "addDevice", "com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager",
                "com.rallerel.oversea.lansaza.cling.cast.entity.ClingDevice", "device", "", "void"), 61);
        removeDeviceStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "removeDevice", "com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager",
                "com.rallerel.oversea.lansaza.cling.cast.entity.ClingDevice", "device", "", "void"), 74);
        cleanDeviceStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "cleanDevice", "com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager", "",
                "", "", "void"), 88);
        getClingDeviceStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getClingDevice", "com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager",
                "org.jupnp.model.meta.Device", "device", "",
                "com.rallerel.oversea.lansaza.cling.cast.entity.ClingDevice"), 117);
        getReportDeviceNameListStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getReportDeviceNameList",
                "com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager", "", "", "",
                "java.lang.String"), 136);
        findServiceStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "findServiceFromSelectedDevice",
                "com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager",
                "org.jupnp.model.types.ServiceType", "serviceType", "",
                "org.jupnp.model.meta.Service"), 165);
        setSelectedDeviceStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setSelectedDevice",
                "com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager",
                "com.rallerel.oversea.lansaza.cling.cast.entity.ClingDevice", "selectedDevice", "", "void"), 187);
        cleanSelectedDeviceStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "cleanSelectedDevice",
                "com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager", "", "", "", "void"), 210);
        destroyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "destroy", "com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager", "", "",
                "", "void"), 223);
        deleteIfExistStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "deleteIfExist", "com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager",
                "com.rallerel.oversea.lansaza.cling.cast.entity.ClingDevice", "device", "",
                "com.rallerel.oversea.lansaza.cling.cast.entity.ClingDevice"), 229);
    }

    /**
     * Drops any entry equal to device via deleteIfExist, which itself runs through the aspect,
     * then appends device and fires onDeviceAdded. Example: list [A, B] and a new B2 equal to B
     * gives [A] after the delete and [A, B2] after the append, so re-adding moves the device to
     * the end with the newer instance. The log line reads the model's details first, so a device
     * without a model or details throws before the list changes.
     */
    public static final void doAddDevice(ClingDeviceManager manager, ClingDevice device, JoinPoint joinPoint) throws Throwable {
        LogController.logDebug("0", TAG, "addDevice(), device=  " + device.getModel().getDetails().getFriendlyName());
        manager.deleteIfExist(device);
        manager.devices.add(device);
        if(manager.listener != null) {
            manager.listener.onDeviceAdded(device);
        }
    }

    /**
     * Clears the list and fires onDevicesCleared even when the list was already empty;
     * selectedDevice and previousDevice are left as they are.
     */
    public static final void doCleanDevice(ClingDeviceManager manager, JoinPoint joinPoint) {
        LogController.logDebug("0", TAG, "cleanDevice()");
        if(manager.devices != null) {
            manager.devices.clear();
        }
        if(manager.listener != null) {
            manager.listener.onDevicesCleared();
        }
    }

    /**
     * Returns with no change when TimeUtil.isNull reports no selection; otherwise the device's
     * active flag is reset before the reference is dropped, so the object does not keep reporting
     * itself active.
     */
    public static final void doCleanSelectedDevice(ClingDeviceManager manager, JoinPoint joinPoint) {
        LogController.logDebug("0", TAG, "cleanSelectedDevice()");
        if (TimeUtil.isNull(manager.selectedDevice)) {
            return;
        }
        manager.selectedDevice.setActive(false);
        manager.selectedDevice = null;
    }

    /**
     * Finds the first entry equal to device by ClingDevice.equals, removes it and returns the
     * removed instance; returns null for a null device, an empty list or no match. Removal happens
     * after the loop through List.remove, so the iterator is never advanced after the list
     * changes.
     */
    public static final ClingDevice doDeleteIfExist(ClingDeviceManager manager, ClingDevice device, JoinPoint joinPoint) {
        if (device != null) {
            if (manager.devices != null && manager.devices.size() != 0) {
                ClingDevice deleteDevice = null;
                Iterator<ClingDevice> iterator = manager.devices.iterator();
                while (iterator.hasNext()) {
                    ClingDevice next = iterator.next();
                    if (device.equals(next)) {
                        deleteDevice = next;
                        break;
                    }
                }
                if (deleteDevice != null) {
                    LogController.logDebug("0", TAG, "deleteIfExist() deleteDevice = " + deleteDevice.getModel().getDetails().getFriendlyName());
                    manager.devices.remove(deleteDevice);
                    return deleteDevice;
                }
                LogController.logDebug("0", TAG, "deleteIfExist() deleteDevice == null ");
                return null;
            }
        }
        return null;
    }

    /**
     * Clears the list without the null check or the onDevicesCleared notification that
     * doCleanDevice has; both selection fields stay set.
     */
    public static final void doDestroy(ClingDeviceManager manager, JoinPoint joinPoint) {
        LogController.logDebug("0", TAG, "destroy()");
        manager.devices.clear();
    }

    /**
     * Returns null when TimeUtil.isNull reports no selection; otherwise returns what the selected
     * device's model gives for findService(serviceType).
     */
    public static final Service doFindServiceFromSelectedDevice(ClingDeviceManager manager, ServiceType serviceType, JoinPoint joinPoint) {
        if (TimeUtil.isNull(manager.selectedDevice)) {
            return null;
        }
        return manager.selectedDevice.getModel().findService(serviceType);
    }

    /**
     * Maps a jUPnP Device back to its wrapper by comparing each wrapper's model with
     * Device.equals; the first match wins, entries with a null model are skipped, and a null or
     * unknown device yields null.
     */
    public static final ClingDevice doGetClingDevice(ClingDeviceManager manager, Device device, JoinPoint joinPoint) {
        for (ClingDevice clingDevice : manager.devices) {
            Device model = clingDevice.getModel();
            if(model != null && model.equals(device)) {
                return clingDevice;
            }
        }
        return null;
    }

    /**
     * Joins the friendly names of all listed devices with commas. Example: devices named TV and
     * Box give "TV,Box"; a device whose details TimeUtil.isNotNull rejects, or whose friendly name
     * is null, contributes the text null; an empty or null list gives the empty string.
     */
    public static final String doGetReportDeviceNameList(ClingDeviceManager manager, JoinPoint joinPoint) {
        String reportDeviceIds = "";
        List<ClingDevice> list = manager.getDevices();
        if(list != null && list.size() != 0) {
            for (int i=0; i < list.size(); i++) {
                ClingDevice device = list.get(i);
                String name = "null";
                DeviceDetails details = device.getModel().getDetails();
                if(TimeUtil.isNotNull(details)) {
                    name = details.getFriendlyName();
                }
                // Only the last element skips the comma, so there is no trailing separator and a
                // one-device list gives just its name.
                if(i == list.size() - 1) {
                    reportDeviceIds += name;
                } else {
                    reportDeviceIds += name + ",";
                }
            }
        }
        return reportDeviceIds;
    }

    /**
     * Removes the entry equal to device and, only when one was found and a listener is set, passes
     * the removed old instance to onDeviceReplaced; device itself is not added. removeDevice
     * reaches this method, and the log line reads the model's details before the delete.
     */
    public static final void doReplaceDevice(ClingDeviceManager manager, ClingDevice device, JoinPoint joinPoint) throws Throwable {
        LogController.logDebug("0", TAG, "addDevice(), device=  " + device.getModel().getDetails().getFriendlyName());
        ClingDevice deleteDevice = manager.deleteIfExist(device);
        if(deleteDevice != null && manager.listener != null) {
            manager.listener.onDeviceReplaced(deleteDevice);
        }
    }

    /**
     * Ignores a null argument, leaving both selection fields unchanged. Otherwise the current
     * selection moves to previousDevice, every listed device is set inactive and then the new one
     * active, and selectionListener receives the new device. Example: selecting A then B leaves
     * previousDevice A, selectedDevice B and only B active among listed devices; selecting B again
     * makes previousDevice B as well.
     */
    public static final void doSetSelectedDevice(ClingDeviceManager manager, ClingDevice selectedDevice, JoinPoint joinPoint) {
        if (selectedDevice == null) {
            LogController.logDebug("0", TAG, "setSelectedDevice() selectedDevice == null");
            return;
        }
        // Reads the model's details before any field changes, so a device lacking them throws with
        // the selection untouched.
        LogController.logDebug("0", TAG, "setSelectedDevice() "+ selectedDevice.getModel().getDetails().getFriendlyName());
        manager.previousDevice = manager.selectedDevice;
        manager.selectedDevice = selectedDevice;
        if(TimeUtil.isNotNull(manager.devices)) {
            // Only entries in devices are reset; a previous selection that is not in the list
            // keeps its flag.
            for(ClingDevice device : manager.devices){
                device.setActive(false);
            }
        }
        // Set after the loop, since the loop would otherwise reset the new device to inactive when
        // it is in the list.
        manager.selectedDevice.setActive(true);
        if (manager.selectionListener != null) {
            manager.selectionListener.onSelectedDeviceChanged(manager.selectedDevice);
        }
    }

    /**
     * Private entry point used by doAddDevice and doReplaceDevice; like each wrapper below, it
     * makes a JoinPoint from its static part, lets the aspect run the closure and casts the Object
     * result back.
     */
    @WithTryCatchRuntime
    private ClingDevice deleteIfExist(ClingDevice device) {
        try {
            JoinPoint joinPoint = Factory.makeJP(deleteIfExistStaticPart, this, this, device);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // DeleteIfExistCall reads this array by index as manager, device, join point, so the
            // order must match its casts.
            Object[] args = {this, device, joinPoint};
            return (ClingDevice) aspect.excuteWithTryCatch(new DeleteIfExistCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword lets the compiler accept this as the
            // method's exit.
            throw rethrow(thrown);
        }
    }

    /**
     * Runs doAddDevice through the aspect via AddDeviceCall.
     */
    @WithTryCatchRuntime
    public void addDevice(ClingDevice device) {
        try {
            JoinPoint joinPoint = Factory.makeJP(addDeviceStaticPart, this, this, device);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, device, joinPoint};
            aspect.excuteWithTryCatch(new AddDeviceCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs doCleanDevice through CleanDeviceCall.
     */
    @WithTryCatchRuntime
    public void cleanDevice() {
        try {
            JoinPoint joinPoint = Factory.makeJP(cleanDeviceStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new CleanDeviceCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs doCleanSelectedDevice through CleanSelectedDeviceCall.
     */
    @WithTryCatchRuntime
    public void cleanSelectedDevice() {
        try {
            JoinPoint joinPoint = Factory.makeJP(cleanSelectedDeviceStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new CleanSelectedDeviceCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs doDestroy through DestroyCall, emptying the list without a listener callback.
     */
    @WithTryCatchRuntime
    public void destroy() {
        try {
            JoinPoint joinPoint = Factory.makeJP(destroyStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new DestroyCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs doFindServiceFromSelectedDevice through FindServiceCall; the result is null when
     * nothing is selected.
     */
    @Nullable
    @WithTryCatchRuntime
    public Service findServiceFromSelectedDevice(ServiceType serviceType) {
        try {
            JoinPoint joinPoint = Factory.makeJP(findServiceStaticPart, this, this, serviceType);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, serviceType, joinPoint};
            return (Service) aspect.excuteWithTryCatch(new FindServiceCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the live list used by every do* method, not a copy.
     */
    @Nullable
    public List<ClingDevice> getDevices() {
        return devices;
    }

    /**
     * Runs doGetClingDevice through GetClingDeviceCall; null when no wrapper's model equals
     * device.
     */
    @Nullable
    @WithTryCatchRuntime
    public ClingDevice getClingDevice(Device device) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getClingDeviceStaticPart, this, this, device);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, device, joinPoint};
            return (ClingDevice) aspect.excuteWithTryCatch(new GetClingDeviceCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs doGetReportDeviceNameList through GetReportDeviceNameListCall, giving the comma-joined
     * name list.
     */
    @WithTryCatchRuntime
    public String getReportDeviceNameList() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getReportDeviceNameListStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return (String) aspect.excuteWithTryCatch(new GetReportDeviceNameListCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Selection held before the latest non-null setSelectedDevice call.
     */
    public ClingDevice getPreviousDevice() {
        return previousDevice;
    }

    public ClingDevice getSelectedDevice() {
        return selectedDevice;
    }

    /**
     * Runs doReplaceDevice through ReplaceDeviceCall, so removing fires onDeviceReplaced with the
     * removed instance, and nothing when no entry matches.
     */
    @WithTryCatchRuntime
    public void removeDevice(ClingDevice device) {
        try {
            JoinPoint joinPoint = Factory.makeJP(removeDeviceStaticPart, this, this, device);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, device, joinPoint};
            aspect.excuteWithTryCatch(new ReplaceDeviceCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Replaces any earlier listener; passing null silences device notifications.
     */
    public void setListener(DeviceListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces any earlier selection listener; passing null silences selection notifications.
     */
    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Runs doSetSelectedDevice through SetSelectedDeviceCall; a null argument changes nothing.
     */
    @WithTryCatchRuntime
    public void setSelectedDevice(ClingDevice selectedDevice) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setSelectedDeviceStaticPart, this, this, selectedDevice);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, selectedDevice, joinPoint};
            aspect.excuteWithTryCatch(new SetSelectedDeviceCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased at runtime,
        // so the original throwable, checked or not, propagates unchanged with no throws clause
        // needed.
        throw (T) thrown;
    }

    /**
     * Called from inside the do* methods after the list has changed; onDeviceReplaced receives the
     * removed old instance, not the new one.
     */
    public interface DeviceListener {
        void onDeviceAdded(ClingDevice device);
        void onDeviceReplaced(ClingDevice device);
        void onDevicesCleared();
    }

    /**
     * Called after previousDevice, selectedDevice and the active flags are updated, with the new
     * selection.
     */
    public interface SelectionListener {
        void onSelectedDeviceChanged(ClingDevice selectedDevice);
    }
}
