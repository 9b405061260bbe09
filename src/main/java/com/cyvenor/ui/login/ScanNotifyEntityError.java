/*
 * Scan failure notification that adds a msg text to the base fields.
 */
package com.cyvenor.ui.login;

/**
 * 扫描失败结果
 */
final class ScanNotifyEntityError extends ScanNotifyEntityBase {

    private static final long serialVersionUID = 5525487196839250086L;

    public String msg;

}
