// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk): registration is only logged; no network, no pushes.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        Logger.log("registerPush recorded for app id " + appId + " (stand-in: no push service)");
    }
}
