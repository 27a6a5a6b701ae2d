/*
 * Defines a Binder interface with one one-way call, onResult(int, Bundle), and the two ends that
 * carry it between processes. Stub is the receiving end: it unpacks transaction 1 from a Parcel
 * and calls its own onResult. Proxy is the sending end: it packs the same fields into a Parcel and
 * sends transaction 1 over the remote binder. asInterface picks which end a caller gets. Both ends
 * must agree on the descriptor string and on the field order: the int result code, an int presence
 * flag, and then the Bundle if one is present.
 */
package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {

    void onResult(int resultCode, Bundle resultData);


    abstract class Stub extends Binder implements IResultReceiver {
        public Stub() {
            // Registering the descriptor lets queryLocalInterface hand this object back to callers
            // in the same process, so asInterface skips the Proxy there.
            this.attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        public static IResultReceiver asInterface(IBinder binder) {
            IResultReceiver result;
            String descriptor = "android.support.v4.os.IResultReceiver";
            if (binder == null) {
                result = null;
            } else {
                // A non-null local interface means the binder lives in this process, so the object
                // is called directly and nothing is parceled.
                IInterface localInterface = binder.queryLocalInterface(descriptor);
                if (localInterface != null && localInterface instanceof IResultReceiver) {
                    result = ((IResultReceiver) localInterface);
                } else {
                    result = new Proxy(binder);
                }
            }
            return result;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled = true;
            String descriptor = "android.support.v4.os.IResultReceiver";
            switch (code) {
                case 1: {
                    data.enforceInterface(descriptor);
                    int resultCode = data.readInt();
                    Bundle resultData = null;
                    // A flag of 0 means the sender passed a null Bundle, so nothing more is read.
                    // A flag of 1 means a Bundle follows.
                    if (0 != data.readInt()) {
                        resultData = Bundle.CREATOR.createFromParcel(data);
                    }
                    this.onResult(resultCode, resultData);
                    break;
                }
                // Answers the framework's descriptor query with the same token that
                // enforceInterface checks for transaction 1.
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    break;
                }
                default: {
                    handled = super.onTransact(code, data, reply, flags);
                }
            }
            return handled;
        }

        private static class Proxy implements IResultReceiver {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void onResult(int resultCode, Bundle resultData) {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // With FLAG_ONEWAY and a null reply, transact returns without waiting for the
                    // receiver, so the caller never blocks on remote work.
                    remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException e) {
                    // the receiving process is gone; the result is dropped
                } finally {
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
