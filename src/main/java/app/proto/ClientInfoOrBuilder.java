/*
 * Read-only accessors shared by a protobuf-lite client info message and its builder. The has
 * methods report whether an optional field was set, the get methods return its value, and the
 * Bytes variants return string fields as ByteString.
 */
package app.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ClientInfoOrBuilder extends MessageLiteOrBuilder {

    long getTimestamp();

    boolean hasTimestamp();

    /**
     * The ByteString form gives the field's encoded bytes without building a Java String.
     */
    ByteString getDeviceIdBytes();

    ByteString getSessionIdBytes();

    boolean hasSessionId();

    boolean hasVersion();

    boolean hasOsVersion();

    boolean hasAppId();

    boolean hasChannel();

    boolean hasNetwork();

    boolean hasModel();

    boolean hasBrand();

    boolean hasScreen();

    boolean hasDeviceId();

    boolean hasLanguage();

    boolean hasRegion();

    int getScreenWidth();

    boolean hasUserAgent();

    String getLanguage();

    boolean hasCarrier();

    String getUserAgent();

    ByteString getLanguageBytes();

    long getUptime();

    boolean hasUptime();

    boolean hasOsInfo();

    boolean hasScreenWidth();

    ByteString getChannelBytes();

    Network getNetwork();

    boolean hasNetworkInfo();

    String getChannel();

    boolean hasNetworkType();

    String getOsVersion();

    boolean hasExtra();

    int getScreenHeight();
}
