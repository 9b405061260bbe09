/*
 * Defines a two-method Binder interface, handleIntent and exit, with the usual stub-and-proxy pair
 * for calling it across processes. A service-side object extends AdImplantStub, which registers
 * itself under INTERFACE_DESCRIPTOR and turns each incoming transaction code back into a method
 * call. A client wraps the IBinder it receives with asInterface, getting either the local object
 * or an AdImplantProxy that writes the same parcels. Both sides use ParcelHelper's
 * int-flag-then-body encoding for the Intent, so the proxy's write order must match the read order
 * in onTransact. NoopAdImplant is an implementation that does nothing.
 */
package ads.aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface AdImplant extends IInterface {

    /**
     * Every proxy call writes this descriptor as its interface token and onTransact checks it with
     * enforceInterface, so both processes must use the identical string or each call is rejected.
     */
    String INTERFACE_DESCRIPTOR = "com.teltenix.ads.aidl.AiImplantlInterface";

    abstract class AdImplantStub extends Binder implements AdImplant {
        /**
         * Proxy and stub must agree on these numbers: handleIntent is FIRST_CALL_TRANSACTION and
         * exit is the next code. Reordering or inserting a method changes the wire protocol.
         */
        public static final int TRANSACTION_handleIntent = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_exit = IBinder.FIRST_CALL_TRANSACTION + 1;

        public AdImplantStub() {
            // attachInterface makes queryLocalInterface on this binder return the object itself.
            // That is what lets asInterface skip the proxy when caller and service share a
            // process.
            this.attachInterface(this, AdImplant.INTERFACE_DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder living in this process gives the local
         * implementation. Any other binder gives a new proxy that marshals each call.
         */
        public static AdImplant asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(AdImplant.INTERFACE_DESCRIPTOR);
            if (iin != null && iin instanceof AdImplant) {
                return (AdImplant) iin;
            }
            return new AdImplantProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user call codes carry an interface token. System codes such as
            // INTERFACE_TRANSACTION arrive without one, so enforcing it for them would fail.
            if (code >= Binder.FIRST_CALL_TRANSACTION && code <= Binder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(AdImplant.INTERFACE_DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(AdImplant.INTERFACE_DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_handleIntent: {
                    // Reads the nullable Intent the proxy wrote; a leading 0 yields null, which is
                    // passed to handleIntent as is.
                    Intent intent = (Intent) ParcelHelper.readParcelable(data, Intent.CREATOR);
                    this.handleIntent(intent);
                    reply.writeNoException();
                    // The Intent is written back after the call so changes made by handleIntent
                    // reach the caller. writeNoException must come first because the proxy calls
                    // readException before reading the flag.
                    ParcelHelper.writeParcelable(reply, intent, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_exit: {
                    this.exit();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes fall through to Binder's default handling, which covers the
                    // remaining system transactions.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class AdImplantProxy implements AdImplant {
            public IBinder remote;

            public AdImplantProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return AdImplant.INTERFACE_DESCRIPTOR;
            }

            @Override
            public void handleIntent(Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(AdImplant.INTERFACE_DESCRIPTOR);
                    ParcelHelper.writeParcelable(_data, intent, 0);
                    // Flags 0 make this a synchronous call: it blocks until the service's
                    // onTransact returns and fills _reply.
                    this.remote.transact(TRANSACTION_handleIntent, _data, _reply, 0);
                    _reply.readException();
                    // A non-zero flag means the service sent an Intent back, and its fields
                    // overwrite the caller's intent in place. If the caller passed null, the stub
                    // echoes null with flag 0, so this branch is skipped.
                    if (_reply.readInt() != 0) {
                        intent.readFromParcel(_reply);
                    }
                } finally {
                    // Both parcels come from a shared pool and are handed back here even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void exit() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(AdImplant.INTERFACE_DESCRIPTOR);
                    this.remote.transact(TRANSACTION_exit, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void handleIntent(Intent paramIntent) throws RemoteException;

    void exit() throws RemoteException;

    class ParcelHelper {
        /**
         * Takes a raw Creator, so the caller casts the result; it delegates to readNullable.
         */
        public static Object readParcelable(Parcel in, Parcelable.Creator c) {
            return readNullable(in, c);
        }

        public static void writeParcelable(Parcel out, Parcelable val, int flags) {
            writeNullable(out, val, flags);
        }

        /**
         * Reads the int flag written by writeNullable. A flag of 0 means null; any other value
         * means a body follows and the creator builds it.
         */
        public static <T> T readNullable(Parcel in, Parcelable.Creator<T> creator) {
            int which = in.readInt();
            if (which != 0) {
                return creator.createFromParcel(in);
            }
            return null;
        }

        /**
         * A non-null value is written as 1 followed by its body; null is written as a lone 0.
         * Readers must consume the flag first.
         */
        public static <T extends Parcelable> void writeNullable(Parcel out, T parcelable, int flags) {
            if (parcelable != null) {
                out.writeInt(1);
                parcelable.writeToParcel(out, flags);
            } else {
                out.writeInt(0);
            }
        }
    }

    /**
     * Null-object implementation: both calls return without effect. asBinder gives null, so this
     * object cannot be passed across processes.
     */
    class NoopAdImplant implements AdImplant {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void handleIntent(Intent paramIntent) throws RemoteException {

        }

        @Override
        public void exit() throws RemoteException {

        }
    }
}
