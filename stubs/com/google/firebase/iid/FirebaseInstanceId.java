// Stand-in for Firebase Instance ID's FirebaseInstanceId (push service, not served here):
// hands out a random id made on the device; nothing talks to a network.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String id;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        String token;
        synchronized (this) {
            if (id == null) {
                id = UUID.randomUUID().toString();
            }
            token = id;
        }
        InstanceIdResult result = () -> token;
        return Tasks.forResult(result);
    }

    public synchronized void deleteInstanceId() throws IOException {
        id = null;
    }
}
