/*
 * Binder interface for passing string messages between processes: callers get a RemoteCallback
 * from Stub.asInterface, which returns the local object in the same process and a Proxy otherwise.
 * Proxy packs from, msg, data and an optional Bundle into a Parcel and calls transact;
 * Stub.onTransact reads them back in the same order and dispatches to the implementation. Both
 * sides must share DESCRIPTOR and the transaction codes, and a process-wide default implementation
 * can stand in when the remote side does not handle a code.
 */
package com.rallerel.oversea.xweb;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteCallback extends IInterface {

    abstract class Stub extends Binder implements RemoteCallback {

        /**
         * Interface token written by the proxy and checked by enforceInterface; both processes
         * must use the identical string or calls are rejected.
         */
        public static final String DESCRIPTOR = "com.rallerel.oversea.xweb.IRemoteCallback";

        /**
         * Both ends must agree on these values, because the code alone selects the method in
         * onTransact.
         */
        public static final int TRANSACTION_invokeOneWay = IBinder.FIRST_CALL_TRANSACTION + 0;
        public static final int TRANSACTION_invokeForResult = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registering itself under DESCRIPTOR is what lets queryLocalInterface in asInterface
            // find this object and skip the proxy for same-process callers.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an RemoteCallback interface,
         * generating a proxy if needed.
         */

        public static RemoteCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A local match means caller and implementation share a process, so calls go straight
            // to the object without parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof RemoteCallback))) {
                return ((RemoteCallback) iin);
            }
            return new Proxy(obj);
        }

        public static RemoteCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(RemoteCallback impl) {
            // Only one default may be installed: once it is set, any further call throws, and a
            // null argument returns false without setting anything.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION asks for the descriptor, so the reply carries just that
                // string.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_invokeOneWay: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    String _arg1;
                    _arg1 = data.readString();
                    String _arg2;
                    _arg2 = data.readString();
                    Bundle _arg3;
                    // A leading int of 0 marks a null Bundle; any other value means the Bundle's
                    // contents follow, matching the 1 the proxy writes.
                    if ((0 != data.readInt())) {
                        _arg3 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg3 = null;
                    }
                    this.invokeOneWay(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_invokeForResult: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    String _arg1;
                    _arg1 = data.readString();
                    String _arg2;
                    _arg2 = data.readString();
                    Bundle _arg3;
                    if ((0 != data.readInt())) {
                        _arg3 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg3 = null;
                    }
                    String _result = this.invokeForResult(_arg0, _arg1, _arg2, _arg3);
                    // The no-exception header must come before the result string, because the
                    // proxy calls readException before readString.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default: {
                    // Binder's own handling returns false for codes it does not know, which lets
                    // the proxy fall back to the default implementation.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements RemoteCallback {
            public static RemoteCallback sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void invokeOneWay(String from, String msg, String data, Bundle callback) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(from);
                    _data.writeString(msg);
                    _data.writeString(data);
                    if ((callback != null)) {
                        _data.writeInt(1);
                        callback.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flag 0 makes this a synchronous transaction: the caller waits for the reply,
                    // and readException below rethrows anything the remote side reported.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_invokeOneWay, _data, _reply, 0);
                    // transact returns false when the remote side did not handle the code; only
                    // then, and only if a default is installed, the call runs locally instead.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().invokeOneWay(from, msg, data, callback);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String invokeForResult(String from, String msg, String data, Bundle callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(from);
                    _data.writeString(msg);
                    _data.writeString(data);
                    if ((callback != null)) {
                        _data.writeInt(1);
                        callback.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_invokeForResult, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().invokeForResult(from, msg, data, callback);
                    }
                    _reply.readException();
                    // The result is read after the exception header, in the order onTransact
                    // writes them, and it is null when the implementation returned null.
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
     * No-op implementation: calls do nothing, results are null and there is no binder, so it can
     * serve as a silent fallback through setDefaultImpl.
     */
    class DefaultImpl implements RemoteCallback {

        @Override
        public void invokeOneWay(String from, String msg, String data, Bundle callback) throws RemoteException {
        }

        @Override
        public String invokeForResult(String from, String msg, String data, Bundle callback) throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    void invokeOneWay(String from, String msg, String data, Bundle callback) throws RemoteException;

    String invokeForResult(String from, String msg, String data, Bundle callback) throws RemoteException;
}
