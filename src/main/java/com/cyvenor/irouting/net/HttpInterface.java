/*
 * Defines a response envelope whose fields err_code, code, msg, err_msg and data are read through
 * getters. Because ResponseJsonEntry is a non-static inner class, creating one needs an enclosing
 * HttpInterface instance.
 */
package com.cyvenor.irouting.net;

import com.google.gson.JsonElement;

import java.io.Serializable;

public class HttpInterface {
    static public interface JsonInterface extends Serializable {}

    public class ResponseJsonEntry implements JsonInterface {

        /**
         * No constructor or setter here assigns these private fields, so they stay 0 or null
         * unless filled from outside, for example by reflection.
         */
        private int err_code;
        private int code;
        private String msg;
        private String err_msg;
        public JsonElement data;

        @Override
        public String toString() {
            // Each field goes on its own line, after a leading newline, so the text starts on a
            // fresh line when appended to a log message.
            String ret = "\nerr_code : " + err_code + "\n";
            ret += "code : " + code + "\n";
            ret += "err_msg : " + err_msg + "\n";
            ret += "msg : " + msg + "\n";
            ret += "data : " + data + "\n";
            return ret;
        }

        public int getErrCode() {
            return err_code;
        }

        public int getCode() {
            return code;
        }

        public String getErrMsg() {
            return err_msg;
        }

        public String getMsg() {
            return msg;
        }

        public JsonElement getData() {
            return data;
        }
    }
}
