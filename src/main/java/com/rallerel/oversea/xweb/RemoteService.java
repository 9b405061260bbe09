/*
 * Defines a Binder interface for a remote bridge service, laid out the way AIDL generates one.
 * asInterface wraps an IBinder, returning the local object in the same process and a
 * RemoteServiceProxy otherwise. Each proxy method writes the interface token and its arguments
 * into a Parcel, calls transact with one of four codes, and reads back an exception status and any
 * result. onTransact checks the token, reads the arguments in the same order and calls the
 * abstract methods of a concrete stub subclass. ParcelHelper encodes a possibly null Bundle as a
 * flag int plus contents, and EmptyRemoteService does nothing.
 */
package com.rallerel.oversea.xweb;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * 运用AIDL的方式实现的远程服务接口
 */
public interface RemoteService extends android.os.IInterface {
    /**
     * Interface token that every proxy call writes and onTransact checks. Both sides must use the
     * same string, or enforceInterface throws on the receiving side.
     */
    String DESCRIPTOR = "com.rallerel.oversea.xweb.IRemoteService";

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class RemoteServiceStub extends Binder implements RemoteService {
        /**
         * Construct the stub at attach it to the interface.
         */
        public RemoteServiceStub() {
            // Registers this object under the descriptor so that queryLocalInterface on this
            // binder returns it. That lets asInterface skip the proxy within one process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.rallerel.oversea.xweb.IRemoteService interface,
         * generating a proxy if needed.
         */
        public static RemoteService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null result means the binder lives in this process. Calls can then go straight
            // to the object without parceling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof RemoteService))) {
                return ((RemoteService) iin);
            }
            // Otherwise the binder belongs to another process, and every call must go through
            // transact.
            return new RemoteServiceProxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, and the proxy and onTransact must agree
         * on them. Changing an offset breaks any peer still using the old number.
         */
        public static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);
        public static final int TRANSACTION_execute = (IBinder.FIRST_CALL_TRANSACTION + 2);
        public static final int TRANSACTION_invoke = (IBinder.FIRST_CALL_TRANSACTION + 3);

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // Only user transaction codes carry the interface token. System codes such as
            // INTERFACE_TRANSACTION arrive without it, so enforcing the token for them would fail.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_registerCallback: {

                    // Reads must follow the proxy's write order: the url string first, then the
                    // callback binder. IRemoteCallback.Stub.asInterface turns that binder back
                    // into a callback object.
                    this.registerCallback(data.readString(), com.rallerel.oversea.xweb.IRemoteCallback.Stub.asInterface(data.readStrongBinder()));
                    // Writes a zero exception header, so the proxy's readException returns
                    // normally.
                    reply.writeNoException();

                    return true;
                }
                case TRANSACTION_unregisterCallback: {

                    this.unregisterCallback(data.readString());
                    reply.writeNoException();

                    return true;
                }
                // Reads three strings and then a flagged Bundle, in the order the proxy's execute
                // writes them. A flag of zero yields a null Bundle.
                case TRANSACTION_execute: {
                    execute(data.readString(),
                            data.readString(),
                            data.readString(),
                            (Bundle) ParcelHelper.readNullableParcel(data, Bundle.CREATOR));

                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_invoke: {
                    // Uses the same argument layout as execute. The result string is written after
                    // the exception header, which is where the proxy reads it.
                    String ret = invoke(data.readString(),
                            data.readString(),
                            data.readString(),
                            (Bundle) ParcelHelper.readNullableParcel(data, Bundle.CREATOR));

                    reply.writeNoException();
                    reply.writeString(ret);
                    return true;
                }
            }
            // Codes not handled above fall to Binder's default handling of the remaining system
            // transactions.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation used when the service is in another process. It holds only
         * the remote binder and keeps no other state.
         */
        public static class RemoteServiceProxy implements RemoteService {

            public android.os.IBinder remote;

            public RemoteServiceProxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void registerCallback(String url, com.rallerel.oversea.xweb.IRemoteCallback callback) throws android.os.RemoteException {
                // Parcels come from the shared pool and are returned in finally. They are
                // therefore recycled even when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    _data.writeStrongInterface(callback);
                    // Flags of zero make this a blocking two-way call that waits until the
                    // service's onTransact has finished.
                    remote.transact(TRANSACTION_registerCallback, _data, _reply, 0);
                    // Rethrows on the client any exception that the service side recorded in the
                    // reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterCallback(String url) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    remote.transact(TRANSACTION_unregisterCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void execute(String bridgeName, String param, String objectName, Bundle bundle) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(bridgeName);
                    _data.writeString(param);
                    _data.writeString(objectName);
                    // A null bundle writes just the int 0; a non-null one writes 1 and then the
                    // Bundle's own fields. This matches what readNullableParcel expects on the
                    // other side.
                    ParcelHelper.writeNullableParcel(_data, bundle, 0);
                    remote.transact(TRANSACTION_execute, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String invoke(String bridgeName, String param, String objectName, Bundle bundle) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(bridgeName);
                    _data.writeString(param);
                    _data.writeString(objectName);
                    ParcelHelper.writeNullableParcel(_data, bundle, 0);
                    remote.transact(TRANSACTION_invoke, _data, _reply, 0);
                    _reply.readException();
                    // Read only after readException, because the stub writes the result after the
                    // exception header.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    /**
     * 注册消息接收器
     *
     * @param callback 消息接收callback
     * @throws RemoteException
     */
    public void registerCallback(String url, IRemoteCallback callback) throws RemoteException;

    /**
     * 反注册消息接收器
     *
     * @throws RemoteException
     */
    public void unregisterCallback(String url) throws RemoteException;

    public void execute(String bridgeName, String param, String objectName, Bundle bundle) throws RemoteException;

    public String invoke(String bridgeName, String param, String objectName, Bundle bundle) throws RemoteException;

    /**
     * Helpers for parcelables that may be null. A leading int of 0 means null, and any other value
     * means the object's data follows.
     */
    class ParcelHelper {
        public static Object readNullableParcel(android.os.Parcel in, Parcelable.Creator creator) {
            return readNullableParcelCreator(in, creator);
        }

        public static void writeNullableParcel(android.os.Parcel parcel, Parcelable value,
                int parcelableFlags) {
            writeParcelable(parcel, value, parcelableFlags);
        }

        public static <T> T readNullableParcelCreator(android.os.Parcel in, android.os.Parcelable.Creator<T> creator) {
            // Reads the flag first, and createFromParcel runs only when it is non-zero. This keeps
            // the read position in step with what writeParcelable produced.
            return in.readInt() != 0
                    ? creator.createFromParcel(in) : null;
        }

        public static <T extends Parcelable> void writeParcelable(android.os.Parcel parcel, T value,
                int parcelableFlags) {
            if (value != null) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, parcelableFlags);
            } else {
                parcel.writeInt(0);
            }
        }
    }

    /**
     * Implementation whose calls all return at once. invoke yields null, and asBinder yields null
     * because no Binder backs it.
     */
    class EmptyRemoteService implements RemoteService {

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void registerCallback(String url, IRemoteCallback callback) throws RemoteException {
        }

        @Override
        public void unregisterCallback(String url) throws RemoteException {

        }

        @Override
        public void execute(String bridgeName, String param, String objectName, Bundle bundle) throws RemoteException {
        }

        @Override
        public String invoke(String bridgeName, String param, String objectName, Bundle bundle) throws RemoteException {
            return null;
        }
    }

}
