/*
 * Checks that a BinderParcelable read back from a Parcel routes sends on its binder to the written
 * instance, and that a second write reuses the binder.
 */
package ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderParcelableTest {
    @Test
    public void copyReadFromParcelSendsToOriginal() throws Exception {
        Bundle[] received = new Bundle[1];
        int[] code = new int[1];
        BinderParcelable original = new BinderParcelable() {
            @Override
            public void onBundleReceived(int resultCode, Bundle bundle) {
                code[0] = resultCode;
                received[0] = bundle;
            }
        };
        Parcel parcel = Parcel.obtain();
        original.writeToParcel(parcel, 0);
        ReceiverInterface first = original.binder;
        // A second write must keep the binder the first write made; assertSame checks identity,
        // not equality.
        original.writeToParcel(parcel, 0);
        assertSame(first, original.binder);
        // Rewinding makes createFromParcel read the first of the two writes.
        parcel.setDataPosition(0);
        BinderParcelable copy = BinderParcelable.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        // The asserts follow send directly, so the original's override must have run before send
        // returns.
        copy.binder.send(3, bundle);
        assertEquals(3, code[0]);
        assertEquals("v", received[0].getString("k"));
    }
}
