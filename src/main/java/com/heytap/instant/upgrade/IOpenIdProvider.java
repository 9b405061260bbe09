package com.heytap.instant.upgrade;

/**
 * Supplies the openId as a return value rather than through a callback.
 */
public interface IOpenIdProvider {
    /**
     * 获取openId
     *
     * @return String openId
     */
    String getOpenIdSync();
}
