package app.intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.aiimpl.AiImplantService;

import ads.aidl.AdImplant;

/**
 * Hands an implant intent (material image, result dir, AI data, style) to
 * {@link AiImplantService}: binds the service and passes the intent to its binder. The binding is
 * kept until the service goes away, which it does by itself once every draw task has finished.
 */
public final class IntentDispatcher {

    private static final String TAG = "IntentDispatcher";

    private static final IntentDispatcher INSTANCE = new IntentDispatcher();

    private IntentDispatcher() {
    }

    public static IntentDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(Context context, final Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Intent bindIntent = new Intent(appContext, AiImplantService.class);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                AdImplant implant = AdImplant.AdImplantStub.asInterface(service);
                if (implant == null) {
                    return;
                }
                try {
                    implant.handleIntent(intent);
                } catch (RemoteException e) {
                    SourceKitLogger.log(TAG, "handleIntent failed: " + e.getMessage());
                    appContext.unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                appContext.unbindService(this);
            }
        };
        if (!appContext.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE)) {
            SourceKitLogger.log(TAG, "AiImplantService could not be bound");
        }
    }
}
