/*
 * Defines a Binder contract for cross-process calls that each carry three strings (method, tag,
 * json) and an optional Bundle. One call returns a string reply and the other returns nothing. On
 * the serving side, a Stub subclass receives transactions in onTransact, reads the arguments and
 * dispatches to its own callForResult or callOneWay. On the calling side, asInterface hands back
 * either that same local object or a Proxy that packs the arguments into a Parcel and sends them
 * through transact. Both sides must write and read the interface token, the three strings and the
 * null-flagged Bundle in the same order, and agree on the two transaction codes.
 */
package com.rallerel.oversea.xweb;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IRemoteCallback extends IInterface {
    public static final String DESCRIPTOR = "com.rallerel.oversea.xweb.IRemoteCallback";

    String callForResult(String method, String tag, String json, Bundle bundle) throws RemoteException;

    void callOneWay(String method, String tag, String json, Bundle bundle) throws RemoteException;


    /**
     * Fallback with no effect: callForResult returns null, callOneWay does nothing and asBinder
     * returns null, so it cannot be handed across processes.
     */
    public static class DefaultImpl implements IRemoteCallback {
        @Override
        public String callForResult(String method, String tag, String json, Bundle bundle) throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void callOneWay(String method, String tag, String json, Bundle bundle) throws RemoteException {

        }
    }

    public static abstract class Stub extends Binder implements IRemoteCallback {
        /**
         * Shared by Proxy and onTransact: callOneWay is the first user code and callForResult the
         * next, and renumbering one side alone would route calls to the wrong method.
         */
        public static final int TRANSACTION_callOneWay = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_callForResult = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the implementation itself when the binder was attached
         * in this process (so calls run directly without parceling), and otherwise a new Proxy
         * that forwards each call through the binder.
         */
        public static IRemoteCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IRemoteCallback))) {
                return ((IRemoteCallback) iin);
            }
            return new IRemoteCallback.Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user-defined codes are checked against the interface token, because system
            // transactions such as INTERFACE_TRANSACTION arrive without one; a mismatched token
            // makes enforceInterface throw before any argument is read.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_callOneWay: {
                    String _arg0;
                    _arg0 = data.readString();
                    String _arg1;
                    _arg1 = data.readString();
                    String _arg2;
                    _arg2 = data.readString();
                    Bundle _arg3;
                    // ParcelHelper reads the leading int flag first, so a flag of 0 yields a null
                    // Bundle here.
                    _arg3 = (android.os.Bundle) ParcelHelper.readParcelable(data, android.os.Bundle.CREATOR);
                    this.callOneWay(_arg0, _arg1, _arg2, _arg3);
                    // Writing the no-exception marker first lets the Proxy's readException return
                    // normally before it reads anything else from the reply.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_callForResult: {
                    String _arg0;
                    _arg0 = data.readString();
                    String _arg1;
                    _arg1 = data.readString();
                    String _arg2;
                    _arg2 = data.readString();
                    Bundle _arg3;
                    _arg3 = (android.os.Bundle) ParcelHelper.readParcelable(data, android.os.Bundle.CREATOR);
                    String _result = this.callForResult(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IRemoteCallback {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String callForResult(String method, String tag, String json, Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(method);
                    _data.writeString(tag);
                    _data.writeString(json);
                    ParcelHelper.writeParcelable(_data, bundle, 0);
                    // Blocks until the remote onTransact returns; readException rethrows any
                    // exception the remote side recorded, and only then is the result string read.
                    mRemote.transact(Stub.TRANSACTION_callForResult, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void callOneWay(String method, String tag, String json, Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(method);
                    _data.writeString(tag);
                    _data.writeString(json);
                    ParcelHelper.writeParcelable(_data, bundle, 0);
                    // The flags are 0 as in callForResult, so this call also waits for the remote
                    // side to finish and can surface its exceptions through readException.
                    mRemote.transact(Stub.TRANSACTION_callOneWay, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    // 以前置的 int 标志位读写可为空的 Parcelable
    class ParcelHelper {
        public static Object readParcelable(Parcel in, Parcelable.Creator creator) {
            return readNullableParcelable(in, creator);
        }

        public static void writeParcelable(Parcel out, Parcelable parcelable, int parcelableFlags) {
            writeNullableParcelable(out, parcelable, parcelableFlags);
        }

        public static <T> T readNullableParcelable(Parcel in, Parcelable.Creator<T> creator) {
            // Any nonzero flag means a value follows; a null Bundle, for example, is encoded as
            // the single int 0 and read back here as null without consuming more data.
            if ((in.readInt() != 0)) {
                return creator.createFromParcel(in);
            }
            return null;
        }

        public static <T extends Parcelable> void writeNullableParcelable(Parcel out, T value, int parcelableFlags) {
            if ((value != null)) {
                out.writeInt(1);
                value.writeToParcel(out, parcelableFlags);
            } else {
                out.writeInt(0);
            }
        }
    }
}
