/*
 * Wraps an IResultReceiver binder in a Parcelable so that a result callback can be handed to
 * another process and invoked there. Writing a new instance creates a CallbackStub, and calls that
 * reach it end in onReceiveResult. Reading an instance back yields a copy whose receiver forwards
 * each call to the original stub.
 */
package app.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public class ResultReceiver implements Parcelable {

    public static final Creator<ResultReceiver> CREATOR;
    final boolean localOnly;
    final Handler handler;
    IResultReceiver receiver;

    static {
        CREATOR = new Creator<ResultReceiver>() {
            @Override
            public ResultReceiver createFromParcel(Parcel in) {
                return new ResultReceiver(in);
            }

            @Override
            public ResultReceiver[] newArray(int size) {
                return new ResultReceiver[size];
            }
        };
    }

    ResultReceiver(Parcel in) {
        super();
        this.localOnly = false;
        this.handler = null;
        // The unparceled copy keeps the remote binder. Parceling it again passes along the
        // original callback instead of creating a new stub.
        this.receiver = IResultReceiver.Stub.asInterface(in.readStrongBinder());
    }

    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        synchronized (this) {
            // The stub is created lazily under the lock, so repeated writes share one stub and one
            // binder identity.
            if (this.receiver == null) {
                this.receiver = new CallbackStub();
            }
            out.writeStrongBinder(this.receiver.asBinder());
        }
    }


    class CallbackStub extends IResultReceiver.Stub {
        @Override
        public void onResult(int resultCode, Bundle resultData) {
            // With a handler, the result runs on that handler's thread. Without one, it runs on
            // whichever thread delivered the binder call.
            if (handler != null) {
                handler.post(new ResultDispatcher(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
        }
    }

    class ResultDispatcher implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultDispatcher(int resultCode, Bundle resultData) {
            super();
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            onReceiveResult(this.resultCode, this.resultData);
        }
    }
}
