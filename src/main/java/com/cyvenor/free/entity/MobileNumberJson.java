/*
 * Plain holder for a response with errno, msg and server time, plus nested data carrying a code
 * and a mobile number.
 */
package com.cyvenor.free.entity;

import com.mg.mgdc.interfaces.JsonInterface;

public final class MobileNumberJson implements JsonInterface{
    public String errno;
    public String msg;
    public int server_time;
    public DataJson data;

    public static final class DataJson implements JsonInterface {
        public String code;
        public String mobile;
    }
}
