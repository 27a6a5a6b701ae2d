/*
 * Checks two ways into the IResultReceiver binder interface: raw transactions decoded by the Stub,
 * and a Stub written into a Parcel and read back through ResultReceiver.CREATOR. Both tests route
 * every callback through record into one shared list, so each assertion compares the whole
 * sequence of codes and bundle values in arrival order.
 */
package app.resultreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultReceiverTest {
    /**
     * Flat log of callbacks: each call adds its result code, then the bundle's "k" string or null
     * when the bundle is null.
     */
    private final List<Object> got = new ArrayList<>();
    private final Bundle bundle = new Bundle();

    private void record(int resultCode, Bundle resultData) {
        got.add(resultCode);
        got.add(resultData == null ? null : resultData.getString("k"));
    }

    private final IResultReceiver.Stub caller = new IResultReceiver.Stub() {
        @Override
        public void onResult(int resultCode, Bundle resultData) {
            record(resultCode, resultData);
        }
    };

    /**
     * Lays out an onResult transaction by hand in the order the Stub reads it: interface token,
     * result code, a 1/0 flag for whether a bundle follows, then the bundle only when the flag is
     * 1.
     */
    private Parcel onResultCall(int resultCode, Bundle resultData) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
        data.writeInt(resultCode);
        data.writeInt(resultData == null ? 0 : 1);
        if (resultData != null) resultData.writeToParcel(data, 0);
        return data;
    }

    @Test
    public void stubDecodesTransactionOneIntoOnResult() throws Exception {
        bundle.putString("k", "v");
        // One-way call with no reply parcel; transact returns true only if the Stub handled
        // transaction code 1.
        assertTrue(caller.transact(1, onResultCall(7, bundle), null, IBinder.FLAG_ONEWAY));
        assertTrue(caller.transact(1, onResultCall(-3, null), null, IBinder.FLAG_ONEWAY));
        // The null bundle travels as flag 0, so the second call records -3 followed by null.
        assertEquals(Arrays.asList(7, "v", -3, null), got);
    }

    @Test
    public void parcelledReceiverForwardsToTheOriginal() {
        bundle.putString("k", "w");
        // The README example: a Stub handed on inside a Parcel, read back as a ResultReceiver.
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(caller);
        // Reading must start where writing began, so the parcel is rewound before
        // createFromParcel.
        parcel.setDataPosition(0);
        ResultReceiver handedOn = ResultReceiver.CREATOR.createFromParcel(parcel);
        // Read back in the same process, the receiver reaches caller itself, recording 7 and "w".
        handedOn.receiver.onResult(7, bundle);

        // A ResultReceiver (read from a Parcel with no binder) written and read back through CREATOR.
        Parcel out = Parcel.obtain();
        out.writeStrongBinder(null);
        out.setDataPosition(0);
        // Built from a parcel that holds only a null binder; adding 100 to each code tells its
        // callbacks apart from caller's.
        ResultReceiver original = new ResultReceiver(out) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                record(resultCode + 100, resultData);
            }
        };
        // Rewinding lets writeToParcel overwrite the null binder from the start of the same
        // parcel.
        out.setDataPosition(0);
        original.writeToParcel(out, 0);
        out.setDataPosition(0);
        ResultReceiver copy = ResultReceiver.CREATOR.createFromParcel(out);
        copy.receiver.onResult(5, bundle);
        copy.receiver.onResult(6, null);
        // Codes 5 and 6 reach the original's onReceiveResult as 105 and 106, with the null bundle
        // kept as null.
        assertEquals(Arrays.asList(7, "w", 105, "w", 106, null), got);
        parcel.recycle();
        out.recycle();
    }
}
