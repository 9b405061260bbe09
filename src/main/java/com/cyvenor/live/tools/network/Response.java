/*
 * Holds the raw body bytes and HTTP status code that syncExecutor fills, plus a UTF-8 text view of
 * the body.
 */
package com.cyvenor.live.tools.network;

import java.io.UnsupportedEncodingException;

public class Response {
    private byte[] mBody;
    private int mCode;

    public byte[] getBody() {
        return mBody;
    }

    public void setBody(byte[] body) {
        mBody = body;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

    /**
     * Gives null when no body was set or UTF-8 decoding is unavailable.
     */
    public String bodyString(){
        if(mBody==null){
            return null;
        }
        try {
            return new String(mBody,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
