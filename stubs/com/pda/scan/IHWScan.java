/*
 * Stand-in for the PDA scan-head service's AIDL interface (vendor service com.pda.hwscan, not
 * available), written as the AIDL generator writes a Stub/Proxy pair. HwScanService is the
 * matching stand-in service.
 */
package com.pda.scan;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHWScan extends IInterface {

    void init() throws RemoteException;

    void setInputMode(int mode) throws RemoteException;

    void enableSymbology(int symbology) throws RemoteException;

    void scan() throws RemoteException;

    void close() throws RemoteException;

    abstract class Stub extends Binder implements IHWScan {
        private static final String DESCRIPTOR = "com.pda.scan.IHWScan";
        static final int TRANSACTION_init = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_setInputMode = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_enableSymbology = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_scan = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_close = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IHWScan asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IHWScan) {
                return (IHWScan) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_init || code > TRANSACTION_close) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_init:
                    init();
                    break;
                case TRANSACTION_setInputMode:
                    setInputMode(data.readInt());
                    break;
                case TRANSACTION_enableSymbology:
                    enableSymbology(data.readInt());
                    break;
                case TRANSACTION_scan:
                    scan();
                    break;
                default:
                    close();
                    break;
            }
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IHWScan {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void call(int code, Integer arg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (arg != null) {
                        data.writeInt(arg);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void init() throws RemoteException {
                call(TRANSACTION_init, null);
            }

            @Override
            public void setInputMode(int mode) throws RemoteException {
                call(TRANSACTION_setInputMode, mode);
            }

            @Override
            public void enableSymbology(int symbology) throws RemoteException {
                call(TRANSACTION_enableSymbology, symbology);
            }

            @Override
            public void scan() throws RemoteException {
                call(TRANSACTION_scan, null);
            }

            @Override
            public void close() throws RemoteException {
                call(TRANSACTION_close, null);
            }
        }
    }
}
