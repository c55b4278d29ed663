/*
 * Static helpers for requests: a timestamp adjusted by the server offset kept in Network, the
 * current access token from UserLoginInfo, and a mapping from request failures to messages shown
 * to the user.
 */
package com.brilevel.bnmall.network;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.network.exception.NetworkNotConnectedException;
import com.brilevel.bnmall.network.exception.RespCodeException;
import com.orhanobut.logger.Logger;

import java.net.SocketTimeoutException;

public class NetworkHelper {


    public static long getTimeStamp() {
        // Before setTimeDiff runs, the offset (0 by default) is added to wall-clock time.
        // Afterwards it is added to SystemClock.elapsedRealtime, the time since boot, so the
        // offset passed to setTimeDiff must be measured against that clock for the result to track
        // server time.
        if (!Network.isSyncWithServer()) {
            return System.currentTimeMillis() + Network.getTimeDiff();
        } else {
            return SystemClock.elapsedRealtime() + Network.getTimeDiff();
        }
    }



    public static String getAccessToken() {
        return UserLoginInfo.getInstance().getAccessToken();
    }

    public static String encrypt(@NonNull String content) {
        return "";

    }

    @Nullable
    public static String decrypt(@NonNull String content, String aesKey) {

        return "";
    }

    // 处理错误返回

    public static String handlerResponseError(Throwable throwable) {
        Logger.d(throwable.getMessage());
        // Server error codes keep their own message; timeouts and lost connectivity get fixed
        // messages, and anything else gets a generic one.
        if (throwable instanceof RespCodeException) {
            return throwable.getMessage();
        }
        if (throwable instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后再试";

        }

        if (throwable instanceof NetworkNotConnectedException) {
            return "网络连接中断，请检查网络";

        }


        return "网络异常，请稍后再试";
    }

}
