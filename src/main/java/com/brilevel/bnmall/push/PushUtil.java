/*
 * Sets up push messaging at startup. The push client registers only when the calling process is
 * the app's main process. The SDK's log output is routed to the app's Logger in every process that
 * calls init.
 */
package com.brilevel.bnmall.push;

import android.app.ActivityManager;
import android.content.Context;

import com.brilevel.bnmall.utils.AndroidUtils;
import com.orhanobut.logger.Logger;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class PushUtil {

    /**
     * 初始化消息推送（仅在主进程注册）
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        if (shouldInit(context)) {
            MiPushClient.registerPush(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        }
        // This call sits outside the shouldInit check, so every calling process forwards SDK log
        // lines to Logger.d; tags are ignored.
        com.xiaomi.mipush.sdk.Logger.setLogger(context, new LoggerInterface() {
            @Override
            public void setTag(String s) {
            }

            @Override
            public void log(String s, Throwable throwable) {
                Logger.d(s, throwable);
            }

            @Override
            public void log(String s) {
                Logger.d(s);
            }
        });
    }

    /**
     * Finds this process id among the running processes and returns true only if that entry's name
     * equals the package name. Any other process returns false.
     */
    private static boolean shouldInit(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = AndroidUtils.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

}
