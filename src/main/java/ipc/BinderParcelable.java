/*
 * Parcels an object as a live binder so another process can call back into it; subclasses override
 * onBundleReceived to handle a result code and bundle delivered through the stub.
 */
package ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.IndexedCreator;

public class BinderParcelable implements Parcelable {
    public static final Parcelable.Creator<BinderParcelable> CREATOR = new IndexedCreator(27);
    public ReceiverInterface binder;

    @Override
    public final int describeContents() {
        return 0;
    }

    public void onBundleReceived(int resultCode, Bundle bundle) {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The lock makes concurrent writes share one stub.
        synchronized (this) {
            // The binder stub is created lazily on first write.
            if (this.binder == null) {
                this.binder = new ReceiverStub(this);
            }
            parcel.writeStrongBinder(this.binder.asBinder());
        }
    }
}
