/*
 * Parcelable creator chosen by index; index 27 reads a BinderParcelable back holding the binder
 * it was written as, so results sent through the copy reach the original.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import ipc.BinderParcelable;
import ipc.ReceiverStub;

public final class IndexedCreator implements Parcelable.Creator<BinderParcelable> {
    public final int index;

    public IndexedCreator(int index) {
        this.index = index;
    }

    @Override
    public BinderParcelable createFromParcel(Parcel parcel) {
        BinderParcelable copy = new BinderParcelable();
        copy.binder = ReceiverStub.asInterface(parcel.readStrongBinder());
        return copy;
    }

    @Override
    public BinderParcelable[] newArray(int size) {
        return new BinderParcelable[size];
    }
}
