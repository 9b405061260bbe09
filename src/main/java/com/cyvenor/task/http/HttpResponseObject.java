/*
 * Holds an HTTP response; getCode falls back to err_code and getMsg to err_msg, and data keeps the
 * raw JSON.
 */
package com.cyvenor.task.http;

import com.google.gson.JsonElement;
import com.mg.mgdc.interfaces.JsonInterface;

public class HttpResponseObject implements JsonInterface {
    public transient BinaryChannel channel;

    private int code;
    private int err_code;
    private String msg;
    private String err_msg;

    public int getCode() {
        // Example: code 0, err_code 401 gives 401; code 200 gives 200 whatever err_code is.
        return code == 0 ? err_code : code;
    }

    public String getMsg() {
        return msg == null ? err_msg : msg;
    }

    public JsonElement data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
