/*
 * Holds three negative error codes written as strings rather than ints.
 */
package com.cyvenor.noah.network.constant;

public interface ErrorCodes {
    String errorCode1002 = "-1002";
    String errorCode1003 = "-1003";
    String errorCode1004 = "-1004";
}
