/*
 * The binder of a BinderParcelable: a local send, or a transaction from another process, reaches
 * its onBundleReceived. asInterface gives the local stub or a proxy for a remote binder.
 */
package ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReceiverStub extends Binder implements ReceiverInterface {
    /**
     * The interface token both sides must agree on: Proxy writes it, onTransact enforces it and
     * asInterface looks it up.
     */
    static final String DESCRIPTOR = "ipc.ReceiverInterface";
    public final BinderParcelable receiver;

    public ReceiverStub(BinderParcelable receiver) {
        this.receiver = receiver;
        // Registering under the token makes queryLocalInterface return this stub within the same
        // process.
        attachInterface(this, DESCRIPTOR);
    }

    public static ReceiverInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // A same-process binder yields the stub, so send calls onBundleReceived directly; any
        // other binder gets a Proxy that marshals the call.
        return local instanceof ReceiverInterface ? (ReceiverInterface) local : new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void send(int resultCode, Bundle bundle) {
        receiver.onBundleReceived(resultCode, bundle);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only FIRST_CALL_TRANSACTION is handled here; every other code goes to Binder's default
        // handling.
        if (code != FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        int resultCode = data.readInt();
        // Reads in the order Proxy.send writes: result code, a presence flag, then the Bundle only
        // when the flag is nonzero, so a null bundle arrives as null.
        send(resultCode, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
        return true;
    }

    static final class Proxy implements ReceiverInterface {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void send(int resultCode, Bundle bundle) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(resultCode);
                data.writeInt(bundle != null ? 1 : 0);
                if (bundle != null) {
                    bundle.writeToParcel(data, 0);
                }
                // FLAG_ONEWAY with a null reply means the call returns without waiting and nothing
                // is read back.
                remote.transact(FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                // Recycling in finally returns the parcel even when transact throws.
                data.recycle();
            }
        }
    }
}
