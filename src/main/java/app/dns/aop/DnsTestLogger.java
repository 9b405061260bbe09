/*
 * Forwards messages to LogController.log_d under one fixed tag.
 */
package app.dns.aop;

import app.log4.LogController;

public class DnsTestLogger {
    public static final String TAG = "DNSTestLog";
    public static void log(String msg){
        LogController.log_d("0", TAG, msg);
    }
}
