/*
 * Stand-in for the AIDL stub of OPPO's push service (part of a vendor SDK that no registry
 * serves), under the name its caller uses. The service is not on this device, so no binder of it
 * is ever handed out; a binder given anyway is not spoken to.
 */
package aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

/** The push service's interface over a binder. */
public class McsSdkServiceStub {

    private McsSdkServiceStub() {
    }

    /** The service's interface over {@code binder}. */
    public static McsSdkServiceStub asInterface(IBinder binder) {
        return new McsSdkServiceStub();
    }

    /** Hands the service the app's push settings; fails, as there is no service. */
    public void setConfig(Bundle config) throws RemoteException {
        throw new RemoteException("OPPO push service is not available");
    }
}
