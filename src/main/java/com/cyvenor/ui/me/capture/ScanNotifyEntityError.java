/*
 * Adds a msg field to the base scan-notify entity for the error text.
 */
package com.cyvenor.ui.me.capture;

final class ScanNotifyEntityError extends ScanNotifyEntityBase {
    /**
     * 错误信息
     */
    public String msg;
}
