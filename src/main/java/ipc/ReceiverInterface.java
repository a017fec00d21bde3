/*
 * Binder interface of a BinderParcelable: send delivers a result code and a Bundle to it.
 */
package ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ReceiverInterface extends IInterface {
    void send(int resultCode, Bundle bundle) throws RemoteException;
}
