/*
 * Holds the five string fields of one bridge message and converts them to and from JSON under
 * fixed key names. toJson writes one object, fromJson reads one object, and fromJsonList reads an
 * array of them. Each reader sets a field only when its key is present and leaves it null
 * otherwise. Parse errors are printed, not thrown, so callers get a partial or empty result
 * instead of an exception.
 */
package com.rallerel.imgo.h5.jsbridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息bean
 */
public class BridgeMessage {
    /**
     * Key names shared by toJson and both readers, so a message written here reads back into the
     * same fields.
     */
    private static final String KEY_RESPONSE_ID = "responseId";
    private static final String KEY_RESPONSE_DATA = "responseData";
    private static final String KEY_CALLBACK_ID = "callbackId";
    private static final String KEY_DATA = "data";
    private static final String KEY_HANDLER_NAME = "handlerName";

    private String responseId;
    private String responseData;
    private String callbackId;
    private String data;
    private String handlerName;

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    /**
     * Null fields are passed to put as null, which org.json treats as removing the key, so they
     * are absent from the output and read back as null by fromJson. Returns null only if put
     * throws.
     */
    public String toJson() {
        JSONObject jo = new JSONObject();
        try {
            jo.put(KEY_CALLBACK_ID, getCallbackId());
            jo.put(KEY_DATA, getData());
            jo.put(KEY_HANDLER_NAME, getHandlerName());
            jo.put(KEY_RESPONSE_DATA, getResponseData());
            jo.put(KEY_RESPONSE_ID, getResponseId());
            return jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static BridgeMessage fromJson(String jsonStr) {
        BridgeMessage msg = new BridgeMessage();
        try {
            // Malformed input throws here, before any setter runs, so the returned message has
            // every field null.
            JSONObject jo = new JSONObject(jsonStr);
            // Fields are set in this order, so a getString failure on a later key still leaves the
            // earlier fields set.
            msg.setHandlerName(jo.has(KEY_HANDLER_NAME) ? jo.getString(KEY_HANDLER_NAME) : null);
            msg.setCallbackId(jo.has(KEY_CALLBACK_ID) ? jo.getString(KEY_CALLBACK_ID) : null);
            msg.setResponseData(jo.has(KEY_RESPONSE_DATA) ? jo.getString(KEY_RESPONSE_DATA) : null);
            msg.setResponseId(jo.has(KEY_RESPONSE_ID) ? jo.getString(KEY_RESPONSE_ID) : null);
            msg.setData(jo.has(KEY_DATA) ? jo.getString(KEY_DATA) : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return msg;
    }

    /**
     * Messages built before a failing element stay in the list and the rest are dropped. For
     * example, [{"data":"a"},5,{"data":"b"}] returns one message, because getJSONObject(1) throws.
     * Malformed input gives an empty list, never null.
     */
    public static List<BridgeMessage> fromJsonList(String jsonStr) {
        List<BridgeMessage> list = new ArrayList<>();
        try {
            JSONArray ja = new JSONArray(jsonStr);
            for (int i=0; i<ja.length(); i++) {
                BridgeMessage msg = new BridgeMessage();
                JSONObject jo = ja.getJSONObject(i);
                msg.setHandlerName(jo.has(KEY_HANDLER_NAME) ? jo.getString(KEY_HANDLER_NAME) : null);
                msg.setCallbackId(jo.has(KEY_CALLBACK_ID) ? jo.getString(KEY_CALLBACK_ID) : null);
                msg.setResponseData(jo.has(KEY_RESPONSE_DATA) ? jo.getString(KEY_RESPONSE_DATA) : null);
                msg.setResponseId(jo.has(KEY_RESPONSE_ID) ? jo.getString(KEY_RESPONSE_ID) : null);
                msg.setData(jo.has(KEY_DATA) ? jo.getString(KEY_DATA) : null);
                list.add(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }
}
