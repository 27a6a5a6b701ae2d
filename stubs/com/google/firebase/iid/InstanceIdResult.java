// Stand-in for Firebase Instance ID's InstanceIdResult (push service, not served here):
// carries the device-made instance token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
