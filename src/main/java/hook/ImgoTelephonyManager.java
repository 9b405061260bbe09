/*
 * Routes telephony queries through DeviceInfo, covering device identifiers, subscriber data, cell
 * information and carrier configuration. Each method logs an "imgo"-prefixed operation name and
 * returns what the matching DeviceInfo method returns. getMeidForSlot, getImeiForSlot and
 * getDeviceIdForSlot pass the slot index on and include it in the log message. getServiceState2
 * instead only logs and dumps the calling stack through StackUtil. Nothing is cached here, so each
 * call goes back to DeviceInfo, and requestCellInfoUpdate2 delivers its results through the
 * callback rather than as a return value.
 */
package hook;

import android.os.PersistableBundle;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.emergency.EmergencyNumber;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import app.util7.DeviceInfo;
import app.util7.Logger2;

public class ImgoTelephonyManager {
    public static final String TAG = "ImgoTelephonyManager";

    /**
     * The int comes straight from DeviceInfo; this wrapper applies no mapping of its own.
     */
    public static int isMultiSimSupported2() {
        Logger2.info(TAG, "imgo isMultiSimSupported()");
        return DeviceInfo.isMultiSimSupported();
    }

    public static String getVoiceMailNumber3() {
        Logger2.info(TAG, "imgo getVoiceMailNumber().....");
        return DeviceInfo.getVoiceMailNumber();
    }

    public static CellLocation getCellLocation2() {
        Logger2.info(TAG, "imgo getCellLocation().....");
        return DeviceInfo.getCellLocation();
    }

    public static String getMeid2() {
        Logger2.info(TAG, "imgo getMeid().....");
        return DeviceInfo.getMeid();
    }

    /**
     * For slotIndex 1, the log reads "imgo getMeid().....slotIndex=1" and the value comes from
     * DeviceInfo.getMeid(1).
     */
    public static String getMeidForSlot(int slotIndex) {
        Logger2.info(TAG, "imgo getMeid().....slotIndex=" + slotIndex);
        return DeviceInfo.getMeid(slotIndex);
    }

    public static String getImei2() {
        Logger2.info(TAG, "imgo getImei().....");
        return DeviceInfo.getImei();
    }

    public static String getImeiForSlot(int slotIndex) {
        Logger2.info(TAG, "imgo getImei().....slotIndex=" + slotIndex);
        return DeviceInfo.getImei(slotIndex);
    }

    public static String getSimSerialNumber2() {
        Logger2.info(TAG, "imgo getSimSerialNumber().....");
        return DeviceInfo.getSimSerialNumber();
    }

    public static String getDeviceId2() {
        Logger2.info(TAG, "imgo getDeviceId().....");
        return DeviceInfo.getDeviceId();
    }

    public static String getDeviceIdForSlot(int slotIndex) {
        Logger2.info(TAG, "imgo getDeviceId().....slotIndex=" + slotIndex);
        return DeviceInfo.getDeviceId(slotIndex);
    }

    public static String getLine1Number3() {
        Logger2.info(TAG, "imgo getLine1Number().....");
        return DeviceInfo.getLine1Number();
    }

    public static String getSubscriberId2() {
        Logger2.info(TAG, "imgo getSubscriberId().....");
        return DeviceInfo.getSubscriberId();
    }

    public static List<CellInfo> getAllCellInfo2() {
        Logger2.info(TAG, "imgo getAllCellInfo().....");
        return DeviceInfo.getAllCellInfo();
    }

    public static int getDataNetworkType2() {
        Logger2.info(TAG, "imgo getDataNetworkType().....");
        return DeviceInfo.getDataNetworkType();
    }

    /**
     * A caller gets no service state back, only a log entry with the stack.
     */
    public static void getServiceState2() {
        Logger2.info(TAG, "imgo getServiceState().....");
        StackUtil.logStackTrace2();
    }

    public static Map<Integer, List<EmergencyNumber>> getEmergencyNumberList2() {
        Logger2.info(TAG, "imgo getEmergencyNumberList().....");
        return DeviceInfo.getEmergencyNumberList();
    }

    public static Map<Integer, List<EmergencyNumber>> getEmergencyNumberListForSlot(int slotIndex) {
        Logger2.info(TAG, "imgo getEmergencyNumberList().....");
        return DeviceInfo.getEmergencyNumberList();
    }

    public static PersistableBundle getCarrierConfig2() {
        Logger2.info(TAG, "imgo getCarrierConfig().....");
        return DeviceInfo.getCarrierConfig();
    }

    /**
     * Returns as soon as the request is forwarded. The log records only the request, not when the
     * callback fires.
     */
    public static void requestCellInfoUpdate2(Executor executor, TelephonyManager.CellInfoCallback cellInfoCallback) {
        Logger2.info(TAG, "imgo requestCellInfoUpdate().....");
        DeviceInfo.requestCellInfoUpdate(executor, cellInfoCallback);
    }

}
