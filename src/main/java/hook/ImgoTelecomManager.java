/*
 * Routes telecom queries through DeviceInfo. Each method logs the operation name under this
 * class's tag, then returns, or in the case of showInCallScreen2 performs, whatever the matching
 * DeviceInfo method provides. Arguments such as the URI scheme, account handle, dial-pad flag and
 * number are passed on unchanged, so every result depends entirely on DeviceInfo. None of these
 * methods dumps the call stack: only the method name reaches the log, plus the flag value for
 * showInCallScreen2.
 */
package hook;

import android.telecom.PhoneAccountHandle;

import java.util.List;

import app.util7.DeviceInfo;
import app.util7.Logger2;

public class ImgoTelecomManager {
    public static final String TAG = "ImgoTelecomManager";

    public static PhoneAccountHandle getDefaultOutgoingPhoneAccount2(String uriScheme) {
        Logger2.info(TAG, "getDefaultOutgoingPhoneAccount()");
        return DeviceInfo.getDefaultOutgoingPhoneAccount(uriScheme);
    }

    public static List<PhoneAccountHandle> getCallCapablePhoneAccounts2() {
        Logger2.info(TAG, "getCallCapablePhoneAccounts()");
        return DeviceInfo.getCallCapablePhoneAccounts();
    }

    public static List<PhoneAccountHandle> getSelfManagedPhoneAccounts2() {
        Logger2.info(TAG, "getSelfManagedPhoneAccounts()");
        return DeviceInfo.getSelfManagedPhoneAccounts();
    }

    public static PhoneAccountHandle getUserSelectedOutgoingPhoneAccount2() {
        Logger2.info(TAG, "getUserSelectedOutgoingPhoneAccount()");
        return DeviceInfo.getUserSelectedOutgoingPhoneAccount();
    }

    public static boolean isTtySupported2() {
        Logger2.info(TAG, "isTtySupported()");
        return DeviceInfo.isTtySupported();
    }

    /**
     * The account handle goes to DeviceInfo as given but is left out of the log line, so calls for
     * different accounts look identical in the log.
     */
    public static String getVoiceMailNumber2(PhoneAccountHandle accountHandle) {
        Logger2.info(TAG, "getVoiceMailNumber()");
        return DeviceInfo.getVoiceMailNumber(accountHandle);
    }

    public static String getLine1Number2(PhoneAccountHandle accountHandle) {
        Logger2.info(TAG, "getLine1Number()");
        return DeviceInfo.getLine1Number(accountHandle);
    }

    public static boolean isInCall2() {
        Logger2.info(TAG, "isInCall()");
        return DeviceInfo.isInCall();
    }

    public static boolean isInManagedCall2() {
        Logger2.info(TAG, "isInManagedCall()");
        return DeviceInfo.isInManagedCall();
    }

    /**
     * This is the only void method in the class. It forwards the request and logs the flag, for
     * example "showInCallScreen() showDialpad = true".
     */
    public static void showInCallScreen2(boolean showDialpad) {
        Logger2.info(TAG, "showInCallScreen() showDialpad = " + showDialpad);
        DeviceInfo.showInCallScreen(showDialpad);
    }

    public static boolean isVoiceMailNumber2(PhoneAccountHandle accountHandle, String number) {
        Logger2.info(TAG, "isVoiceMailNumber()");
        return DeviceInfo.isVoiceMailNumber(accountHandle, number);
    }

}
