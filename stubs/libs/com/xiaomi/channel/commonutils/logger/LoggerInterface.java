// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.channel.commonutils.logger): where the push SDK writes its log.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
