/*
 * Describes one call from JavaScript: the handler name, its parameter string and the id under
 * which a reply is expected. Instances come from the public constructor, from JSON through Gson,
 * or from a Parcel. They are written back with JsonUtils or writeToParcel, and the two Parcel
 * paths must keep the order name, param, callbackId. equals and hashCode cover all three fields,
 * so two events match only when every field matches, nulls included.
 */
package com.rallerel.oversea.xweb.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import json.JsonUtils;

public final class JsEvent implements Parcelable {
    private String name;
    private String param;
    private String callbackId;

    /**
     * The first two arguments are stored as name and param.
     */
    public JsEvent(String url, String result, String callbackId) {
        this.name = url;
        this.param = result;
        this.callbackId = callbackId;
    }

    public static JsEvent toJsonObject(String json) {
        return new Gson().fromJson(json, JsEvent.class);
    }

    public String toJsonString() {
        return JsonUtils.toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(param);
        dest.writeString(callbackId);
    }

    public String getCallbackId() {
        return callbackId;
    }

    public String getName() {
        return name;
    }

    public String getParam() {
        return param;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        JsEvent jsEvent = (JsEvent) o;

        // Each field is compared null-safely: two nulls count as equal, one null as different.
        if (name != null ? !name.equals(jsEvent.name) : jsEvent.name != null) {
            return false;
        }
        if (param != null ? !param.equals(jsEvent.param) : jsEvent.param != null) {
            return false;
        }
        return callbackId != null ? callbackId.equals(jsEvent.callbackId) : jsEvent.callbackId == null;

    }

    @Override
    public int hashCode() {
        // Combines the three fields in the same order as equals with the usual 31 multiplier, a
        // null counting as 0, so equal events hash alike.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (param != null ? param.hashCode() : 0);
        result = 31 * result + (callbackId != null ? callbackId.hashCode() : 0);
        return result;
    }

    public static final Creator<JsEvent> CREATOR = new Creator<JsEvent>() {
        public JsEvent createFromParcel(Parcel source) {
            return new JsEvent(source);
        }

        public JsEvent[] newArray(int size) {
            return new JsEvent[size];
        }
    };

    /**
     * Private, so Parcel reads go through CREATOR.
     */
    private JsEvent(Parcel in) {
        name = in.readString();
        param = in.readString();
        callbackId = in.readString();
    }
}
