/*
 * Stand-in for Xiaomi's com.xiaomi.channel.commonutils.logger.LoggerInterface (the Xiaomi push
 * SDK, a vendor jar that no registry serves).
 */
package com.xiaomi.channel.commonutils.logger;

/** A log sink that the app gives the push SDK. */
public interface LoggerInterface {

    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
