// Stand-in for the ad test-device registration: remembers the given device ids.
package androidx.core.app;

import java.util.HashSet;
import java.util.Set;

public class c_2 {
    public static final Set<String> testDeviceIds = new HashSet<>();

    public static void c(String deviceId) {
        testDeviceIds.add(deviceId);
    }
}
